/*
 * The incoming-call screen. It shows the caller's contact name, or the number if there is none,
 * over the user's saved image. It checks the microphone level every 100 ms for about seven seconds
 * and answers once the level passes a threshold, then opens OnCallActivity. Buttons answer, reject
 * or send an SMS through separate listener classes. A call-state listener closes the screen when
 * the call goes idle, and onDestroy stops the polling, the listener and the meter.
 */
package naveen.blowtoanswercallerid;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callhelper.telephony.stub.TelephonyStub;

import java.lang.reflect.Method;

public class PhoneCall extends Activity {
	
	TextView callerText;
	Handler handler = new Handler();
    TelephonyStub phoneHelper;
    ImageButton answerButton,rejectButton,sendSmsButton;
    /**
     * A countdown in seconds. Each poll subtracts 0.1 and re-posts only while the value is at
     * least 0, so 7 gives roughly 70 polls, about seven seconds.
     */
    double delaySeconds=7;
    SoundLevelMeter soundLevelMeter;
    PhoneStateListener callStateListener;
    String sentAction="SMS_SENT",deliveredAction="SMS_DELIVERED",callerLabel;
    /**
     * Set to the newest screen in onCreate; as a public static field, other classes can reach that
     * screen through it.
     */
    public static PhoneCall instance;
    // Closes the screen once the call is idle
    class IdleStateListener extends PhoneStateListener   
    {
        @Override
        public void onCallStateChanged(int state,String incomingNumber){
        	Log.d("inside", "PhoneState Listener");
            // Only idle (the call ended or was rejected) finishes the screen, not ringing.
            if(state==TelephonyManager.CALL_STATE_IDLE)
            {
            	Log.d("inside state", "No call");
                finish();
            }
        }
    }

    /**
     * Removing pending callbacks before each re-post keeps at most one poll queued. The answer
     * branch does not re-post, so polling stops after the first answer.
     */
    private Runnable updateRunnable = new Runnable() {
		@Override
		public void run() {
			// Scaled by 30 against a 1.5 threshold, so update() must exceed 0.05. Example: 0.06
			// gives 1.8 and answers; 0.04 gives 1.2 and keeps polling. Without the telephony
			// service nothing can answer, so polling just runs out.
			double soundLevel = 30*soundLevelMeter.update();
			Log.d("currentSoundLevel", ""+soundLevel);
			if (soundLevel > 1.5 && phoneHelper != null)
			{
				Log.d("ringing", "Finished");
				phoneHelper.answer();
				Intent intent = new Intent(PhoneCall.this, OnCallActivity.class );
				startActivity(intent);
				handler.removeCallbacks(updateRunnable);
			}else{
					handler.removeCallbacks(updateRunnable);
					if (delaySeconds >= 0){						
						handler.postDelayed(updateRunnable, 100);
					}	
				}
			delaySeconds-=0.1;
		}
	};
    
    @Override
    public void onBackPressed() {
        // Only API level 15 passes this check (above 14 and below 16). On every other level back
        // is ignored, and the idle listener closes the screen instead.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            super.onBackPressed();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.phonecall);
        RelativeLayout l = (RelativeLayout)findViewById(R.id.linearLayout1);
        Drawable bg;
        Resources res = getResources();
        // The bundled unknown image is the default background and is replaced by the saved image
        // when a path exists. createFromPath may return null, which leaves no background.
        bg = res.getDrawable(R.drawable.unknown);
        SharedPreferences sharedPreferences = getSharedPreferences("imagedata", MODE_PRIVATE);
		String imgPath = sharedPreferences.getString("imagepath", null);
		if (imgPath != null)
        {
        	bg = Drawable.createFromPath(imgPath);
        }
		l.setBackgroundDrawable(bg);
        callerText = (TextView) findViewById(R.id.incomingnum);
        answerButton = (ImageButton) findViewById(R.id.answer);
        rejectButton = (ImageButton) findViewById(R.id.reject);
        sendSmsButton = (ImageButton) findViewById(R.id.sendsms);
        Bundle extra = getIntent().getExtras();
        // The launching intent must carry a "number" extra; with no extras at all, getExtras
        // returns null.
        String number = extra.getString("number");
        // A PhoneLookup filter URI matches contacts by phone number, and the display name is taken
        // from the first match.
        Uri lookupUri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
        		Uri.encode(number));
        Cursor c = getApplicationContext().getContentResolver().query(lookupUri,new String[]{ContactsContract.Data.DISPLAY_NAME},null,null,null);
        String contactName = null;
        if(c.getCount()>0){
            if (c.moveToFirst()) {
                contactName = c.getString(0);
            }
            Log.d("contactname", contactName);
        }
        c.close();
        // Example: number 12345 with no matching contact shows "12345 calling....".
        if (contactName == null)
        {
        	callerLabel = number + " calling....";
        }
        else
        {
        	callerLabel = contactName + " calling....";
        }
        callerText.setText(callerLabel);
        Typeface myFont = Typeface.createFromAsset(PhoneCall.this.getAssets(), "agencyfbregular.ttf");
        @SuppressWarnings("unused")
		Typeface myFont1 = Typeface.createFromAsset(PhoneCall.this.getAssets(), "dynalightregular.otf");
		callerText.setTextColor(Color.RED);
        callerText.setTypeface(myFont);  
        // The exact complement of the onBackPressed check: the call-state listener is registered
        // on every version except 15. It closes the screen once the call is idle (ended or
        // rejected), not on the ringing state that registering reports at once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH || Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Kept in a field so that onDestroy can unregister it.
            callStateListener = new naveen.blowtoanswercallerid.IdleStateListener(this);
            TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }

        // The blow and the answer button answer through phoneHelper, so it is fetched now, the
        // way the reject and SMS listeners fetch it.
        try {
            TelephonyManager telephonyService = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            // Calls the hidden getITelephony method through reflection and casts the result to
            // TelephonyStub. Any failure, including a missing method, refused access or a bad
            // cast, is caught and logged, and phoneHelper stays null.
            Method getITelephony = telephonyService.getClass().getDeclaredMethod("getITelephony");
            getITelephony.setAccessible(true);
            phoneHelper = (TelephonyStub) getITelephony.invoke(telephonyService);
        } catch (Exception e) {
            Log.e("error", "could not connect to telephony subsystem", e);
        }

        // The meter must exist before the first poll runs.
        soundLevelMeter = new SoundLevelMeter();


        // Clears any earlier post, so only one poll chain runs; the first check comes after 100
        // ms.
        handler.removeCallbacks(updateRunnable);
        handler.postDelayed(updateRunnable, 100);

        answerButton.setOnClickListener(new AnswerClickListener(this));
        rejectButton.setOnClickListener(new AnswerCallClickListener(this));
        // The caller's number goes to the SMS picker so it knows whom to message.
        sendSmsButton.setOnClickListener(new MessagePickerClickListener(this, number));
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // A closed screen stops polling, stops listening for the call state and frees the microphone.
        handler.removeCallbacks(updateRunnable);
        // This is null on API level 15, where no listener was registered.
        if (callStateListener != null)
        {
            ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(callStateListener, PhoneStateListener.LISTEN_NONE);
        }
        soundLevelMeter.stop();
    }
}
