/*
 * Turns the broadcast's result code into a short toast. RESULT_OK says the SMS was sent; any other
 * code is shown as a number, for example "SMS not sent, error 1".
 */
package naveen.blowtoanswercallerid;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

/**
 * Reports whether the SMS left the phone, from the result code of the SMS_SENT PendingIntent.
 */
public final class SmsSentReceiver extends BroadcastReceiver {

	@Override
	public final void onReceive(Context context, Intent intent) {
		if (getResultCode() == Activity.RESULT_OK) {
			Toast.makeText(context, "SMS sent", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(context, "SMS not sent, error " + getResultCode(), Toast.LENGTH_SHORT)
					.show();
		}
	}
}
