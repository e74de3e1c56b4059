/*
 * Shows RAM, internal storage and external storage on one screen. Each appears as total, free and
 * used text plus a ProgressWheel filled to the free share. onCreate does all the work in a fixed
 * order. It reads the size flag and saved colours from default SharedPreferences, picks the phone
 * or tablet layout, and loads a banner and an interstitial. It then binds views and, for each
 * memory kind, computes byte counts, sets the texts and sets the wheel to the free percentage in
 * degrees. Last, it starts a background thread that animates the wheel and writes its percent
 * label. Byte figures come from M_B_Main_Page and M_B_Constant_Data.
 */
package com.valsalor.cleanmemory;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.valsalor.cleanmemory.data.M_B_Constant_Data;
import com.valsalor.cleanmemory.data.ProgressWheel;

public class M_B_Memory_Status extends Activity {

	/**
	 * Free memory as a whole percent from 0 to 100, truncated by integer division of free times
	 * 100 by total.
	 */
	private int percentage_ram = 0, percentage_phone_Memory = 0;
	private TextView lblram_total, lblInternal_Memory, lblExternal_Memory;
	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;
	private ProgressWheel progressBar_ram, progressBar_internal,
			progressBar_external;

	/**
	 * Step counters for the three animation threads. Each thread loops until its counter reaches
	 * 361.
	 */
	private int progress = 0, progress_internal = 0, progress_external = 0;
	private int percentage_external_Memory = 0;
	private long phone_getFreeMemory, phone_getTotalMemory;
	private long external_total_memory, external_free_memory, external_used_memory,
			used_phone_Memory;
	private TextView txtinfoname, txtram_total, txtram_used, txtram_free,
			txtinternal_total, txtinternal_free, txtinternal_used,
			txtexternal_total, txtexternal_free, txtexternal_used;
	private int devicesize_flag;
	/**
	 * Each flag is set true by its animation runnable when the loop starts and set false after the
	 * final value and label are written.
	 */
	protected boolean running, running_external, running_internal;
	private LinearLayout llExternal_Memory;

	/**
	 * The *_code values are the resource defaults. free_Space_Color and used_Space_Color hold the
	 * saved preference colours, or those defaults when none is saved.
	 */
	private int free_Space_Color, used_Space_Color, free_color_code,
			used_color_code;
	private ImageView imgbtnback;

	private RelativeLayout imgbtnback1;

	// Interstitial AdMob ad
	public InterstitialAd interstitial;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		editor = preferences.edit();
		// A missing flag reads as 2. Flags up to 2 select the phone layout, and anything larger
		// selects the tablet layout.
		devicesize_flag = preferences.getInt("devicesize_flag", 2);

		free_color_code = getResources().getColor(R.color.bar_bg_color2);
		used_color_code = getResources().getColor(R.color.rim_bg_color2);

		free_Space_Color = preferences.getInt("free_Space_Color",
				free_color_code);
		used_Space_Color = preferences.getInt("used_Space_Color",
				used_color_code);

		Log.e("devicesize_flag", "" + devicesize_flag);
		if (devicesize_flag <= 2) {
			setContentView(R.layout.m_b_status);
		} else {
			setContentView(R.layout.m_b_status_tablet);
		}

		// Both layouts must contain an adView, because the lookup result is used without a null
		// check.
		AdView mAdView = (AdView) findViewById(R.id.adView);

		Bundle extras = new Bundle();
		extras.putString("max_ad_content_rating", "T");
		AdRequest adRequest = new AdRequest.Builder()
				.addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
		mAdView.loadAd(adRequest);

		// Prepare an Interstitial Ad Listener
		interstitial = new InterstitialAd(this);
		// The interstitial's ad unit id comes from a string resource. It is set before the
		// listener and the load request.
		interstitial.setAdUnitId(getString(R.string.ADMOB_FULL_ID));

