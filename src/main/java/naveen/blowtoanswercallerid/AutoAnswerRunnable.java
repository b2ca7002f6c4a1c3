/*
 * Polls a sound level on the PhoneCall activity's handler every 100 ms. Once the level exceeds
 * 7.0, it sends a headset-hook key-up media-button broadcast, stops the meter and finishes the
 * activity.
 */
package naveen.blowtoanswercallerid;

import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;

final class  AutoAnswerRunnable implements Runnable {

	private final PhoneCall call;

	AutoAnswerRunnable(PhoneCall call) {
		this.call = call;
	}

	@Override
	public void run() {
		Log.e("Blow", "onCreate called");
		// Reposts itself before measuring, so sampling repeats every 100 ms while it stays queued.
		call.handler.postDelayed(this, 100L);

        call.soundLevelMeter.update();

		call.delaySeconds = call.soundLevelMeter.getLevel();

		Log.e("Blow",call.delaySeconds+ "  onCreate");
		// The comparison is strict: a reading of exactly 7.0 does not trigger, while 7.1 does.
		if (call.delaySeconds > 7.0) {
			Intent buttonUp = new Intent(Intent.ACTION_MEDIA_BUTTON);
			buttonUp.putExtra(Intent.EXTRA_KEY_EVENT,
					new KeyEvent(KeyEvent.ACTION_UP,
							KeyEvent.KEYCODE_HEADSETHOOK));
			call.sendOrderedBroadcast(buttonUp, "android.permission.CALL_PRIVILEGED");
			call.soundLevelMeter.stop();
			call.finish();
		}
	}
}
