/*
 * Shows MainActivity's interstitial ad as soon as it loads, on top of the AdEventListener
 * handling.
 */
package naveen.blowtoanswercallerid;

import android.content.Context;

final class InterstitialAdListener extends AdEventListener {

	InterstitialAdListener(MainActivity activity, Context appContext) {
		super(appContext);
		this.activity = activity;
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		super.onAdFailedToLoad(errorCode);
	}

	@Override
	public void onAdLoaded() {
		super.onAdLoaded();

		// Shows the ad only while pendingExitCode is 0; ExitClickListener sets it to 11, so an ad
		// that loads after exit is not shown.
		if (activity.interstitialAd.isLoaded()
				&& activity.pendingExitCode == 0) {
			activity.interstitialAd.show();
		}
	}

	final MainActivity activity;
}