		// The interstitial shows itself as soon as it loads, on top of the status screen. Each
		// activity holds its own in an instance field.
		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				interstitial.show();
			}
		});

		Bundle extras1 = new Bundle();
		extras1.putString("max_ad_content_rating", "T");
		AdRequest adRequest1 = new AdRequest.Builder()
				.addNetworkExtrasBundle(AdMobAdapter.class, extras1).build();

		interstitial.loadAd(adRequest1);
		imgbtnback = (ImageView) findViewById(R.id.imgbtnback);
		imgbtnback1 = (RelativeLayout) findViewById(R.id.imgbtnback1);
		txtinfoname = (TextView) findViewById(R.id.txtinfoname);
		llExternal_Memory = (LinearLayout) findViewById(R.id.llExternal_Memory);
		lblram_total = (TextView) findViewById(R.id.lblram_total);
		lblInternal_Memory = (TextView) findViewById(R.id.lblInternal_Memory);
		lblExternal_Memory = (TextView) findViewById(R.id.lblExternal_Memory);

		txtram_total = (TextView) findViewById(R.id.txtram_total);
		txtram_used = (TextView) findViewById(R.id.txtram_used);
		txtram_free = (TextView) findViewById(R.id.txtram_free);

		txtinternal_total = (TextView) findViewById(R.id.txtinternal_total);
		txtinternal_free = (TextView) findViewById(R.id.txtinternal_free);
		txtinternal_used = (TextView) findViewById(R.id.txtinternal_used);

		txtexternal_total = (TextView) findViewById(R.id.txtexternal_total);
		txtexternal_free = (TextView) findViewById(R.id.txtexternal_free);
		txtexternal_used = (TextView) findViewById(R.id.txtexternal_used);

		txtinfoname.setText(getString(R.string.Memory_Info));
		// The back control routes through onBackPressed, so tapping it and pressing the system
		// back key end the screen the same way.
		imgbtnback1.setOnClickListener(new View.OnClickListener() {

			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View arg0) {
				M_B_Memory_Status.this.onBackPressed();
			}
		});

		progressBar_ram = (ProgressWheel) findViewById(R.id.progressBar_ram);
		progressBar_internal = (ProgressWheel) findViewById(R.id.progressBar_intarnal);
		progressBar_external = (ProgressWheel) findViewById(R.id.progressBar_external);

		// Color change Options
		progressBar_ram.setBarColor(free_Space_Color);
		progressBar_ram.setRimColor(used_Space_Color);

		progressBar_internal.setBarColor(free_Space_Color);
		progressBar_internal.setRimColor(used_Space_Color);

		progressBar_external.setBarColor(free_Space_Color);
		progressBar_external.setRimColor(used_Space_Color);

		// Memory Infos
		long total_ram = M_B_Main_Page.getTotalRAM();
		Log.e("total_ram", "" + M_B_Main_Page.humanReadableByteCount(total_ram, true));
		// Available RAM comes from the static helper below and is used both in the text and in the
		// percentage.
		long availableBytes = available_mem(this);
		Log.e("availableMegs", "" + M_B_Main_Page.humanReadableByteCount(availableBytes, true));

		txtram_total.setText(getString(R.string.Total) + " "
				+ M_B_Main_Page.humanReadableByteCount(total_ram, true));
		txtram_free.setText(getString(R.string.Free) + " "
				+ M_B_Main_Page.humanReadableByteCount(availableBytes, true));
		txtram_used.setText(getString(R.string.Used) + " "
				+ M_B_Main_Page.humanReadableByteCount(total_ram - availableBytes, true));

		// Multiplying the long byte count by 100 before dividing keeps precision without int
		// overflow. For example, 1,500,000,000 free of 4,000,000,000 gives 37.
		percentage_ram = (int) (((availableBytes * 100) / total_ram));

		// Percent is scaled to the wheel's 360 degrees with integer math: 37 × 360 / 100 = 13320 /
		// 100 = 133.
		int progress_percentage = (percentage_ram * 360 / 100);

		progressBar_ram.setProgress(progress_percentage);
		final Runnable r_ram = new Runnable() {
			public void run() {
				running = true;
				// The loop runs 361 steps, each calling incrementProgress with the percentage and
				// then sleeping 5 ms, so the animation takes at least about 1.8 s. An interrupt is
				// only printed and the loop continues.
				while (progress < 361) {
					progressBar_ram.incrementProgress(percentage_ram);
					progress++;
					try {
						Thread.sleep(5);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				// After the animation, the wheel is set back to the exact degree value, and the
				// label is written as the percent, for example "37 %".
				int progress_percentage = (percentage_ram * 360 / 100);
				progressBar_ram.setProgress(progress_percentage);
				progressBar_ram.setText("" + percentage_ram + " %");
				running = false;
			}
		};
		if (!running) {
			// The counter and the wheel's count are reset before the thread starts, so the loop
			// always gets its full 361 steps.
			progress = 0;
			progressBar_ram.resetCount();
			new Thread(r_ram).start();
		} else {
			progress_percentage = (percentage_ram * 360 / 100);
			progressBar_ram.setProgress(progress_percentage);
		}
		// Memory
		phone_getFreeMemory = M_B_Constant_Data.getFreeMemory();
		phone_getTotalMemory = M_B_Constant_Data.getTotalMemory();
		Log.e("phone_getFreeMemory", "" + M_B_Main_Page.humanReadableByteCount(phone_getFreeMemory, true));
		Log.e("phone_getTotalMemory", "" + M_B_Main_Page.humanReadableByteCount(phone_getTotalMemory, true));
		// Used storage is derived as total minus free, not read separately.
		used_phone_Memory = phone_getTotalMemory - phone_getFreeMemory;
		txtinternal_total.setText(getString(R.string.Total) + " "
				+ M_B_Main_Page.humanReadableByteCount(phone_getTotalMemory, true));
		txtinternal_free.setText(getString(R.string.Free) + " "
				+ M_B_Main_Page.humanReadableByteCount(phone_getFreeMemory, true));
		txtinternal_used.setText(getString(R.string.Used) + " "
				+ M_B_Main_Page.humanReadableByteCount(used_phone_Memory, true));

		// Same formula as for RAM. For example, 8,000,000,000 free of 32,000,000,000 gives 25,
		// which is 90 degrees.
		percentage_phone_Memory = (int) (((phone_getFreeMemory * 100) / phone_getTotalMemory));

		progress_percentage = (percentage_phone_Memory * 360 / 100);

		progressBar_internal.setProgress(progress_percentage);
		// Internal Storage
		final Runnable r_internal = new Runnable() {
			public void run() {
				running_internal = true;
				while (progress_internal < 361) {
					progressBar_internal.incrementProgress(percentage_phone_Memory);
					progress_internal++;
					try {
						Thread.sleep(5);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				int progress_percentage = (percentage_phone_Memory * 360 / 100);
				progressBar_internal.setProgress(progress_percentage);
				progressBar_internal.setText("" + percentage_phone_Memory + " %");
				running_internal = false;
			}

		};
		if (!running_internal) {
			progress_internal = 0;
			progressBar_internal.resetCount();
			new Thread(r_internal).start();
		} else {
			progress_percentage = (percentage_phone_Memory * 360 / 100);
			progressBar_internal.setProgress(progress_percentage);
		}

		// External Memory
		if (M_B_Constant_Data.externalMemoryAvailable()) {

			external_total_memory = M_B_Constant_Data.getTotalExternalMemorySize();
			external_free_memory = M_B_Constant_Data.getAvailableExternalMemorySize();
			external_used_memory = external_total_memory - external_free_memory;
			Log.e("external_total_memory", "" + M_B_Main_Page.humanReadableByteCount(external_total_memory, true));
			Log.e("external_free_memory", "" + M_B_Main_Page.humanReadableByteCount(external_free_memory, true));
			Log.e("external_used_memory", "" + M_B_Main_Page.humanReadableByteCount(external_used_memory, true));
		}
		// Hide the external section when there is none or it mirrors internal storage
		if (external_total_memory == 0
				|| external_total_memory == phone_getTotalMemory
				|| external_free_memory == phone_getFreeMemory
				|| external_used_memory == used_phone_Memory) {
			// INVISIBLE hides the section but keeps the space it takes in the layout.
			llExternal_Memory.setVisibility(TextView.INVISIBLE);
		} else {
			txtexternal_total.setText(getString(R.string.Total) + " "
					+ M_B_Main_Page.humanReadableByteCount(external_total_memory, true));
			txtexternal_free.setText(getString(R.string.Free) + " "
					+ M_B_Main_Page.humanReadableByteCount(external_free_memory, true));
			txtexternal_used.setText(getString(R.string.Used) + " "
					+ M_B_Main_Page.humanReadableByteCount(external_used_memory, true));

			// The divisor is never zero here, because a zero total already took the hiding branch.
			percentage_external_Memory = (int) (((external_free_memory * 100) / external_total_memory));

			progress_percentage = (percentage_external_Memory * 360 / 100);

			progressBar_external.setProgress(progress_percentage);

			// Third copy of the animation runnable, driven by the external percentage and counter.
			final Runnable r_external = new Runnable() {
				public void run() {
					running_external = true;
					while (progress_external < 361) {
						progressBar_external.incrementProgress(percentage_external_Memory);
						progress_external++;
						try {
							Thread.sleep(5);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
					int progress_percentage = (percentage_external_Memory * 360 / 100);
					progressBar_external.setProgress(progress_percentage);
					progressBar_external.setText("" + percentage_external_Memory + " %");
					running_external = false;
				}

			};
			if (!running_external) {
				progress_external = 0;
				progressBar_external.resetCount();
				new Thread(r_external).start();
			} else {
				progress_percentage = (percentage_external_Memory * 360 / 100);
				progressBar_external.setProgress(progress_percentage);
			}

		}

	}

	/**
	 * Reads availMem in bytes from ActivityManager.MemoryInfo through the context's activity
	 * service. It is static, so any Context can use it.
	 */
	public static long available_mem(Context context) {
		// Get memory
		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		ActivityManager activityManager = (ActivityManager) context
				.getSystemService(ACTIVITY_SERVICE);
		activityManager.getMemoryInfo(mi);

		long availableBytes = mi.availMem;
		Log.e("availableMegs", "" + availableBytes);
		return availableBytes;
	}

	/**
	 * finish() is called after the default back handling ends the activity.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

}
