// Stand-in for the ads SDK (play-services-ads), which no registry here serves: no network, no ad content.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/** An empty banner. A load reports onAdLoaded on the main thread a moment later. */
public class AdView extends View {

	private AdListener adListener;

	public AdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdSize(AdSize adSize) {
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	/**
	 * Always reports a load here; the library can report onAdFailedToLoad instead.
	 */
	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(() -> {
			if (adListener != null) {
				adListener.onAdLoaded();
			}
		});
	}
}
