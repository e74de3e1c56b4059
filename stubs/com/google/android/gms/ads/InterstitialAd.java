package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the AdMob SDK's full-screen ad. Ad services are not rebuilt here: loadAd fetches
 * nothing, the listener is never called and show has nothing to show.
 */
public class InterstitialAd {

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener adListener) {
	}

	public void loadAd(AdRequest adRequest) {
	}

	public void show() {
	}
}
