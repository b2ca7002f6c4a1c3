// Stand-in for the ads SDK (play-services-ads), which no registry here serves: no network, no ad content.
package com.google.android.gms.ads;

/** A banner's size in dp. */
public final class AdSize {

	public static final AdSize BANNER = new AdSize(320, 50);

	private final int width;
	private final int height;

	private AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
