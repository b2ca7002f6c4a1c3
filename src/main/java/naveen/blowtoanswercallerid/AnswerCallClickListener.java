/*
 * Ends an incoming call from the PhoneCall screen, choosing a method by API level. On API 15 it
 * silences a normal ringer, flips airplane mode twice with a broadcast after each flip, restores
 * the ringer and finishes the activity. Outside API 14 to 15 it gets the hidden telephony
 * interface from TelephonyManager by reflection. It stores that interface in the activity's
 * phoneHelper, calls endCall on it and then finishes.
 */
package naveen.blowtoanswercallerid;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.os.RemoteException;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;

import com.callhelper.telephony.stub.TelephonyStub;

import java.lang.reflect.Method;

final class AnswerCallClickListener implements View.OnClickListener {

	AnswerCallClickListener(PhoneCall parent) {
		super();
		
		this.call = parent;
	}
	
	@Override
	public void onClick(View v) {
		// Together with the inner test, this block acts only on API 15, since ICE_CREAM_SANDWICH
		// is 14 and JELLY_BEAN is 16; on API 14 the click runs neither path.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH
				&& Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH
					&& Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
				AudioManager audioManager = (AudioManager) call
						.getSystemService(Context.AUDIO_SERVICE);
				int ringerMode = audioManager.getRingerMode();
				// Silences the ringer only if it was normal, and sets it back to the user's mode
				// afterwards.
				if (ringerMode == AudioManager.RINGER_MODE_NORMAL)
					audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);

				// Reads the flag and writes its opposite. The second read below sees this write
				// and flips it back, so the pair leaves the setting where it started, e.g. 0 to 1
				// to 0.
				boolean isAirplaneModeOn = Settings.System.getInt(
						call.getContentResolver(),
						Settings.Global.AIRPLANE_MODE_ON, 0) == 1;
				Settings.System.putInt(call.getContentResolver(),
						Settings.Global.AIRPLANE_MODE_ON,
						isAirplaneModeOn ? 0 : 1);
				Intent intent = new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED);
				intent.putExtra("state", true);
				call.sendBroadcast(intent);

				isAirplaneModeOn = Settings.System.getInt(
						call.getContentResolver(),
						Settings.Global.AIRPLANE_MODE_ON, 0) == 1;
				Settings.System.putInt(call.getContentResolver(),
						Settings.Global.AIRPLANE_MODE_ON,
						isAirplaneModeOn ? 0 : 1);
				Intent intent1 = new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED);
				intent1.putExtra("state", false);
				call.sendBroadcast(intent1);

				// Restores whatever mode was saved before silencing, not only the normal mode.
				audioManager.setRingerMode(ringerMode);
				call.finish();
			}
		} else {

			
			TelephonyManager telephonyService = 
					(TelephonyManager) call.getSystemService(Context.TELEPHONY_SERVICE);

			try {
				Method getITelephony = null;
				Class telephonyClass = null;

				// Uses the runtime class of the service object, so getDeclaredMethod finds
				// getITelephony only if that exact class declares it; a superclass is not
				// searched.
				telephonyClass = Class.forName(telephonyService.getClass().getName());

				getITelephony = telephonyClass.getDeclaredMethod("getITelephony");


				// setAccessible lets invoke reach the method even when it is not public.
				getITelephony.setAccessible(true);

			// A result of another type throws ClassCastException, which the catch below handles
			// like any lookup failure.
			call.phoneHelper = (TelephonyStub) getITelephony.invoke(telephonyService);

			} catch (Exception e) {
				e.printStackTrace();
				Log.e("error", "FATAL ERROR: could not connect to telephony subsystem");
				Log.e("Exception", "Exception object: " + e);
				// Returns without finishing, so the PhoneCall screen stays open when the interface
				// can't be obtained.
				return;
			}

			try {
				// finish runs only if endCall does not throw; on RemoteException the trace is
				// printed and the screen stays.
				call.phoneHelper.endCall();
				call.finish();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	private final PhoneCall call;
}
