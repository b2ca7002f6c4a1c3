/*
 * Robolectric tests of MainActivity. The status button shows and toggles CallService through the
 * saved "running" flag, exit finishes the screen, and a picked picture is shown and its path
 * saved. Ad loads report back only when the main looper runs, so tests idle before checking the
 * interstitial.
 */
package naveen.blowtoanswercallerid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;

import com.google.android.gms.ads.AdRequest;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {

	private final Application app = RuntimeEnvironment.getApplication();

	private MainActivity open() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		// Runs posted work, such as ad load callbacks, before the test reads the screen.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	@Test
	public void statusSaysOffWhileTheServiceRunsAndOnOtherwise() {
		MainActivity activity = open();
		// With no "running" flag, the button offers "On".
		assertEquals("On", activity.statusButton.getText().toString());
		assertTrue(activity.bannerAd.getParent() == activity.findViewById(R.id.rootViewGroup));

		// The flag is saved before a new screen opens, since the label is checked on a freshly
		// created one.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("running", true).commit();
		assertEquals("Off", open().statusButton.getText().toString());
	}

	@Test
	public void statusButtonStartsAndStopsTheServiceAndShowsTheInterstitial() {
		MainActivity activity = open();
		activity.statusButton.performClick();
		assertEquals(CallService.class.getName(),
				shadowOf(app).getNextStartedService().getComponent().getClassName());
		assertEquals("Off", activity.statusButton.getText().toString());
		assertEquals("startservice", ShadowToast.getTextOfLatestToast());
		// The ad load completes during this idle, so isLoaded() being false afterwards means the
		// ad was shown.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse("the loaded interstitial was shown", activity.interstitialAd.isLoaded());

		// A second click stops the same service and restores "On".
		activity.statusButton.performClick();
		assertEquals(CallService.class.getName(),
				shadowOf(app).getNextStoppedService().getComponent().getClassName());
		assertEquals("On", activity.statusButton.getText().toString());
	}

	@Test
	public void exitClosesTheScreenAndNoInterstitialShowsAfter() {
		MainActivity activity = open();
		activity.exitButton.performClick();
		assertTrue(activity.isFinishing());
		// A load that completes after exit must stay unshown, so isLoaded() remains true.
		activity.interstitialAd.loadAd(new AdRequest.Builder().build());
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue("the interstitial still waits", activity.interstitialAd.isLoaded());
	}

	@Test
	public void pickedPictureIsShownAndSavedAndACancelledPickChangesNothing() throws Exception {
		MainActivity activity = open();
		activity.imagePickButton.performClick();
		Intent pick = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());

		// A real 20x20 PNG in the cache gives the picker reply a decodable file.
		File picture = new File(app.getCacheDir(), "picked.png");
		try (FileOutputStream out = new FileOutputStream(picture)) {
			Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		Drawable before = activity.imageView.getBackground();
		shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
		// The file path, not the URI, is saved under "imagepath" in the "imagedata" preferences.
		assertEquals(picture.getPath(), app.getSharedPreferences("imagedata", 0).getString("imagepath", null));
		Drawable shown = activity.imageView.getBackground();
		assertNotSame(before, shown);
		assertTrue(shown instanceof BitmapDrawable);

		// A cancelled pick with no data must leave the saved path and the shown drawable as they
		// were.
		shadowOf(activity).receiveResult(pick, Activity.RESULT_CANCELED, null);
		assertEquals(picture.getPath(), app.getSharedPreferences("imagedata", 0).getString("imagepath", null));
		assertSame(shown, activity.imageView.getBackground());

		File broken = new File(app.getCacheDir(), "broken.png");
		try (FileOutputStream out = new FileOutputStream(broken)) {
			out.write("not a picture".getBytes());
		}
		// Makes Robolectric's BitmapFactory give no bitmap for undecodable data, instead of a
		// placeholder.
		ShadowBitmapFactory.setAllowInvalidImageData(false);
		shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(broken)));
		// The path is saved even when the file does not decode.
		assertEquals(broken.getPath(), app.getSharedPreferences("imagedata", 0).getString("imagepath", null));
	}
}
