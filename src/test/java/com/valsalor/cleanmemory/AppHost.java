package com.valsalor.cleanmemory;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.ApplicationPackageManager;
import android.content.Context;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageStats;
import android.os.Looper;
import android.os.RemoteException;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowApplicationPackageManager;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** What the tests set up as a phone would have it: memory, processes and their callbacks. */
final class AppHost {

	private AppHost() {
	}

	/** Sets the free memory that ActivityManager reports, in bytes. */
	static void setAvailableMemory(long availMem) {
		ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
		info.availMem = availMem;
		info.totalMem = M_B_Main_Page.getTotalRAM();
		ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
		shadowOf(am).setMemoryInfo(info);
	}

	/** Free memory whose share of the machine's MemTotal is the given percent, whole. */
	static long setFreeShare(int percent) {
		long availMem = M_B_Main_Page.getTotalRAM() * percent / 100 + 1;
		setAvailableMemory(availMem);
		return availMem;
	}

	static void setProcesses(String... names) {
		List<ActivityManager.RunningAppProcessInfo> processes = new ArrayList<>();
		for (String name : names) {
			ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
			info.processName = name;
			processes.add(info);
		}
		ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
		shadowOf(am).setProcesses(processes);
	}

	/**
	 * Runs the main looper until the condition holds, while the app's timers and threads work. A
	 * main thread that blocks past the time fails, though a test's timeout interrupts it.
	 */
	static void idleUntil(BooleanSupplier condition, long timeoutMillis) throws InterruptedException {
		long end = System.currentTimeMillis() + timeoutMillis;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue("condition not met in " + timeoutMillis + " ms", condition.getAsBoolean() && System.currentTimeMillis() < end + 1000);
	}

	/**
	 * Delivers getPackageSizeInfo's callback from another thread, as a device's binder thread does,
	 * with the stats registered through addPackage. For other names it does what Android 8 and later
	 * do for apps that target below 26: it calls the observer at once with null stats.
	 */
	@Implements(value = ApplicationPackageManager.class, isInAndroidSdk = false)
	public static class ShadowBinderPackageManager extends ShadowApplicationPackageManager {

		@Implementation
		protected void getPackageSizeInfoAsUser(String packageName, int userId, Object observer) {
			Map<String, PackageStats> registered = ReflectionHelpers.getStaticField(ShadowPackageManager.class, "packageStatsMap");
			PackageStats stats = registered.get(packageName);
			if (stats == null) {
				try {
					((IPackageStatsObserver) observer).onGetStatsCompleted(null, false);
				} catch (RemoteException ignored) {
				}
				return;
			}
			Thread binderThread = new Thread(() -> {
				try {
					((IPackageStatsObserver) observer).onGetStatsCompleted(stats, true);
				} catch (Exception e) {
					throw new IllegalStateException(e);
				}
			});
			binderThread.start();
			try {
				binderThread.join();
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	/**
	 * Keeps every package that killBackgroundProcesses names, not only the last one. When
	 * availAfterKill is set, a kill frees memory up to it, as on a phone.
	 */
	@Implements(ActivityManager.class)
	public static class ShadowKillRecorder extends ShadowActivityManager {
		static final List<String> killed = new ArrayList<>();
		static long availAfterKill;

		@Implementation
		@Override
		protected void killBackgroundProcesses(String packageName) {
			killed.add(packageName);
			if (availAfterKill > 0) {
				setAvailableMemory(availAfterKill);
			}
			super.killBackgroundProcesses(packageName);
		}
	}
}
