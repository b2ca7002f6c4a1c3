// Stand-in for the ads SDK (play-services-ads), which no registry here serves: no network, no ad content.
package com.google.android.gms.ads;

/** One request for an ad; it carries nothing here. */
public final class AdRequest {

	private AdRequest() {
	}

	public static final class Builder {

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
