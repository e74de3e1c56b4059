/*
 * Shows free RAM as a percentage on a progress wheel and, when the boost button is pressed, asks
 * the system to free storage cache and kills background processes, then reports how much memory
 * and cache were released. onCreate reads total RAM from /proc/meminfo and free RAM from
 * ActivityManager, then starts a timer whose task posts to a main-thread Handler, which starts a
 * background thread that animates the wheel. The boost click schedules a second timer whose posted
 * work calls PackageManager methods by reflection, gathers cache sizes through callbacks kept in
 * order by a semaphore, and recomputes the percentage. The static pw_ram wheel is shared by the
 * animation thread, both timers, onResume and onBackPressed. onBackPressed cancels both timers and
 * nulls the wheel. The other buttons open further screens or the store page.
 */
package com.valsalor.cleanmemory;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.valsalor.cleanmemory.data.M_B_Constant_Data;
import com.valsalor.cleanmemory.data.ProgressWheel;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Semaphore;

public class M_B_Main_Page extends Activity {
	// global variable declaration
	private ImageView imgcenter_img, imgcenter_back_image;
	private TextView txtheadername, txtboost, txtheadernameBooster, txtMemory_Status, txtTask_Killer, txtsystem_info;
	private ImageView imgMemory_Status, imgTask_Killer, imgSystem_info, imginfo, imgsetting;
	/**
	 * Static, so it outlives this instance. onBackPressed sets it to null and onResume looks it up
	 * again from the layout, so every user checks it for null first.
	 */
	public static ProgressWheel pw_ram;
	public static InterstitialAd interstitial;
	private LinearLayout llMemory_Status, llTask_Killer, llSystem_info, llinfo;

	// Animation Variables
	private Animation animFadein_out;
	private Animation anim_cycle_anti;

	// Timertask, Timer and handler
	private Timer timer_main_page;
	private TimerTask timerTask_main_page;
	private Timer timer_main_page_boost;
	private TimerTask timerTask_main_page_boost;
	private Handler handler;

	// general Variable Declaration
	private int progress = 0;
	/**
	 * Volatile because the animation thread writes it and the main thread reads it. It is true
	 * while a thread is animating, so a second timer tick does not start another thread.
	 */
	private volatile boolean running;
	/**
	 * Total RAM in bytes from getTotalRAM, or -1 if /proc/meminfo could not be read.
	 */
	private long total_ram;
	private long availableBytes;
	/**
	 * Free bytes taken just before a boost. save_old_availableBytes holds the gain after the
	 * boost, and it is set only when the gain is positive.
	 */
	private long old_availableBytes;
	private long save_old_availableBytes;
	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;
	private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy hh:mm");
	private ActivityManager activityManager;

	// variable for setting option
	private boolean display_Style_flag;
	/**
	 * A display_Style_Unit of 1 makes the wheel show a percentage, and any other value shows a
	 * byte count. A devicesize_flag of 2 or less selects the phone layout.
	 */
	private int display_Style_Unit, devicesize_flag;
	/**
	 * The wheel's bar and rim colours are read from preferences, falling back to the bar_bg_color
	 * and rim_bg_color resources.
	 */
	private int free_Space_Color, used_Space_Color, free_color_code, used_color_code;
	/**
	 * Free RAM as a whole percentage of total RAM. It is truncated, so 1,199 MB free of 4,000 MB
	 * gives 29.
	 */
	private int percentage;
	/**
	 * Sum of the cacheSize values reported by the package-size callbacks during one boost. It is
	 * reset to 0 at the start of each boost.
	 */
	private long cacheSize = 0L;
	/**
	 * Passed as the first argument of the reflected freeStorage call.
	 */
	private static final long CACHE_APP = Long.MAX_VALUE;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Preferences are read before setContentView because devicesize_flag decides which layout
		// is inflated.
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		editor = preferences.edit();

