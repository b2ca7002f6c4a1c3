/*
 * Sets MainActivity's pendingExitCode to 11 and finishes it; the nonzero code stops
 * InterstitialAdListener from showing an ad that loads later.
 */
package naveen.blowtoanswercallerid;

import android.view.View;

final class ExitClickListener implements View.OnClickListener {
	
	ExitClickListener(MainActivity activity) {
		super();

		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.pendingExitCode = 11;
		activity.finish();
	}

	private final MainActivity activity;
}
