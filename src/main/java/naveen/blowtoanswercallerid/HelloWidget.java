package naveen.blowtoanswercallerid;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;

import java.util.Timer;

public class HelloWidget extends AppWidgetProvider {
	static Timer timer;

	@Override
	public void onUpdate (Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds)
	{
		// Ticks every 1000 ms, first after 1 ms. A new update replaces the running timer.
		if (timer != null)
		{
			timer.cancel();
		}
		timer = new Timer();
		timer.scheduleAtFixedRate(new WidgetClockTask(this, context, appWidgetManager), 1, 1000);
	}

}
