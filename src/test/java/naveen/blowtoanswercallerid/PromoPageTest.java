/*
 * Robolectric tests of the Fullpage and EndFullpage promo pages: which screen, store page or app
 * each button opens, and how that choice follows what the package manager can resolve. Buttons are
 * picked by index among the children of the content view's first child, so reordering the layout
 * changes which button a test clicks.
 */
package naveen.blowtoanswercallerid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PromoPageTest {

	private static void clickButton(Activity activity, int index) {
		ViewGroup page = activity.findViewById(android.R.id.content);
		((ViewGroup) page.getChildAt(0)).getChildAt(index).performClick();
	}

	private static Intent next(Activity activity) {
		// Removes and returns the oldest activity start the shadow recorded, or null if there is
		// none.
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void startAndBackOpenTheSettingsScreen() {
		Fullpage page = Robolectric.setupActivity(Fullpage.class);
		clickButton(page, 0);
		assertEquals(MainActivity.class.getName(), next(page).getComponent().getClassName());
		assertTrue(page.isFinishing());

		page = Robolectric.setupActivity(Fullpage.class);
		// Calls onKeyDown directly, as a back press would arrive.
		page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(MainActivity.class.getName(), next(page).getComponent().getClassName());
	}

	@Test
	public void promoButtonOpensTheMarketElseTheWebStore() {
		Fullpage page = Robolectric.setupActivity(Fullpage.class);
		clickButton(page, 1);
		// Without activity checks, Robolectric records any start, so the market link goes through.
		assertEquals("market://details?id=exampledev.crackyourscreen", next(page).getDataString());

		// Without a market app only the web store answers.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		// Only the web link gets a handler, so starting the market link now throws and the page
		// must fall back.
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		String web = "https://play.google.com/store/apps/details?id=exampledev.tigerhunt";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
		clickButton(page, 4);
		assertEquals(web, next(page).getDataString());
	}

	@Test
	public void endPageOpensTheInstalledAppElseItsStorePage() {
		EndFullpage page = Robolectric.setupActivity(EndFullpage.class);
		// With the app not installed, button 2 opens its web store page.
		clickButton(page, 2);
		assertEquals("https://play.google.com/store/apps/details?id=exampledev.oldphonedialer",
				next(page).getDataString());

		// Making the app's launcher intent resolve stands for the app being installed; the same
		// button must then start it.
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage("exampledev.oldphonedialer");
		ResolveInfo app = new ResolveInfo();
		app.activityInfo = new ActivityInfo();
		app.activityInfo.packageName = "exampledev.oldphonedialer";
		app.activityInfo.name = "Dialer";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.addResolveInfoForIntent(launch, app);
		clickButton(page, 2);
		assertEquals("exampledev.oldphonedialer", next(page).getComponent().getPackageName());
	}
}