		free_color_code = getResources().getColor(R.color.bar_bg_color);
		used_color_code = getResources().getColor(R.color.rim_bg_color);
		devicesize_flag = preferences.getInt("devicesize_flag", 2);
		display_Style_Unit = preferences.getInt("display_Style_Unit", 1);
		free_Space_Color = preferences.getInt("free_Space_Color", free_color_code);
		used_Space_Color = preferences.getInt("used_Space_Color", used_color_code);
		Log.e("devicesize_flag", "" + devicesize_flag);
		// Both layouts must contain every view id looked up below. Only the header text differs
		// between the two branches.
		if (devicesize_flag <= 2) {
			// normal phone
			setContentView(R.layout.m_b_main_page);
			txtheadername = (TextView) findViewById(R.id.txtheadername);
			txtheadername.setText(R.string.app_name1);
		} else {
			// tablet
			setContentView(R.layout.m_b_main_page_tablet);
			txtheadername = (TextView) findViewById(R.id.txtheadername);
			txtheadername.setText(R.string.Memory_Booster_Cache_Cleaner);
		}

		// Load the banner ad with a maximum ad content rating of "T"
		AdView mAdView = (AdView) findViewById(R.id.adView);
		Bundle extras = new Bundle();
		extras.putString("max_ad_content_rating", "T");
		AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
		mAdView.loadAd(adRequest);

