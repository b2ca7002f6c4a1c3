package naveen.blowtoanswercallerid;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.widget.RemoteViews;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimerTask;

/**
 * Timer task that writes the current time into every HelloWidget instance each time it runs.
 */
final class WidgetClockTask extends TimerTask {

	final HelloWidget parent;
	RemoteViews views;
	ComponentName componentName;
	AppWidgetManager appWidgetManager;
	/**
	 * Medium time style, e.g. "3:07:42 PM" in US English. The locale is fixed when the task is
	 * created.
	 */
	DateFormat dateFormat = SimpleDateFormat.getTimeInstance(
		      SimpleDateFormat.MEDIUM, Locale.getDefault());

	public WidgetClockTask(HelloWidget widget,Context context,AppWidgetManager appWidgetManager) {
		this.parent = widget;
		this.appWidgetManager=appWidgetManager;
		views = new RemoteViews(context.getPackageName(), R.layout.main);
		componentName = new ComponentName(context, HelloWidget.class);
	}

	@Override
	public void run() {
		views = new RemoteViews(views.getPackage(), R.layout.main);
		views.setTextViewText(R.id.widget_textview, dateFormat.format(new Date()));
		// Updating by ComponentName pushes the same views to all widgets of this provider. Each run
		// sends fresh views that hold only the new text.
		appWidgetManager.updateAppWidget(componentName, views);
	}
}
