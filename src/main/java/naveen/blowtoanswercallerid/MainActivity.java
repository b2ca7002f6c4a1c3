/*
 * The main screen. It picks the background image for the incoming-call screen, toggles the call
 * service and shows a banner ad and an interstitial ad. The picked image's path is saved under
 * "imagepath" in the "imagedata" preferences, and PhoneCall reads that key at call time; this
 * screen also shows the image as a preview. The status button's label names the action the next
 * press takes: "Off" while CallService.isRunning reports true, otherwise "On". Clicks are handled
 * by separate listener classes that receive this activity.
 */
package naveen.blowtoanswercallerid;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.FileNotFoundException;
import java.io.IOException;

public class MainActivity extends Activity {

	Button imagePickButton, statusButton,exitButton;
	ImageView imageView;
    Uri selectedImageUri;
    AdView bannerAd ;
    int pendingExitCode=0;
    private String imagePath;
    private Bitmap previewBitmap=null;
    TextView settingsText;
    /**
     * onActivityResult handles the picked image only for results that carry this request code.
     */
    int pickImageRequest=1;
    InterstitialAd interstitialAd=null;
	
	/**
	 * Turns the picked URI into a file path through the MediaStore DATA column, falling back to
	 * the URI's own path. It saves that path, loads the bitmap for the preview, shows it, then
	 * commits the path.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		String selectedImagePath;
		SharedPreferences sharedPreferences = getSharedPreferences("imagedata", MODE_PRIVATE);
        if (requestCode == pickImageRequest)
        {
        	// A null intent, as when nothing was picked, skips the whole update.
        	if (data != null)
            {
        		selectedImageUri = data.getData();
        		String[] projection = { MediaStore.Images.Media.DATA };
        		// managedQuery ties the cursor to this activity's lifecycle, which is why it is
        		// not closed here.
        		Cursor cursor = managedQuery(selectedImageUri, projection, null, null, null);
        		if (cursor == null)
        		{
        			selectedImagePath = null;
        		}
        		else
                {
        			int column_index = cursor
        					.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        			// Only the first row is used; its DATA column holds the file-system path.
        			cursor.moveToFirst();
        			selectedImagePath = cursor.getString(column_index);
        		}
        		imagePath = selectedImagePath;
        		if (imagePath == null)
        		{
        			// For a content URI this is the URI's path part, not a file path, so
        			// decodeFile below may return null for it.
        			imagePath = selectedImageUri.getPath();
        		}

        		SharedPreferences.Editor putImagePath = null;
        		if (imagePath != null)
        		{
        			// The 100x100 scaled copy is replaced by the full-size bitmap from getBitmap
        			// below whenever that call succeeds. A path that can't be decoded gives no copy.
        			Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
        			int width = 100;
        			int height = 100;
        			if (bitmap != null)
        			{
        				previewBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
        			}
        			// The path is persisted, not the bitmap, and it is committed only after the
        			// image has been shown.
        			putImagePath = sharedPreferences.edit();
        			putImagePath.putString("imagepath", imagePath);
        		}

        		try
        		{
        			// This loads the image through the content resolver. If it throws,
        			// previewBitmap keeps the scaled copy or whatever value it held before.
        			previewBitmap = MediaStore.Images.Media.getBitmap(
        					this.getContentResolver(), selectedImageUri);
        			Log.d("image",""+previewBitmap);
        		}
        		catch (FileNotFoundException e)
        		{
        			Log.d("Exception","FileNotFoundException");
        			e.printStackTrace();
        		}
        		catch (IOException e)
        		{
        			Log.d("Exception","IOException");
        			e.printStackTrace();
        		}
        		imageView.setBackgroundDrawable(null);
        		BitmapDrawable bg = new BitmapDrawable(getResources(),previewBitmap);
        		imageView.setBackgroundDrawable(bg);
        		putImagePath.commit();

            }
        }
        else
        {
        	// This branch runs for a result with any other request code, not for a cancelled pick.
        	Toast.makeText(getApplicationContext(), "Image not selected ", 3000).show();
        }    
    }
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		// The banner is built in code and appended to the rootViewGroup layout, below whatever
		// that layout already holds.
		bannerAd  = new AdView(this);
		bannerAd.setAdUnitId(this.getResources().getString(R.string.ad_unit_idb));
		bannerAd.setAdSize(AdSize.BANNER);
		bannerAd.setAdListener(new AdEventListener(this));
		LinearLayout layout = (LinearLayout)findViewById(R.id.rootViewGroup);
		RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		layout.addView(bannerAd,param);
		AdRequest bannerAdRequest = new AdRequest.Builder().build();	
		bannerAd.loadAd(bannerAdRequest);
		// The interstitial is requested as soon as the screen opens. Its listener receives this
		// activity twice, once as the activity and once as the context.
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(this.getResources().getString(R.string.ad_unit_id));
		AdRequest interstitialAdRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(interstitialAdRequest);
		interstitialAd.setAdListener(new InterstitialAdListener(this,MainActivity.this));
		imagePickButton = (Button)findViewById(R.id.imgpicktext);
		settingsText = (TextView) findViewById(R.id.settings);
		imageView = (ImageView)findViewById(R.id.image);
		statusButton = (Button)findViewById(R.id.status);
		exitButton = (Button)findViewById(R.id.exit);
		// Example: with "running" stored as true the button reads "Off", meaning a press will stop
		// the service.
		if (CallService.isRunning(getApplicationContext()))
		{
			statusButton.setText("Off");
		}
		else
        {
			statusButton.setText("On");
        }
		
		SharedPreferences sharedPreferences = getSharedPreferences("imagedata", MODE_PRIVATE);
		// Restores the preview from the saved path on start. createFromPath gives null for a file
		// that can no longer be read, which leaves the background empty.
		String imgPath = sharedPreferences.getString("imagepath", null);
		Drawable bg = null;
		if (imgPath != null)
		{
			bg = Drawable.createFromPath(imgPath);
			imageView.setBackgroundDrawable(null);
			imageView.setBackgroundDrawable(bg);
		}
		// createFromAsset throws if the font file is missing from assets.
		Typeface myFont = Typeface.createFromAsset(MainActivity.this.getAssets(), "anudrg.ttf");
		Typeface myFont1 = Typeface.createFromAsset(MainActivity.this.getAssets(), "dynalightregular.otf");
		settingsText.setTypeface(myFont);
		imagePickButton.setTypeface(myFont1);
		statusButton.setTypeface(myFont1);
		exitButton.setTypeface(myFont1);
		imagePickButton.setOnClickListener(new PickImageClickListener(this));
		statusButton.setOnClickListener(new ServiceToggleListener(this));
		exitButton.setOnClickListener(new ExitClickListener(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			pendingExitCode=11;
			finish();
		}
		// Returning false for every key lets default key handling still run after back has
		// finished the screen.
		return false;
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// The flag is re-read whenever the screen comes back, so the label follows changes made
		// while the screen was hidden.
		if (CallService.isRunning(getApplicationContext()))
		{
			statusButton.setText("Off");
		}
		else
        {
			statusButton.setText("On");
        }
	}
}
