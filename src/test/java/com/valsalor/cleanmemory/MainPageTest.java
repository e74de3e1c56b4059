/*
 * Tests the main page activity. It covers the gauge sweep and the later start of BatteryService,
 * and the boost that kills background processes and reports freed memory and cache in a toast. It
 * also covers navigation to the other screens and the store, the two-step exit dialog, and the
 * redraw flag in preferences. Package stats and kills go through the AppHost shadows named in
 * @Config. setUp clears the recorded kills and the service's static running flag, since both
 * persist across tests in one JVM. progressOf and textOf read the wheel's private fields and are
 * shared with other test classes.
 */
package com.valsalor.cleanmemory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageStats;
import android.preference.PreferenceManager;
import android.view.KeyEvent;

import com.valsalor.cleanmemory.data.ProgressWheel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AppHost.ShadowBinderPackageManager.class, AppHost.ShadowKillRecorder.class})
public class MainPageTest {

	private Application app;
	private SharedPreferences preferences;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		preferences = PreferenceManager.getDefaultSharedPreferences(app);
		BatteryService.isRunning = false;
		AppHost.ShadowKillRecorder.killed.clear();
	}

	private static ProgressWheel wheel(M_B_Main_Page page) {
		return (ProgressWheel) page.findViewById(R.id.progressBarTwo);
	}

	// Progress is in degrees of a full 360 circle; text is the string drawn in the centre.
	static int progressOf(ProgressWheel wheel) {
		return ReflectionHelpers.getField(wheel, "progress");
	}

	static String textOf(ProgressWheel wheel) {
		return ReflectionHelpers.getField(wheel, "text");
	}

	@Test
	public void gaugeShowsFreeShareThenStartsBatteryService() throws Exception {
		AppHost.setFreeShare(40);
		M_B_Main_Page page = Robolectric.setupActivity(M_B_Main_Page.class);

		// The wheel sweeps to the free share from 3 s on, then the service is started
		AppHost.idleUntil(() -> progressOf(wheel(page)) == 40 * 360 / 100, 10000);
		// A service start must appear within 2 s after the sweep ends.
		AppHost.idleUntil(() -> shadowOf(app).peekNextStartedService() != null, 2000);
		assertEquals(BatteryService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
	}

	/** Boosts with two running processes, one of them a secondary process; returns the page. */
	private M_B_Main_Page boost(long availBefore, long availAfter) throws Exception {
		// The :remote suffix marks a secondary process, and the expected kills carry only the
		// package name.
		AppHost.setProcesses("com.example.one", "com.example.two:remote");
		PackageInfo one = new PackageInfo();
		one.packageName = "com.example.one";
		PackageStats stats = new PackageStats("com.example.one");
		// One package's 2000 bytes of cache shows as 2.00 kB; the other package has no stats.
		stats.cacheSize = 2000;
		shadowOf(app.getPackageManager()).addPackage(one, stats);
		AppHost.setAvailableMemory(availBefore);
		M_B_Main_Page page = Robolectric.setupActivity(M_B_Main_Page.class);

		page.findViewById(R.id.txtboost).performClick();
		// Free memory rises only after the click, so the freed memory is the difference. Both
		// callers pass 1.0e9 and 1.5e9, giving 500.00 MB in units of 1000.
		AppHost.setAvailableMemory(availAfter);
		AppHost.idleUntil(() -> ShadowToast.getLatestToast() != null, 12000);

		assertEquals(new HashSet<>(Arrays.asList("com.example.one", "com.example.two")), new HashSet<>(AppHost.ShadowKillRecorder.killed));
		assertEquals("500.00 MB Memory, 2.00 kB Cache released", ShadowToast.getTextOfLatestToast());
		// The button must be clickable again once the boost has finished.
		assertTrue(page.findViewById(R.id.txtboost).isClickable());
		return page;
	}

	@Test
	public void boostKillsBackgroundProcessesAndShowsFreePercent() throws Exception {
		long after = 1_500_000_000L;
		M_B_Main_Page page = boost(1_000_000_000L, after);
		// The centre shows after * 100 / total, cut to an integer, then a space and %.
		assertEquals((int) (after * 100 / M_B_Main_Page.getTotalRAM()) + " %", textOf(wheel(page)));
	}

	@Test
	public void boostShowsFreeSizeWhenTheUnitIsSize() throws Exception {
		// Stored unit 2 makes the centre show the free size instead of a percent.
		preferences.edit().putInt("display_Style_Unit", 2).commit();
		M_B_Main_Page page = boost(1_000_000_000L, 1_500_000_000L);
		assertEquals("1.50 GB", textOf(wheel(page)));
	}

	@Test(timeout = 20000)
	public void boostGoesOnWhenPackageSizeQueriesFail() throws Exception {
		// Neither package has stats, so each size query throws; a blocked boost is cut at 20 s
		AppHost.setProcesses("com.example.three", "com.example.four:remote");
		M_B_Main_Page page = Robolectric.setupActivity(M_B_Main_Page.class);
		page.findViewById(R.id.txtboost).performClick();
		AppHost.idleUntil(() -> ShadowToast.getLatestToast() != null, 12000);

		assertEquals(new HashSet<>(Arrays.asList("com.example.three", "com.example.four")), new HashSet<>(AppHost.ShadowKillRecorder.killed));
		// With free memory unchanged, the toast leaves out the memory part and reports only 0 B of
		// cache.
		assertEquals("0 B Cache released", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void navigationOpensEachScreenAndTheStore() {
		M_B_Main_Page page = Robolectric.setupActivity(M_B_Main_Page.class);
		// The text and image of each entry lead to the same screen; ids and screens are paired by
		// index.
		int[] ids = {R.id.txtMemory_Status, R.id.imgMemory_Status, R.id.txtsystem_info, R.id.imgSystem_info,
				R.id.txtTask_Killer, R.id.imgTask_Killer, R.id.imgsetting};
		Class<?>[] screens = {M_B_Memory_Status.class, M_B_Memory_Status.class, M_B_System_Info.class, M_B_System_Info.class,
				M_B_Task_Killer.class, M_B_Task_Killer.class, M_B_Settings.class};
		for (int i = 0; i < ids.length; i++) {
			page.findViewById(ids[i]).performClick();
			assertEquals(screens[i].getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
		}

		page.findViewById(R.id.imginfo).performClick();
		Intent store = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.valsalor.cleanmemory", store.getDataString());

		// With checkActivities on, an intent that no activity resolves fails to start, so the
		// store link must fall back to a toast.
		shadowOf(app).checkActivities(true);
		page.findViewById(R.id.imginfo).performClick();
		assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
		// Leaving cancels the wheel's 3 s timer, so it fires in no later test
		page.onBackPressed();
	}

	@Test
	public void backKeyAsksToExitThenToRateThenCloses() {
		M_B_Main_Page page = Robolectric.setupActivity(M_B_Main_Page.class);
		// A full back key press, down then up, must open the exit dialog without finishing the
		// page.
		page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		Dialog exit = ShadowDialog.getLatestDialog();
		assertTrue(exit.isShowing());
		assertFalse(page.isFinishing());

		// Cancelling the exit dialog leads to the rate dialog, and cancelling that finishes the
		// page.
		exit.findViewById(R.id.tvCancel).performClick();
		Dialog rate = ShadowDialog.getLatestDialog();
		assertTrue(rate.findViewById(R.id.tvOkRate) != null);
		assertFalse(page.isFinishing());

		rate.findViewById(R.id.tvCancelRate).performClick();
		assertTrue(page.isFinishing());
	}

	@Test
	public void resumeRedrawsTheWheelOnceWhenTheFlagIsSet() {
		// The flag asks the page to redraw the wheel on resume; unit 2 makes it show the free
		// size.
		preferences.edit().putBoolean("display_Style_flag", true).putInt("display_Style_Unit", 2).commit();
		AppHost.setAvailableMemory(1_500_000_000L);
		ActivityController<M_B_Main_Page> controller = Robolectric.buildActivity(M_B_Main_Page.class).setup();
		ProgressWheel wheel = wheel(controller.get());
		assertEquals("1.50 GB", textOf(wheel));
		// The page must clear the flag after redrawing.
		assertFalse(preferences.getBoolean("display_Style_flag", true));

		wheel.setText("before");
		// With the flag cleared, a later resume must leave the wheel's text as set.
		controller.pause().resume();
		assertEquals("before", textOf(wheel));
		controller.get().onBackPressed();
	}
}
