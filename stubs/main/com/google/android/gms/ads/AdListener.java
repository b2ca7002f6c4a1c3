// Stand-in for the ads SDK (play-services-ads), which no registry here serves: no network, no ad content.
package com.google.android.gms.ads;

/** Told what becomes of an ad request. */
public abstract class AdListener {

	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
