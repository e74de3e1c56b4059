/*
 * Shows a menu of system-information sections and opens a separate activity for whichever section
 * row the user taps. onCreate does all the work, in order: it picks a phone or tablet layout from
 * a stored preference, requests a banner ad and an interstitial ad, looks up the views, sets the
 * header title and attaches one click listener per row. Each row listener builds an explicit
 * Intent for its target activity and starts it, leaving this activity on the back stack. The back
 * row and the back key both end in onBackPressed, which finishes the activity.
 */
package com.valsalor.cleanmemory;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class M_B_System_Info extends Activity {

	/**
	 * The app's default shared preferences; onCreate reads them once, only to choose the layout.
	 */
	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;
    /**
     * Layout selector read from preferences: 2 or less chooses m_b_system_info, anything larger
     * chooses m_b_system_info_tablet.
     */
    private int devicesize_flag;
	private ImageButton imgbtnback;
	private TextView txtinfoname, txtdeviceinfo, txtPlatform_Info,
			txtJVM_Info, txtSensor_Details, txtNetwork_Details,
			txtCPU_Details, txtSim_Details, txtMemory_Details;
	/**
	 * Tappable row containers that take the click listeners, so a tap anywhere on a row opens its
	 * section.
	 */
	private RelativeLayout txtdeviceinfo1,txtPlatform_Info1, txtJVM_Info1, txtSensor_Details1, txtNetwork_Details1, txtCPU_Details1, txtSim_Details1, txtMemory_Details1, imgbtnback1;
	
	/**
	 * Created and loaded in onCreate; its listener shows it as soon as the load completes.
	 */
	public InterstitialAd interstitial;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		editor = preferences.edit();
		// Falls back to 2 when the key was never stored, so an unset preference gets the phone
		// layout; a stored 3 fails the check below and loads the tablet layout.
		devicesize_flag = preferences.getInt("devicesize_flag", 2);
		Log.e("devicesize_flag", ""+devicesize_flag);
		// Both layouts must define every id that is dereferenced below (adView, the header, the
		// back row and the eight section rows), because the findViewById results are used without
		// null checks.
		if (devicesize_flag <= 2){
			setContentView(R.layout.m_b_system_info);

		}else{
			setContentView(R.layout.m_b_system_info_tablet);
		}

		//google banner ad...Start
		AdView mAdView = (AdView) findViewById(R.id.adView);

		// The extras Bundle goes to the AdMob adapter and carries "T" as the max_ad_content_rating
		// value for the banner request.
		Bundle extras = new Bundle();
		extras.putString("max_ad_content_rating", "T");
		AdRequest adRequest = new AdRequest.Builder()
				.addNetworkExtrasBundle(AdMobAdapter.class, extras)
				.build();

		mAdView.loadAd(adRequest);
		//google banner ad...end

		//google interstitial ad...start
		interstitial = new InterstitialAd(M_B_System_Info.this);
		// An instance field, so the ad, built with this activity, goes with the activity.
		interstitial.setAdUnitId(getString(R.string.ADMOB_FULL_ID));

		// onAdLoaded fires when the load finishes, so the interstitial can appear over this screen
		// at any point after onCreate; if the load fails, this callback is not called and nothing
		// is shown.
		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				interstitial.show();
			}
		});

		// The interstitial gets its own Bundle and request, with the same rating extra as the
		// banner.
		Bundle extras1 = new Bundle();
		extras1.putString("max_ad_content_rating", "T");
		AdRequest adRequest_add = new AdRequest.Builder()
				.addNetworkExtrasBundle(AdMobAdapter.class, extras1)
				.build();

		interstitial.loadAd(adRequest_add);
		//google interstitial ad...end

		
		imgbtnback = (ImageButton) findViewById(R.id.imgbtnback);
		imgbtnback1 = (RelativeLayout) findViewById(R.id.imgbtnback1);
		txtinfoname = (TextView) findViewById(R.id.txtinfoname);
		txtdeviceinfo = (TextView) findViewById(R.id.txtdeviceinfo);
		txtPlatform_Info = (TextView) findViewById(R.id.txtPlatform_Info);
		txtJVM_Info = (TextView) findViewById(R.id.txtJVM_Info);
		txtSensor_Details = (TextView) findViewById(R.id.txtSensor_Details);
		txtNetwork_Details = (TextView) findViewById(R.id.txtNetwork_Details);
		txtCPU_Details = (TextView) findViewById(R.id.txtCPU_Details);
		txtSim_Details = (TextView) findViewById(R.id.txtSim_Details);
		txtMemory_Details = (TextView) findViewById(R.id.txtMemory_Details);
		
		txtdeviceinfo1 = (RelativeLayout) findViewById(R.id.txtdeviceinfo1);
		txtPlatform_Info1 = (RelativeLayout) findViewById(R.id.txtPlatform_Info1);
		txtJVM_Info1 = (RelativeLayout) findViewById(R.id.txtJVM_Info1);
		txtSensor_Details1 = (RelativeLayout) findViewById(R.id.txtSensor_Details1);
		txtNetwork_Details1 = (RelativeLayout) findViewById(R.id.txtNetwork_Details1);
		txtCPU_Details1 = (RelativeLayout) findViewById(R.id.txtCPU_Details1);
		txtSim_Details1 = (RelativeLayout) findViewById(R.id.txtSim_Details1);
		txtMemory_Details1 = (RelativeLayout) findViewById(R.id.txtMemory_Details1);

		txtinfoname.setText(getString(R.string.System_Info));
		
		// The back row calls onBackPressed, so it behaves exactly like the hardware back key.
		imgbtnback1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();

			}
		});
		
		// Each row listener follows the same steps: it overrides the pending transition, builds an
		// explicit Intent on the application context, adds FLAG_ACTIVITY_NO_ANIMATION to suppress
		// the system launch animation, then calls startActivity. This activity is not finished, so
		// back returns here.
		txtdeviceinfo1.setOnClickListener(new View.OnClickListener() {

			  @Override
			  public void onClick(View v) {
			   overridePendingTransition(R.anim.fadeout, R.anim.fade_in);
				Intent menuIntent = new Intent(getApplicationContext(),
						M_B_System_Device_Info.class);
				menuIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(menuIntent);
			  }

			 });
		
		txtPlatform_Info1.setOnClickListener(new View.OnClickListener() {

			  @Override
			  public void onClick(View v) {
				  overridePendingTransition(R.anim.fadeout, R.anim.fade_in);
					Intent menuIntent = new Intent(getApplicationContext(),
							M_B_System_Platform_Info.class);
					menuIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					startActivity(menuIntent); 
			  }

			 });
		
		txtJVM_Info1.setOnClickListener(new View.OnClickListener() {

			  @Override
			  public void onClick(View v) {
			   overridePendingTransition(R.anim.fadeout, R.anim.fade_in);
				Intent menuIntent = new Intent(getApplicationContext(),
						M_B_System_JVM_Info.class);
				menuIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(menuIntent); 
			  }

			 });
		
		txtSensor_Details1.setOnClickListener(new View.OnClickListener() {

			  @Override
			  public void onClick(View v) {
			   overridePendingTransition(R.anim.fadeout, R.anim.fade_in);
				Intent menuIntent = new Intent(getApplicationContext(),
						M_B_System_sensor_Info.class);
				menuIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(menuIntent);
			  }

			 });
		
		txtNetwork_Details1.setOnClickListener(new View.OnClickListener() {

			  @Override
			  public void onClick(View v) {
			   overridePendingTransition(R.anim.fadeout, R.anim.fade_in);
				Intent menuIntent = new Intent(getApplicationContext(),
						M_B_System_Network_Info.class);
				menuIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(menuIntent); 
			  }

			 });
		
		txtSim_Details1.setOnClickListener(new View.OnClickListener() {

			  @Override
			  public void onClick(View v) {
			   overridePendingTransition(R.anim.fadeout, R.anim.fade_in);
				Intent menuIntent = new Intent(getApplicationContext(),
						M_B_System_SIM_Info.class);
				menuIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(menuIntent); 
			  }

			 });
		
		txtCPU_Details1.setOnClickListener(new View.OnClickListener() {

			  @Override
			  public void onClick(View v) {
			   overridePendingTransition(R.anim.fadeout, R.anim.fade_in);
				Intent menuIntent = new Intent(getApplicationContext(),
						M_B_System_CPU_Info.class);
				menuIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(menuIntent); 
			  }

			 });
		
		txtMemory_Details1.setOnClickListener(new View.OnClickListener() {

			  @Override
			  public void onClick(View v) {
			   overridePendingTransition(R.anim.fadeout, R.anim.fade_in);
				Intent menuIntent = new Intent(getApplicationContext(),
						M_B_System_Memory_Details.class);
				menuIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(menuIntent);         
			  }

			 });

	}

	/**
	 * Adds nothing beyond the superclass call.
	 */
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

}
