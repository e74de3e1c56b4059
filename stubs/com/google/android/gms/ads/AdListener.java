package com.google.android.gms.ads;

/**
 * Stand-in for the AdMob SDK's ad listener. Ad services are not rebuilt here: no ad loads, so
 * onAdLoaded is never called.
 */
public abstract class AdListener {

	public void onAdLoaded() {
	}
}
