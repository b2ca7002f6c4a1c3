// Stand-in for the ads SDK (play-services-ads), which no registry here serves: no network, no ad content.
package com.google.android.gms.ads;

/** A banner's size; the empty banner has nothing to lay out by it. */
public final class AdSize {

	/**
	 * Carries no dimensions here; the library's BANNER is 320 by 50.
	 */
	public static final AdSize BANNER = new AdSize();

	private AdSize() {
	}
}
