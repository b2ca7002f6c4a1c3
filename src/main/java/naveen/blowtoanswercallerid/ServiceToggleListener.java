/*
 * Starts or stops CallService from MainActivity's status button, and requests a fresh interstitial
 * ad on every click.
 */
package naveen.blowtoanswercallerid;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;

final class ServiceToggleListener implements View.OnClickListener {
	
	ServiceToggleListener(MainActivity activity) {
		super();

		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// The ad request goes out before the toggle on every click; InterstitialAdListener shows
		// the ad once it loads, unless an exit is pending.
		activity.interstitialAd.loadAd(new AdRequest.Builder().build());

		final CharSequence currentText =
			activity.statusButton.getText();

		// The label names what the next click does. "On" starts the service and changes the label
		// to "Off"; "Off" stops it and changes the label back to "On". Any other text leaves the
		// service untouched.
		if (currentText.equals("On")) {
			activity.statusButton.setText("Off");
			Intent intent = new Intent(activity, CallService.class);
			activity.startService(intent);

			Toast.makeText(activity.getApplicationContext()
					,"startservice", Toast.LENGTH_SHORT).show();
		} else if (currentText.equals("Off")) {
			activity.statusButton.setText("On");
			Intent intent = new Intent(activity, CallService.class);
			activity.stopService(intent);

			Toast.makeText(activity.getApplicationContext(),"stopservice", Toast.LENGTH_SHORT)
			.show();
		}
	}

	private final MainActivity activity;
}
