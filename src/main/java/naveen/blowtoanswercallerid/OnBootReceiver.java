/*
 * Starts CallService on any broadcast it receives, but only if the stored "running" flag is true,
 * so a service that was on stays on.
 */
package naveen.blowtoanswercallerid;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

public class OnBootReceiver extends BroadcastReceiver {

	boolean bootHandled=false;
	public static int bootState=-2;
	@Override
	public void onReceive(Context context, Intent intent) {
		boolean running = PreferenceManager.getDefaultSharedPreferences(
				context
				).getBoolean("running", false);

		if (running){
			context.startService(new Intent(context, CallService.class));
		}
	}
}
