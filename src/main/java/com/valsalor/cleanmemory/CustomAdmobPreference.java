/*
 * Adds a settings-list preference whose view holds an AdMob banner. Each time the preference list
 * asks for this row's view, a new ad request is sent.
 */
package com.valsalor.cleanmemory;

import android.content.Context;
import android.os.Bundle;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class CustomAdmobPreference extends Preference {

	public CustomAdmobPreference(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);

	}

	public CustomAdmobPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomAdmobPreference(Context context) {
		super(context);
	}

	/**
	 * Creates the preference view and loads a banner ad into it.
	 * 
	 * @param parent
	 *            the parent
	 * @return the view
	 */
	@Override
	protected View onCreateView(ViewGroup parent) {
		// The superclass inflates this preference's layout. That layout must contain a view with
		// id adView, because the cast result is used with no null check.
		View view = super.onCreateView(parent);
		AdView mAdView = (AdView) view.findViewById(R.id.adView);

		// The extras bundle goes to the AdMob adapter as network extras and asks for ads rated no
		// higher than "T". A fresh request is built on every call.
		Bundle extras = new Bundle();
		extras.putString("max_ad_content_rating", "T");
		AdRequest adRequest = new AdRequest.Builder()
				.addNetworkExtrasBundle(AdMobAdapter.class, extras)
				.build();
		mAdView.loadAd(adRequest);
		return view;
	}

}
