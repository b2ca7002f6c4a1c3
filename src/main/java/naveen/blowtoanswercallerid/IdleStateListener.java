/*
 * Finishes the PhoneCall activity once the call state returns to idle, ignoring ringing and
 * off-hook states; tag labels the log entry.
 */
package naveen.blowtoanswercallerid;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

final class IdleStateListener extends PhoneStateListener {
	
	IdleStateListener(PhoneCall call) {
		this.call = call;
	}

	@Override
	public void onCallStateChanged(int state, String incomingNumber) {
		if (state == TelephonyManager.CALL_STATE_IDLE) {
			// Call ended
			Log.i(this.tag, "IDLE");
			this.call.finish();
		}
	}
	
    private boolean started = false;
	final PhoneCall call;
	String tag = "DEBUG";
}
