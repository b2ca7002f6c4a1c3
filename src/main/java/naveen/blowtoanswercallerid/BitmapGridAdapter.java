/*
 * Decodes 42 drawable resources into bitmaps once, in the constructor, and serves them to a grid
 * with one cell per array index. getCount, getItem and getItemId all work from that same index, so
 * position n is always the nth decoded bitmap. getView reuses or inflates a cell layout, then puts
 * the bitmap in its image view and a fixed caption in its text view. The decode branches, the
 * caption branches and count must change together when an image is added or moved.
 */
package naveen.blowtoanswercallerid;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Custom grid adapter that presents a set of bitmaps with pre-defined
 * descriptions.
 */
public final class BitmapGridAdapter extends BaseAdapter {

	/**
	 * All bitmaps that the grid presents.
	 */
	private Bitmap[] bitmaps;

	/**
	 * The context used to load resources and create the grid views.
	 */
	private Context context;

	/**
	 * An inflater we use to turn grid element layout into actual views.
	 */
	private LayoutInflater inflater;

	/**
	 * Sizes the bitmap array, so getCount reports this value. If count is raised without a new
	 * decode branch, the new slots stay null; without a new caption branch, they show their index
	 * number.
	 */
	final int count;
	final FlashScreen parent;

	/**
	 * Decodes every image here on the calling thread, so construction time and memory grow with
	 * count, and all bitmaps stay referenced for the adapter's lifetime.
	 */
	BitmapGridAdapter(FlashScreen parent, Context context) {
		this.parent = parent;
		this.count = 42;
		bitmaps = new Bitmap[this.count];
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);

