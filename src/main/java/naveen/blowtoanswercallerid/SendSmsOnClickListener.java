/*
 * Sends the chosen reply SMS to the caller after first dealing with the call. On API 15 it flips
 * airplane mode twice, with broadcasts. Outside API 14 to 15 it ends the call through the
 * reflected telephony interface stored in PhoneCall.phoneHelper. The message is then split into
 * parts and sent with one shared sent and delivered PendingIntent per part, and the PhoneCall
 * screen is finished.
 */
package naveen.blowtoanswercallerid;

import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.RemoteException;
import android.provider.Settings;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.callhelper.telephony.stub.TelephonyStub;

import java.lang.reflect.Method;
import java.util.ArrayList;

final class SendSmsOnClickListener implements DialogInterface.OnClickListener {

	SendSmsOnClickListener(MessagePickerClickListener parent, String[] messages, String number) {
		super();

		this.parent = parent;
		this.messages = messages;
		this. phoneNumber = number;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// which is the row index of the dialog, and it matches messages because the dialog was
		// built from this same array.
		String sms = this.messages[which];
		
		SmsManager manager = SmsManager.getDefault();

		// Together with the inner test, this acts only on API 15. On API 14 neither call step
		// runs, but the SMS is still sent.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH
				&& Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH
					&& Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {

				// Writes the opposite of the current flag, and the second read below writes it
				// back, e.g. 1 to 0 to 1.
				boolean isAirplaneModeOn = Settings.System.getInt(
						parent.call.getContentResolver(),
						Settings.Global.AIRPLANE_MODE_ON, 0) == 1;
				Settings.System.putInt(parent.call.getContentResolver(),
						Settings.Global.AIRPLANE_MODE_ON,
						isAirplaneModeOn ? 0 : 1);
				Intent intent = new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED);
				intent.putExtra("state", true);
				parent.call.sendBroadcast(intent);

				isAirplaneModeOn = Settings.System.getInt(
						parent.call.getContentResolver(),
						Settings.Global.AIRPLANE_MODE_ON, 0) == 1;
				Settings.System.putInt(parent.call.getContentResolver(),
						Settings.Global.AIRPLANE_MODE_ON,
						isAirplaneModeOn ? 0 : 1);
				Intent intent1 = new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED);
				intent1.putExtra("state", false);
				parent.call.sendBroadcast(intent1);
            }
        } else {

            TelephonyManager telephonyService =
                    (TelephonyManager) parent.call.getSystemService(Context.TELEPHONY_SERVICE);

            try {
                Method getITelephony = null;
                Class telephonyClass = null;

                telephonyClass = Class.forName(telephonyService.getClass().getName());

                getITelephony = telephonyClass.getDeclaredMethod("getITelephony");


                getITelephony.setAccessible(true);

                parent.call.phoneHelper = (TelephonyStub) getITelephony.invoke(telephonyService);

            } catch (Exception e) {
                e.printStackTrace();
                Log.e("error", "FATAL ERROR: could not connect to telephony subsystem");
                Log.e("Exception", "Exception object: " + e);
                // Returning here also skips the SMS, so no message is sent when the telephony
                // interface can't be fetched.
                return;
            }

            try {
                // If endCall throws RemoteException, the trace is printed and the SMS is still
                // sent below.
                parent.call.phoneHelper.endCall();

                parent.call.finish();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

	
		// Both intents use request code 0 and no flags. Their actions come from PhoneCall's
		// sentAction and deliveredAction, so the results reach receivers registered for those
		// action strings.
		PendingIntent sentPendingIntent = PendingIntent.getBroadcast(
				parent.call.getApplicationContext(), 0, new Intent(parent.call.sentAction), 0);
		PendingIntent deliveredPendingIntent = PendingIntent.getBroadcast(
				parent.call.getApplicationContext(), 0 , new Intent(parent.call.deliveredAction), 0);

		Log.d("smsbody", sms+phoneNumber);
		// Splits text longer than one SMS into parts; for example, 200 GSM 7-bit characters come
		// back as two parts.
		ArrayList<String> smss = manager.divideMessage(sms);

		ArrayList<PendingIntent> sentIntents = new ArrayList<PendingIntent>(smss.size());
		ArrayList<PendingIntent> deliveryIntents = new ArrayList<PendingIntent>(smss.size());

		// Adding one entry per part keeps both lists the same size as the parts list, so every
		// part reports through the same two intents.
		for (int i = 0; i < smss.size(); i++) {
			sentIntents.add(sentPendingIntent);
			deliveryIntents.add(deliveredPendingIntent);
		}

		manager.sendMultipartTextMessage(
				this.phoneNumber, null, smss, sentIntents, deliveryIntents);
		
		// sendMultipartTextMessage returns without waiting for the sent or delivered results, so
		// the screen closes as soon as sending is queued.
		parent.call.finish();
	}
	
	final MessagePickerClickListener parent;
	private final String[] messages;
	private final String phoneNumber;
}
