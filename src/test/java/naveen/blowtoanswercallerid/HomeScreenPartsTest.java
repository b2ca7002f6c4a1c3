/*
 * Robolectric tests of the boot receiver, the HelloWidget clock and the FlashScreen grid. Each
 * test triggers the component through a broadcast, a widget shadow or activity setup. It then
 * idles the main looper so queued work runs, and reads back the started service, the widget views
 * or the adapter cells.
 */
package naveen.blowtoanswercallerid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.Parcel;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.RemoteViews;
import android.widget.TextView;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenPartsTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void bootRestartsTheServiceOnlyIfItWasRunning() {
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(Looper.getMainLooper()).idle();
		// With no "running" flag saved, boot must start nothing.
		assertNull(shadowOf(app).getNextStartedService());

		// commit() writes at once, so the second boot broadcast sees the flag and must restart
		// CallService.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("running", true).commit();
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(CallService.class.getName(),
				shadowOf(app).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void widgetShowsTheCurrentTime() throws Exception {
		int id = shadowOf(AppWidgetManager.getInstance(app)).createWidget(HelloWidget.class, R.layout.main);
		// The clock ticks on a Timer thread, which idling the looper does not drive, so real time
		// must pass.
		Thread.sleep(300);
		String shown = ((TextView) shadowOf(AppWidgetManager.getInstance(app)).getViewFor(id)
				.findViewById(R.id.widget_textview)).getText().toString();
		DateFormat format = DateFormat.getTimeInstance(DateFormat.MEDIUM, Locale.getDefault());
		long now = System.currentTimeMillis();
		// Either this second or the one before passes, since the tick may land just before a
		// second boundary: a shown 10:00:04 is accepted at 10:00:05.
		assertTrue(shown, shown.equals(format.format(new Date(now)))
				|| shown.equals(format.format(new Date(now - 1000))));

		// Two more update broadcasts may add at most one Timer thread, so repeated updates must
		// not each start a clock.
		int clocks = timerThreads();
		for (int i = 0; i < 2; i++) {
			app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setClass(app, HelloWidget.class)
					.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {id}));
			shadowOf(Looper.getMainLooper()).idle();
		}
		Thread.sleep(100);
		assertTrue("one clock runs", timerThreads() <= clocks + 1);

		// Ticks a clock task by hand. Equal parcel sizes after one tick and after three show that
		// each tick replaces the time instead of queueing another view action.
		WidgetClockTask clock = new WidgetClockTask(new HelloWidget(), app, AppWidgetManager.getInstance(app));
		clock.run();
		int size = parcelSize(clock.views);
		clock.run();
		clock.run();
		assertEquals("each tick sends one time", size, parcelSize(clock.views));
	}

	/**
	 * java.util.Timer names its threads "Timer-" plus a number by default.
	 */
	private static int timerThreads() {
		return (int) Thread.getAllStackTraces().keySet().stream()
				.filter(t -> t.getName().startsWith("Timer-")).count();
	}

	private static int parcelSize(RemoteViews views) {
		Parcel parcel = Parcel.obtain();
		views.writeToParcel(parcel, 0);
		return parcel.dataSize();
	}

	@Test
	public void flashScreenShowsFortyTwoLabelledPictures() {
		FlashScreen screen = Robolectric.setupActivity(FlashScreen.class);
		GridView grid = screen.findViewById(R.id.grid);
		ListAdapter pictures = grid.getAdapter();
		assertEquals(42, pictures.getCount());
		for (int i = 0; i < 42; i++) {
			View cell = pictures.getView(i, null, grid);
			BitmapDrawable picture = (BitmapDrawable) ((ImageView) cell.findViewById(R.id.image)).getDrawable();
			assertNotNull(picture.getBitmap());
			String label = ((TextView) cell.findViewById(R.id.text)).getText().toString();
			// A label equal to its index would mean the cell fell back to showing its position.
			assertNotEquals("label of " + i, String.valueOf(i), label);
		}
		assertEquals("Elephan love", ((TextView) pictures.getView(41, null, grid)
				.findViewById(R.id.text)).getText().toString());
	}
}