		// Each iteration matches exactly one of the independent index tests, e.g. i = 3 decodes
		// cricketcleanboldwicket. decodeResource yields null when a resource can't be decoded, and
		// a null slot shows an empty image view.
		for (int i = 0; i < count; i++) {
			if (i == 0)
				bitmaps[i] = BitmapFactory.decodeResource(this.context
						.getResources(), R.drawable.galaxys5blowdandelion);
			if (i == 1)
				bitmaps[i] = BitmapFactory.decodeResource(this.context
						.getResources(), R.drawable.runningdogmagicbone);
			if (i == 2)
				bitmaps[i] = BitmapFactory.decodeResource(this.context
						.getResources(), R.drawable.butterfliesclock);
			if (i == 3)
				bitmaps[i] = BitmapFactory.decodeResource(this.context
						.getResources(), R.drawable.cricketcleanboldwicket);
			if (i == 4)
				bitmaps[i] = BitmapFactory.decodeResource(this.context
						.getResources(), R.drawable.swimmingbeauty);
			if (i == 5)
				bitmaps[i] = BitmapFactory.decodeResource(this.context
						.getResources(), R.drawable.mushroom3dbutterfly);
			if (i == 6)
				bitmaps[i] = BitmapFactory.decodeResource(this.context
						.getResources(), R.drawable.ripplebowandarrow);
			if (i == 7)
				bitmaps[i] = BitmapFactory.decodeResource(this.context
						.getResources(), R.drawable.dancingelephant);
			if (i == 8)
				bitmaps[i] = BitmapFactory.decodeResource(this.context
						.getResources(), R.drawable.blowkisses);
			if (i == 9)
				bitmaps[i] = BitmapFactory.decodeResource(this.context
						.getResources(), R.drawable.orangefruitclock);
			if (i == 10)
				bitmaps[i] = BitmapFactory.decodeResource(this.context
						.getResources(), R.drawable.galaxy5skeybord);
			if (i == 11)
				bitmaps[i] = BitmapFactory.decodeResource(this.context
						.getResources(), R.drawable.t20crcricketstadium);
			if (i == 12)
				bitmaps[i] = BitmapFactory.decodeResource(this.context
						.getResources(), R.drawable.beerbubbles);
			if (i == 13)
				bitmaps[i] = BitmapFactory.decodeResource(this.context
						.getResources(), R.drawable.ugadiclock);
			if (i == 14)
				bitmaps[i] = BitmapFactory.decodeResource(this.context
						.getResources(), R.drawable.ugadiyugadi);
			if (i == 15)
				bitmaps[i] = BitmapFactory.decodeResource(this.context
						.getResources(), R.drawable.callerfullscreen);
			if (i == 16)
				bitmaps[i] = BitmapFactory.decodeResource(this.context
						.getResources(), R.drawable.hanuicon96);
			if (i == 17)
				bitmaps[i] = BitmapFactory.decodeResource(this.context
						.getResources(), R.drawable.skyicon);
			if (i == 18)
				bitmaps[i] = BitmapFactory.decodeResource(this.context
						.getResources(), R.drawable.love);
			if (i == 19)
				bitmaps[i] = BitmapFactory.decodeResource(this.context
						.getResources(), R.drawable.whoiscallingicon96);
			if (i == 20)
				bitmaps[i] = BitmapFactory.decodeResource(this.context
						.getResources(), R.drawable.jesustouch);
			if (i == 21)
				bitmaps[i] = BitmapFactory.decodeResource(this.context
						.getResources(), R.drawable.kissu);
			if (i == 22)
				bitmaps[i] = BitmapFactory.decodeResource(this.context
						.getResources(), R.drawable.shivatouch);
			if (i == 23)
				bitmaps[i] = BitmapFactory.decodeResource(this.context
						.getResources(), R.drawable.moreapps);
			if (i == 24)
				bitmaps[i] = BitmapFactory.decodeResource(this.context
						.getResources(), R.drawable.trans);
			if (i == 25)
				bitmaps[i] = BitmapFactory.decodeResource(this.context
						.getResources(), R.drawable.quickappicon96);
			if (i == 26)
				bitmaps[i] = BitmapFactory.decodeResource(this.context
						.getResources(), R.drawable.useme);
			if (i == 27)
				bitmaps[i] = BitmapFactory.decodeResource(this.context
						.getResources(), R.drawable.nailicon96);
			if (i == 28)
				bitmaps[i] = BitmapFactory.decodeResource(this.context
						.getResources(), R.drawable.mahashivalingam3d);
			if (i == 29)
				bitmaps[i] = BitmapFactory.decodeResource(this.context
						.getResources(), R.drawable.romanticmoonreflection);
			if (i == 30)
				bitmaps[i] = BitmapFactory.decodeResource(this.context
						.getResources(), R.drawable.bulbblink);
			if (i == 31)
				bitmaps[i] = BitmapFactory.decodeResource(this.context
						.getResources(), R.drawable.truelove);
			if (i == 32)
				bitmaps[i] = BitmapFactory.decodeResource(this.context
						.getResources(), R.drawable.tajicon96);
			if (i == 33)
				bitmaps[i] = BitmapFactory.decodeResource(this.context
						.getResources(), R.drawable.eyeicon96);
			if (i == 34)
				bitmaps[i] = BitmapFactory.decodeResource(this.context
						.getResources(), R.drawable.shivaonsky);
			if (i == 35)
				bitmaps[i] = BitmapFactory.decodeResource(this.context
						.getResources(), R.drawable.jesuscandle);
			if (i == 36)
				bitmaps[i] = BitmapFactory.decodeResource(this.context
						.getResources(), R.drawable.lovelyroseicon96n);
			if (i == 37)
				bitmaps[i] = BitmapFactory.decodeResource(this.context
						.getResources(), R.drawable.kathakalidancekerala);
			if (i == 38)
				bitmaps[i] = BitmapFactory.decodeResource(this.context
						.getResources(), R.drawable.galaxys5clock);
			if (i == 39)
				bitmaps[i] = BitmapFactory.decodeResource(this.context
						.getResources(), R.drawable.tirupativenkateshwarabalajirays);
			if (i == 40)
				bitmaps[i] = BitmapFactory.decodeResource(this.context
						.getResources(), R.drawable.saibabaforever);
			if (i == 41)
				bitmaps[i] = BitmapFactory.decodeResource(this.context
						.getResources(), R.drawable.elephantromanticlove);

		}
	}

	@Override
	public final int getCount() {
		// The array length always equals count, so the grid shows 42 cells.
		return bitmaps.length;
	}

	@Override
	public final Object getItem(int position) {
		// Returns the Bitmap itself; a position outside 0 to 41 throws
		// ArrayIndexOutOfBoundsException.
		return bitmaps[position];
	}

	@Override
	public final long getItemId(int position) {
		// The index doubles as the item ID, which stays stable because the array order never
		// changes after construction.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {

		// Reuses a recycled cell when the grid passes one. Otherwise it inflates botomgrid4 with a
		// null root, so the layout's own root layout attributes are not applied.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.botomgrid4, null);
		}

		// The image and caption are both rewritten on every call, so a recycled view never keeps
		// the previous cell's content.
		ImageView imageView = (ImageView) convertView.findViewById(R.id.image);
		imageView.setImageBitmap(bitmaps[position]);
		TextView text = (TextView) convertView.findViewById(R.id.text);
		// Sets the index as a default caption. Each position from 0 to 41 then matches one branch
		// below and replaces it, e.g. position 10 becomes "Galaxy KeyBoard".
		text.setText(String.valueOf(position));
		// The order of these tests, with 37 to 41 first, has no effect because each position
		// matches only one of them.
		if (position == 37)
			text.setText("kathakali Dance kerala");
		if (position == 38)
			text.setText("Galaxy s5 clock");
		if (position == 39)
			text.setText("Balaji rays");
		if (position == 40)
			text.setText("Saibaba forever");
		if (position == 41)
			text.setText("Elephan love");
		if (position == 0)
			text.setText("Galaxy s5 Blow");
		if (position == 1)
			text.setText("Running Dog for Bone");
		if (position == 2)
			text.setText("Butterflies clock");
		if (position == 3)
			text.setText("Clean Boald Cricket");
		if (position == 4)
			text.setText("Swimming beauty");
		if (position == 5)
			text.setText("Mushroom 3d");
		if (position == 6)
			text.setText("Ripple Bow and arrow");
		if (position == 7)
			text.setText("Dancing elephant");
		if (position == 8)
			text.setText("Blow kisses");
		if (position == 9)
			text.setText("Orange clock");
		if (position == 10)
			text.setText("Galaxy KeyBoard");
		if (position == 11)
			text.setText("T20 Crcicket Stadium");
		if (position == 12)
			text.setText("Beerbubbles");
		if (position == 13)
			text.setText("Ugadi clock");
		if (position == 14)
			text.setText("Ugadi 3D Yugadi");
		if (position == 15)
			text.setText("Fullscreen Caller id");
		if (position == 16)
			text.setText("Hanuman @ Sky");
		if (position == 17)
			text.setText("Moving Sky");
		if (position == 18)
			text.setText("Touch Me Love you");
		if (position == 19)
			text.setText("Who is calling annoumner");
		if (position == 20)
			text.setText("Jesus Touch");
		if (position == 21)
			text.setText("Touch Me Kiss U");
		if (position == 22)
			text.setText("Magic Shiva Touch");
		if (position == 23)
			text.setText("More Apps");
		if (position == 24)
			text.setText("Transparent Launcher");
		if (position == 25)
			text.setText("Quick App Opener");
		if (position == 26)
			text.setText("Use Me");
		if (position == 27)
			text.setText("Nail Art");
		if (position == 28)
			text.setText("Maha shivalingam3d");
		if (position == 29)
			text.setText("Romantic Moon Reflection");
		if (position == 30)
			text.setText("Blinking Bulb");
		if (position == 31)
			text.setText("True love");
		if (position == 32)
			text.setText("TajMahal Taj");
		if (position == 33)
			text.setText("Eye Blinking");
		if (position == 34)
			text.setText("Shiva on moving Sky");
		if (position == 35)
			text.setText("Jesues Magic Candle Touch");
		if (position == 36)
			text.setText("Lovely Rose");

		// Selecting the text view lets it scroll when the layout gives it marquee ellipsizing;
		// without that setting, selection has no visible effect.
		text.setSelected(true);
		return convertView;

	}
}
