package com.valsalor.cleanmemory;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.concurrent.Callable;

/**
 * What the screens written after M_B_System_JVM_Info share: the header with back and title, the
 * banner, and rows of label and value. One listener serves all the rows: a tapped row opens
 * DS_Share_Copy with its label and value.
 */
public abstract class M_B_Screen extends Activity {

	/** A row holds its label first and its value second. */
	private final View.OnClickListener rowListener = new View.OnClickListener() {

		@Override
		public void onClick(View row) {
			ViewGroup rowViews = (ViewGroup) row;
			Intent intent = new Intent(M_B_Screen.this, DS_Share_Copy.class);
			Bundle extras = new Bundle();
			extras.putString("str_lbl", ((TextView) rowViews.getChildAt(0)).getText().toString());
			extras.putString("str_data", ((TextView) rowViews.getChildAt(1)).getText().toString());
			intent.putExtras(extras);
			startActivity(intent);
		}
	};

	protected void showScreen(int layout, int title) {
		setContentView(layout);

		//google banner ad
		AdView mAdView = (AdView) findViewById(R.id.adView);
		Bundle extras = new Bundle();
		extras.putString("max_ad_content_rating", "T");
		mAdView.loadAd(new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build());

		((TextView) findViewById(R.id.txtinfoname)).setText(getString(title));
		findViewById(R.id.imgbtnback1).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
	}

	/**
	 * Shows the value read in the row's txt view, or not_available when there is none. When the
	 * read throws, the row keeps the text the layout gives it.
	 */
	protected void setRow(int txtId, Callable<String> value) {
		TextView txt = (TextView) findViewById(txtId);
		((View) txt.getParent()).setOnClickListener(rowListener);
		try {
			String text = value.call();
			if (text != null && text.length() > 0) {
				txt.setText(text);
			} else {
				txt.setText(getResources().getString(R.string.not_available));
			}
		} catch (Exception e) {
			Log.e(getResources().getResourceEntryName(txtId), "" + e.toString());
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
}
