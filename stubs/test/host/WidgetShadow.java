// Stand-in for the widget host (test side): Robolectric's AppWidgetManager drops updates by provider.
package host;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.widget.RemoteViews;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;

/** Hands an update by provider on to each widget id of that provider. */
@Implements(AppWidgetManager.class)
public class WidgetShadow extends ShadowAppWidgetManager {

	@Implementation
	protected void updateAppWidget(ComponentName provider, RemoteViews views) {
		updateAppWidget(getAppWidgetIds(provider), views);
	}
}
