/*
 * Handles phone-state broadcasts. When the state is ringing, it waits one second and then starts
 * PhoneCall in a new task, passing the incoming number as the "number" extra.
 */
package naveen.blowtoanswercallerid;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

public final class PhoneStateReceiver extends BroadcastReceiver {
	@Override
	public final void onReceive(final Context context, Intent intent) {
		if (intent.getAction().equalsIgnoreCase("android.intent.action.PHONE_STATE")) {
			// Requires the state extra; if it is missing, equals is called on null and throws
			// NullPointerException.
			if (intent.getExtras().getString("state").equals(TelephonyManager.EXTRA_STATE_RINGING)) {
				String incomingNumber = intent.getExtras().getString("incoming_number");
				
                // Blocks the thread running onReceive for one second. An interrupt only prints the
                // trace, and the launch still follows.
                try {
                    synchronized (this) {
                        Thread.sleep(1000L);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
				
				Intent phoneIntent = new Intent(context, PhoneCall.class);
				
				// Needed because the receiver's context is not an Activity, and starting an
				// activity from a non-Activity context requires a new task.
				phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				phoneIntent.putExtra("number", incomingNumber);
				
				context.startActivity(phoneIntent);
			}
		}
	}
}
