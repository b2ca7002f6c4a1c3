/*
 * A started service that keeps three broadcast receivers registered for its whole life. It listens
 * for phone-state changes and for the "SMS_SENT" and "SMS_DELIVERED" actions, registering the
 * receivers in onCreate and unregistering them in onDestroy. It also stores an alive flag under
 * "running" in the default shared preferences, and the static isRunning reads that flag from any
 * context.
 */
package naveen.blowtoanswercallerid;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.util.Log;

public class CallService extends Service
{
	PhoneStateReceiver callReceiver;
	IntentFilter phoneStateFilter;
	/**
	 * This is the platform's phone-state broadcast action, matched here by a receiver registered
	 * at runtime.
	 */
	private final String phoneStateAction = "android.intent.action.PHONE_STATE";
	
	SmsSentReceiver smsSentReceiver;
	SmsResultReceiver smsDeliveredReceiver;
	IntentFilter smsSentFilter;
	IntentFilter smsDeliveredFilter;
	
	/**
	 * These names must match the actions on the SMS result broadcasts; PhoneCall declares the same
	 * two strings.
	 */
	String sentAction = "SMS_SENT";
	String deliveredAction = "SMS_DELIVERED";
	
	/**
	 * commit writes synchronously, so the flag is stored before onCreate or onDestroy returns.
	 */
	private void setRunning(boolean running){
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
		editor.putBoolean("running", running);
		editor.commit();
	}
	
	
	public static boolean isRunning(Context context){	
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
		// The default is false, so a service that was never started reads as not running.
		boolean running = pref.getBoolean("running", false);
		return running;
	}
	

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means the service can only be started, not bound.
		return null;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		Log.d("onCreate","onCreate");
		
		phoneStateFilter = new IntentFilter();
		phoneStateFilter.addAction(phoneStateAction);
		
		smsDeliveredFilter = new IntentFilter();
		smsDeliveredFilter.addAction(deliveredAction);
		
		smsSentFilter = new IntentFilter();
		smsSentFilter.addAction(sentAction);
		
		callReceiver = new PhoneStateReceiver();
		
		smsSentReceiver = new SmsSentReceiver();
		smsDeliveredReceiver = new SmsResultReceiver();
		
		// Each receiver registered here must be unregistered in onDestroy, because
		// unregisterReceiver throws IllegalArgumentException for a receiver that isn't registered.
		registerReceiver(smsDeliveredReceiver, smsDeliveredFilter);
		registerReceiver(smsSentReceiver, smsSentFilter);
		registerReceiver(callReceiver, phoneStateFilter);
		setRunning(true);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(callReceiver);
		unregisterReceiver(smsDeliveredReceiver);
		unregisterReceiver(smsSentReceiver);
		setRunning(false);
		Log.d("ondestroy", "ondestroy");
		
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.d("onStartCommand", "onStartCommand");
		// Keeps the platform's default start mode.
		return super.onStartCommand(intent, flags, startId);
	}


}
