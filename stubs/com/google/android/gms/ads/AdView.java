package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the AdMob SDK's banner view. Ad services are not rebuilt here: the banner takes its
 * place in a layout, loads nothing and shows nothing.
 */
public class AdView extends FrameLayout {

	public AdView(Context context) {
		super(context);
	}

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Takes the request; no ad is fetched. */
	public void loadAd(AdRequest adRequest) {
	}
}
