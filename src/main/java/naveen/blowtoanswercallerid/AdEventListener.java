/*
 * Logs ad load outcomes under the "ads" tag: a success names the class of the held context, and a
 * failure gives the error code. Classes in the package can read that context too.
 */
package naveen.blowtoanswercallerid;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdListener;

/**
 * Logs what happens to an ad request. MainActivity's banner uses it as it is, and
 * InterstitialAdListener builds on it.
 */
class AdEventListener extends AdListener {

	AdEventListener(Context context) {
		super();

		this.context = context;
	}

	@Override
	public void onAdLoaded() {
		Log.d("ads", "loaded in " + context.getClass().getSimpleName());
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		Log.d("ads", "failed to load: " + errorCode);
	}

	final Context context;
}