		// Get a reference to the ActivityManager
		activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);

		total_ram = getTotalRAM();
		Log.e("total_ram", "" + humanReadableByteCount(total_ram, true));

		availableBytes = available_mem(M_B_Main_Page.this);
		Log.e("availableMegs", "" + humanReadableByteCount(availableBytes, true));

		// Multiplying the long by 100 before dividing keeps precision and cannot overflow an int.
		// For example, 1,200,000,000 free of 4,000,000,000 gives 30.
		percentage = (int) (((availableBytes * 100) / total_ram));
		imgcenter_img = (ImageView) findViewById(R.id.imgcenter_img);
		imgcenter_back_image = (ImageView) findViewById(R.id.imgcenter_back_image);

		txtboost = (TextView) findViewById(R.id.txtboost);
		txtTask_Killer = (TextView) findViewById(R.id.txtTask_Killer);
		txtMemory_Status = (TextView) findViewById(R.id.txtMemory_Status);
		txtsystem_info = (TextView) findViewById(R.id.txtsystem_info);

		pw_ram = (ProgressWheel) findViewById(R.id.progressBarTwo);
		pw_ram.setBarColor(free_Space_Color);
		pw_ram.setRimColor(used_Space_Color);
		pw_ram.setText("");
		llMemory_Status = (LinearLayout) findViewById(R.id.llMemory_Status);
		llSystem_info = (LinearLayout) findViewById(R.id.llSystem_info);
		llinfo = (LinearLayout) findViewById(R.id.llinfo);
		llTask_Killer = (LinearLayout) findViewById(R.id.llTask_Killer);
		imgMemory_Status = (ImageView) findViewById(R.id.imgMemory_Status);
		imgSystem_info = (ImageView) findViewById(R.id.imgSystem_info);
		imginfo = (ImageView) findViewById(R.id.imginfo);
		imgTask_Killer = (ImageView) findViewById(R.id.imgTask_Killer);
		imgsetting = (ImageView) findViewById(R.id.imgsetting);

		// animation Intialization
		animFadein_out = AnimationUtils.loadAnimation(this, R.anim.tween);
		imgcenter_img.startAnimation(animFadein_out);

		anim_cycle_anti = AnimationUtils.loadAnimation(this, R.anim.rotate);
		imgcenter_back_image.startAnimation(anim_cycle_anti);

		// cancel any running timer before scheduling a new one
		handler = new Handler();
		if (timer_main_page != null) {
			timer_main_page.cancel();
		}
		// Animation body that runs off the main thread. It calls incrementProgress(percentage) 361
		// times, 5 ms apart, so it takes at least about 1.8 s. It then snaps the wheel to the
		// exact angle and calls connectToBatteryService.
		final Runnable r = new Runnable() {
			public void run() {
				running = true;
				while (progress < 360 + 1) {
					final ProgressWheel wheel = pw_ram;
					if (wheel != null) {
						wheel.incrementProgress(percentage);
					}
					progress++;
					try {
						Thread.sleep(5);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				// Converts the percentage to degrees using integer math. For example, 33 gives
				// 33*360/100 = 118.
				int angle = percentage * 360 / 100;
				// pw_ram is static and is set to null in onBackPressed, so every use from these
				// threads checks a copy of it first.
				final ProgressWheel wheel = pw_ram;
				if (wheel != null) {
					wheel.setProgress(angle);
				}
				M_B_Constant_Data.connectToBatteryService(M_B_Main_Page.this);
				running = false;
			}
		};

		// Scheduled with a 3000 ms delay and a 100 ms period, but its first run cancels the timer,
		// so it effectively fires once. The UI work is posted to the Handler, which was created on
		// the main thread.
		timerTask_main_page = new TimerTask() {
			@Override
			public void run() {
				if (timer_main_page != null) {
					timer_main_page.cancel();
				}
				handler.post(new Runnable() {
					public void run() {
						txtboost.setClickable(false);
						imgcenter_img.setImageResource(R.drawable.image_200x200);
						imgcenter_back_image.setImageResource(R.drawable.image_300x300);
						imgcenter_img.setVisibility(View.INVISIBLE);
						imgcenter_back_image.setVisibility(View.INVISIBLE);
						if (pw_ram != null) {
							pw_ram.setVisibility(View.VISIBLE);
						}
						// If no animation thread is running, restart the wheel from zero in a new
						// thread. Otherwise, set the final angle directly so that two threads
						// never increment at once.
						if (running == false) {
							progress = 0;
							if (pw_ram != null) {
								pw_ram.resetCount();
							}
							new Thread(r).start();
						} else {
							final int angle = percentage * 360 / 100;
							if (pw_ram != null) {
								pw_ram.setProgress(angle);
							}
						}
						txtboost.setClickable(true);
					}
				});
			}
		};
		timer_main_page = new Timer();
		timer_main_page.schedule(timerTask_main_page, 3000, 100);

		txtboost.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// Zeroing cacheSize makes the toast report only this boost. The wheel is hidden
				// and the spinning images are shown until the boost task finishes.
				cacheSize = 0;
				txtboost.setClickable(false);
				pw_ram.setVisibility(View.INVISIBLE);
				imgcenter_img.setImageResource(R.drawable.center_img_200x200);
				imgcenter_back_image.setImageResource(R.drawable.center_img_200x200);
				imgcenter_img.setVisibility(View.VISIBLE);
				imgcenter_back_image.setVisibility(View.VISIBLE);
				imgcenter_img.startAnimation(animFadein_out);
				imgcenter_back_image.startAnimation(anim_cycle_anti);
				// Like the start-up task, this cancels its own timer on the first run, so the
				// boost work runs once, about 7000 ms after the click.
				timerTask_main_page_boost = new TimerTask() {
					@Override
					public void run() {
						if (timer_main_page_boost != null) {
							timer_main_page_boost.cancel();
						}
						handler.post(new Runnable() {
							public void run() {
								// Searches the concrete PackageManager class's declared methods by
								// name. The first freeStorage found is invoked with CACHE_APP and
								// a null second argument, and any exception is swallowed. The
								// break stops after that first match.
								PackageManager pm = getPackageManager();
								Method[] methods = pm.getClass().getDeclaredMethods();
								for (Method m : methods) {
									Log.e("methods", "" + m.getName());
									if (m.getName().equals("freeStorage")) {
										// Found the free memory method - now try to call it
										try {
											m.invoke(pm, CACHE_APP, null);
										} catch (Exception e) {
										}
										break;
									}
								}

								List<ActivityManager.RunningAppProcessInfo> procInfo = activityManager.getRunningAppProcesses();
								Log.e("procInfo.size()", "" + procInfo.size());
								// One permit, fair ordering. Each size query takes the permit, and
								// onGetStatsCompleted, or the catch of a query that fails, gives it
								// back, so a query waits for the previous callback, and the toast for
								// the last one.
								final Semaphore codeSizeSemaphore = new Semaphore(1, true);
								for (int i = 0; i < procInfo.size(); i++) {
									ActivityManager.RunningAppProcessInfo temp = procInfo.get(i);
									String packageprocess = temp.processName;
									// The part before ':' is the package name. For example,
									// "com.example.app:remote" becomes "com.example.app" and is
									// used for killing, while the full process name is passed to
									// the size query.
									String process = temp.processName.split(":")[0];
									try {
										// Blocks until the previous query's callback or catch has
										// returned the single permit.
										codeSizeSemaphore.acquire();
									} catch (InterruptedException e2) {
										Log.e("InterruptedException", "" + e2.toString());
									}
									// get Cache size
									try {
										// Reflective call to getPackageSizeInfo. The observer adds
										// this package's cache bytes to cacheSize and then
										// releases the permit.
										pm.getClass().getMethod("getPackageSizeInfo", String.class,
												IPackageStatsObserver.class).invoke(pm, packageprocess,
												new IPackageStatsObserver.Stub() {
													public void onGetStatsCompleted(PackageStats pStats, boolean succeeded) throws RemoteException {
														Log.e("pStats.cacheSize", "" + pStats.cacheSize);
														cacheSize = cacheSize + pStats.cacheSize;
														Log.e("cacheSize", "" + cacheSize);
														codeSizeSemaphore.release();
													}
												});
									} catch (Exception e) {
										Log.e("codeSize", "" + e.toString());
										codeSizeSemaphore.release();
									}
									// Compares the full process name, so only an exact match with
									// this one process name is excluded from killing.
									if (!packageprocess.equals("com.guruinfomedia.memory.cache")) {
										activityManager.killBackgroundProcesses(process);
										activityManager.restartPackage(process);
									}
								}
								// This acquire takes the permit back after the last callback, so
								// memory is re-read and the toast is shown only once every size
								// result is in. The semaphore is local to this run, so leaving it
								// with no permits does not affect the next boost.
								try {
									Thread.sleep(10);
									codeSizeSemaphore.acquire();
									old_availableBytes = availableBytes;
									availableBytes = available_mem(M_B_Main_Page.this);
									// The memory figure appears only when free RAM rose. For
									// example, going from 1,000,000,000 to 1,250,000,000 free
									// bytes shows "250.00 MB" along with the cache total.
									if (availableBytes > old_availableBytes) {
										save_old_availableBytes = availableBytes - old_availableBytes;
										Log.e("availableMegs", "" + humanReadableByteCount(availableBytes, true));
										Log.e("old_availableMegs", "" + humanReadableByteCount(old_availableBytes, true));
										Log.e("save_old_availableMegs", "" + humanReadableByteCount(save_old_availableBytes, true));
										Toast memory_saved_msg = Toast.makeText(getApplicationContext(), humanReadableByteCount(save_old_availableBytes, true) + " " + getString(R.string.Memory) + ", " + humanReadableByteCount(cacheSize, true) + " " + getString(R.string.Cache) + " " + getString(R.string.released), Toast.LENGTH_SHORT);
										memory_saved_msg.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
										memory_saved_msg.show();
									} else {
										Toast memory_saved_msg = Toast.makeText(getApplicationContext(), humanReadableByteCount(cacheSize, true) + " " + getString(R.string.Cache) + " " + getString(R.string.released), Toast.LENGTH_SHORT);
										memory_saved_msg.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
										memory_saved_msg.show();
									}

									imgcenter_img.setImageResource(R.drawable.image_200x200);
									imgcenter_back_image.setImageResource(R.drawable.image_300x300);
									imgcenter_img.setVisibility(View.INVISIBLE);
									imgcenter_back_image.setVisibility(View.INVISIBLE);
									if (pw_ram != null) {
										pw_ram.setVisibility(View.VISIBLE);
									}
									// Recomputes the percentage from the post-boost free memory
									// and sets the wheel directly, without running the animation
									// thread.
									percentage = (int) (((availableBytes * 100) / total_ram));
									final int angle = percentage * 360 / 100;
									if (pw_ram != null) {
										pw_ram.setProgress(angle);
										if (display_Style_Unit == 1) {
											pw_ram.setText(percentage + " " + "%");
										} else {
											pw_ram.setText(humanReadableByteCount(availableBytes, true));
										}
									}
								} catch (InterruptedException ex) {
									ex.printStackTrace();
								}
								txtboost.setClickable(true);
							}
						});
					}
				};
				timer_main_page_boost = new Timer();
				timer_main_page_boost.schedule(timerTask_main_page_boost, 7000, 100);
			}
		});

		// Each navigation target can be reached from both its text label and its icon; these
		// listeners only start the named activity.
		imgsetting.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(M_B_Main_Page.this, M_B_Settings.class);
				startActivity(intent);
			}
		});

		txtMemory_Status.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(M_B_Main_Page.this, M_B_Memory_Status.class);
				startActivity(intent);
			}
		});

		imgMemory_Status.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(M_B_Main_Page.this, M_B_Memory_Status.class);
				startActivity(intent);
			}
		});
		txtsystem_info.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(M_B_Main_Page.this, M_B_System_Info.class);
				startActivity(intent);
			}
		});
		imgSystem_info.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(M_B_Main_Page.this, M_B_System_Info.class);
				startActivity(intent);
			}
		});
		imginfo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens this app's store page through a market: URI. If no activity can handle it,
				// a toast is shown instead of crashing.
				Uri uri = Uri.parse("market://details?id=" + getPackageName());
				Intent i = new Intent(Intent.ACTION_VIEW, uri);
				try {
					startActivity(i);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(M_B_Main_Page.this, " unable to find market app", Toast.LENGTH_LONG).show();
				}
			}
		});
		txtTask_Killer.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(M_B_Main_Page.this, M_B_Task_Killer.class);
				startActivity(intent);
			}
		});
		imgTask_Killer.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(M_B_Main_Page.this, M_B_Task_Killer.class);
				startActivity(intent);
			}
		});
	}

	/**
	 * Re-reads the colour and unit preferences each time the activity comes to the foreground. The
	 * wheel is looked up again because onBackPressed may have cleared the static field.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		editor = preferences.edit();

		long total_ram_resume = getTotalRAM();
		Log.e("onResume total_ram", "" + humanReadableByteCount(total_ram_resume, true));
		long availableBytes_resume = available_mem(M_B_Main_Page.this);
		Log.e("onResume availableMegs", "" + humanReadableByteCount(availableBytes_resume, true));

		display_Style_flag = preferences.getBoolean("display_Style_flag", false);
		free_Space_Color = preferences.getInt("free_Space_Color", free_color_code);
		used_Space_Color = preferences.getInt("used_Space_Color", used_color_code);
		display_Style_Unit = preferences.getInt("display_Style_Unit", 1);
		if (pw_ram != null) {
			pw_ram = null;
		}
		pw_ram = (ProgressWheel) findViewById(R.id.progressBarTwo);
		pw_ram.setBarColor(free_Space_Color);
		pw_ram.setRimColor(used_Space_Color);
		// Uses fresh local readings, not the fields, so the wheel reflects memory at resume time.
		// The field percentage is overwritten here too.
		percentage = (int) (((availableBytes_resume * 100) / total_ram_resume));
		final int angle = percentage * 360 / 100;
		// The wheel is redrawn only when display_Style_flag is set. The flag is then cleared with
		// a synchronous commit, so a later resume with the flag still false leaves the wheel
		// untouched.
		if (display_Style_flag) {
			if (pw_ram != null) {
				pw_ram.setProgress(angle);
				if (display_Style_Unit == 1) {
					pw_ram.setText(percentage + " " + "%");
				} else {
					pw_ram.setText(humanReadableByteCount(availableBytes_resume, true));
				}
			}
			editor.putBoolean("display_Style_flag", false);
			editor.commit();
		}
	}

	/**
	 * After the superclass handles the back press, both timers are cancelled and pw_ram is nulled.
	 * The animation thread then finds a null copy and stops drawing.
	 */
	public void onBackPressed() {
		super.onBackPressed();
		if (timer_main_page != null) {
			timer_main_page.cancel();
			timer_main_page = null;
		}
		if (timer_main_page_boost != null) {
			timer_main_page_boost.cancel();
			timer_main_page_boost = null;
		}
		if (pw_ram != null) {
			pw_ram = null;
		}
	}

	/**
	 * Reads only the first line of /proc/meminfo, which Linux makes MemTotal, and splits it on
	 * whitespace. For example, "MemTotal: 3809284 kB" gives the token "3809284", and 3809284 *
	 * 1024L = 3,900,706,816 bytes. The 1024L keeps the multiplication in long. An IOException
	 * returns -1.
	 */
	public static long getTotalRAM() {
		String load = null;
		long initial_memory = -1;

		FileReader reader = null;
		try {
			reader = new FileReader("/proc/meminfo");
			BufferedReader buffer_run;
			buffer_run = new BufferedReader(reader, 8192);
			load = buffer_run.readLine(); // Read one line
			String[] arrayOfStrings = load.split("\\s+");

			// convert from kB to Bytes
			initial_memory = Integer.valueOf(arrayOfStrings[1]) * 1024L;
			Log.e("initial_memory", "" + initial_memory);
			buffer_run.close();
		} catch (IOException e) {
			return -1;
		}
		return initial_memory;
	}

	/**
	 * Returns the first line of /proc/meminfo as text. The rest of the file is read in 1024-byte
	 * chunks and only written to the log.
	 */
	public static String getTotalRAM_old() {
		RandomAccessFile reader = null;
		String load = null;
		try {
			reader = new RandomAccessFile("/proc/meminfo", "r");
			load = reader.readLine(); // Read one line
			byte[] buffer = new byte[1024];
			while (reader.read(buffer) != -1) {
				String str = new String(buffer);
				Log.e("getTotalRAM_old", str);
			}
			reader.close();
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		return load;
	}

	/**
	 * Divides by 1024 up to three times with truncation and appends KB, MB or GB. Commas are
	 * inserted every three digits from the right. For example, 500,000 gives "488KB", and 1,023
	 * gives "1,023" with no suffix.
	 */
	public static String formatSize(long v) {
		String suffix = null;
		if (v >= 1024) {
			suffix = "KB";
			v /= 1024;
			if (v >= 1024) {
				suffix = "MB";
				v /= 1024;
				if (v >= 1024) {
					suffix = "GB";
					v /= 1024;
				}
			}
		}
		// group the digits with commas
		StringBuilder resultBuffer = new StringBuilder(Long.toString(v));
		for (int commaOffset = resultBuffer.length() - 3; commaOffset > 0; commaOffset -= 3) {
			resultBuffer.insert(commaOffset, ',');
		}
		if (suffix != null)
			resultBuffer.append(suffix);
		return resultBuffer.toString();
	}

	@SuppressLint("DefaultLocale")
	public static String humanReadableByteCount(long bytes, boolean si) {
		int unit = si ? 1000 : 1024;
		if (bytes < unit)
			return bytes + " B";
		int exp = (int) (Math.log(bytes) / Math.log(unit));
		String pre = (si ? "kMGTPE" : "KMGTPE").charAt(exp - 1) + (si ? "" : "i");
		return String.format("%.2f %sB", bytes / Math.pow(unit, exp), pre);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press opens the dialog; key repeats do not. That press is consumed
		// here, so it does not reach onBackPressed and finish the activity under the dialog.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			backGrid();
			return true;
		}
		// Every other key, and repeated back events, fall through to the default handling.
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Returns ActivityManager.MemoryInfo.availMem in bytes. It is static so it can be called with
	 * any Context.
	 */
	public static long available_mem(Context context) {
		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		ActivityManager activityManager = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
		activityManager.getMemoryInfo(mi);
		long availableBytes = mi.availMem;
		Log.e("availableMegs", "" + availableBytes);
		return availableBytes;
	}

	@SuppressWarnings("unused")
	private void backGrid() {
		// Builds an untitled dialog with a transparent window background, so only the dialog_app
		// layout's own drawing is visible.
		final Dialog dialog = new Dialog(M_B_Main_Page.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_app);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		TextView tvCancel = (TextView) dialog.findViewById(R.id.tvCancel);
		TextView tvOk = (TextView) dialog.findViewById(R.id.tvOk);

		// The cancel button opens the rate dialog, and both of its buttons leave this activity
		// through onBackPressed. The ok button below only closes the first dialog.
		tvCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				final Dialog dialogRate_App = new Dialog(M_B_Main_Page.this);
				dialogRate_App.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialogRate_App.setContentView(R.layout.dialog_rateapp);
				dialogRate_App.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

				TextView tvCancelRate = (TextView) dialogRate_App.findViewById(R.id.tvCancelRate);
				TextView tvOkRate = (TextView) dialogRate_App.findViewById(R.id.tvOkRate);

				tvOkRate.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Tries the store page and shows a toast if no app can open it. In either
						// case, onBackPressed then leaves the activity.
						Uri uri = Uri.parse("market://details?id=" + getPackageName());
						Intent i = new Intent(Intent.ACTION_VIEW, uri);
						try {
							startActivity(i);
						} catch (ActivityNotFoundException e) {
							Toast.makeText(M_B_Main_Page.this, " unable to find market app", Toast.LENGTH_LONG).show();
						}

						onBackPressed();
						dialogRate_App.dismiss();
					}
				});

				tvCancelRate.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						onBackPressed();
						dialogRate_App.dismiss();

					}
				});

				dialogRate_App.show();

			}
		});

		tvOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
			}
		});

		dialog.show();

	}

	/**
	 * These four lifecycle methods only delegate to the superclass. The timers are cancelled only
	 * by onBackPressed and by their own tasks.
	 */
	@Override
	protected void onStart()

	{
		super.onStart();

	}

	@Override
	protected void onPause() {
		super.onPause();

	}

	@Override
	protected void onStop() {
		super.onStop();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
