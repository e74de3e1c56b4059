package com.google.ads.mediation.admob;

/**
 * Stand-in for the AdMob mediation adapter. Ad services are not rebuilt here: the class only names
 * the network whose extras an ad request carries.
 */
public final class AdMobAdapter {

	private AdMobAdapter() {
	}
}
