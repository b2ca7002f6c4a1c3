/*
 * Shows the callerLabel of the static PhoneCall.instance and then finishes that activity, so that
 * instance must already be set when this screen is created.
 */
package naveen.blowtoanswercallerid;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * The in-call screen. It takes the ringing screen's place and shows who is on the line.
 */
public class OnCallActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.oncall);
		PhoneCall call = PhoneCall.instance;
		((TextView) findViewById(R.id.oncalltext)).setText(call.callerLabel);
		call.finish();
	}
}
