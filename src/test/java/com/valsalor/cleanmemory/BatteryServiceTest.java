/*
 * Drives BatteryService under Robolectric. Each test sends a battery-changed broadcast and idles
 * the main looper. It then checks notification 10000, the main page's static gauge, the stored
 * next-cleaning time, or the package the activity manager shadow last saw killed. Memory readings
 * and the process list come from AppHost helpers. setUp starts one service per test, and tearDown
 * destroys it and resets the static gauge and the kill shadow's value so nothing leaks into the
 * next test.
 */
package com.valsalor.cleanmemory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.preference.PreferenceManager;

import com.valsalor.cleanmemory.data.ProgressWheel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppHost.ShadowKillRecorder.class)
public class BatteryServiceTest {

	/**
	 * One hour in milliseconds, the unit of the cleaning intervals below.
	 */
	private static final long HOUR = 60 * 60 * 1000L;

	private Application app;
	private SharedPreferences preferences;
	private ServiceController<BatteryService> controller;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		preferences = PreferenceManager.getDefaultSharedPreferences(app);
		// Creates the service and delivers one start command (flags 0, start id 1) before every
		// test.
		controller = Robolectric.buildService(BatteryService.class).create().startCommand(0, 1);
	}

	@After
	public void tearDown() {
		// A test that destroys the service itself sets controller to null, so this destroy is
		// skipped.
		if (controller != null) {
			controller.destroy();
		}
		// The gauge is a static field on the main page, so a wheel set in one test would otherwise
		// outlive it.
		M_B_Main_Page.pw_ram = null;
		AppHost.ShadowKillRecorder.availAfterKill = 0;
	}

	/**
	 * Idling the main looper runs the registered receiver, so its effects are in place when the
	 * caller checks them.
	 */
	private void batteryChanged() {
		app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private NotificationManager notifications() {
		return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	/**
	 * The package last passed to killBackgroundProcesses, which is how these tests see whether a
	 * cleaning ran.
	 */
	private String backgroundPackage() {
		return shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).getBackgroundPackage();
	}

	@Test
	public void batteryBroadcastPostsTheNotificationAndMovesTheGauge() {
		M_B_Main_Page.pw_ram = new ProgressWheel(app, null);
		AppHost.setFreeShare(30);
		batteryChanged();

		Notification notification = shadowOf(notifications()).getNotification(10000);
		assertEquals("Memory Status 30%", shadowOf(notification).getContentTitle().toString());
		// Progress is in degrees: 30 % free gives 30 * 360 / 100 = 108.
		assertEquals(30 * 360 / 100, MainPageTest.progressOf(M_B_Main_Page.pw_ram));
		assertEquals("30 %", MainPageTest.textOf(M_B_Main_Page.pw_ram));
	}

	@Test
	public void notificationAfterACleaningGivesTheNewFreeSize() {
		// Free memory is 1.0e9 bytes before the cleaning and 1.4e9 after it. The title and text
		// follow the later value, which shows as "Free 1.40 GB" in units of 1000.
		AppHost.setAvailableMemory(1_000_000_000L);
		AppHost.setProcesses("com.example.app");
		AppHost.ShadowKillRecorder.availAfterKill = 1_400_000_000L;
		batteryChanged();

		Notification notification = shadowOf(notifications()).getNotification(10000);
		assertEquals("Memory Status " + 1_400_000_000L * 100 / M_B_Main_Page.getTotalRAM() + "%", shadowOf(notification).getContentTitle().toString());
		assertEquals("Free 1.40 GB", shadowOf(notification).getContentText().toString());
	}

	@Test
	public void cleaningRunsWhenDueAndSchedulesTheNextByInterval() {
		// The automatic cleaning choices by index: 12, 24, 48, 96 and 168 hours.
		long[] intervals = {12 * HOUR, 24 * HOUR, 48 * HOUR, 96 * HOUR, 168 * HOUR};
		for (int choice = 0; choice < intervals.length; choice++) {
			AppHost.setProcesses("com.example.app" + choice);
			// A stored next time of 0 is in the past, so every round finds a cleaning due. A new
			// process name per round proves that this round's kill happened.
			preferences.edit().putInt("automatic_Memory_Cleaning", choice).putLong("time_milisecond", 0).commit();
			long before = System.currentTimeMillis();
			batteryChanged();

			assertEquals("com.example.app" + choice, backgroundPackage());
			long next = preferences.getLong("time_milisecond", 0);
			// The service reads the clock between before and now, so the next time must fall
			// between those two readings plus the interval.
			assertTrue("interval " + choice, next >= before + intervals[choice] && next <= System.currentTimeMillis() + intervals[choice]);
		}
	}

	@Test
	public void cleaningWaitsUntilItIsDue() {
		// Due an hour ahead, so the broadcast must neither kill the process nor move the stored
		// time.
		long due = System.currentTimeMillis() + HOUR;
		AppHost.setProcesses("com.example.later");
		preferences.edit().putInt("automatic_Memory_Cleaning", 0).putLong("time_milisecond", due).commit();
		batteryChanged();

		assertNotEquals("com.example.later", backgroundPackage());
		assertEquals(due, preferences.getLong("time_milisecond", 0));
	}

	@Test
	public void bootBroadcastStartsTheServiceUnlessItRuns() {
		// Forgets earlier service starts, so only a start caused by the boot broadcast counts.
		shadowOf(app).clearStartedServices();
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(Looper.getMainLooper()).idle();
		// While the service from setUp runs, boot starts nothing.
		assertNull(shadowOf(app).getNextStartedService());

		// Once destroyed, the service no longer counts as running, so the same broadcast must
		// start it.
		controller.destroy();
		controller = null;
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(BatteryService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void boundClientReadsThePercentAndStopsTheNotification() throws Exception {
		AppHost.setFreeShare(55);
		batteryChanged();
		// Binds straight through the controller's service instance rather than through the system.
		IBinder binder = controller.get().onBind(new Intent(app, BatteryService.class));

		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		// Transaction 1 needs the interface token, and its reply holds an exception header before
		// the percent. 55 matches the share set before the broadcast.
		data.writeInterfaceToken("com.valsalor.cleanmemory.Memory_Info");
		binder.transact(1, data, reply, 0);
		reply.setDataPosition(0);
		reply.readException();
		assertEquals(55, reply.readInt());

		data = Parcel.obtain();
		reply = Parcel.obtain();
		data.writeInterfaceToken("com.valsalor.cleanmemory.Memory_Info");
		// Transaction 2 must remove notification 10000.
		binder.transact(2, data, reply, 0);
		assertNull(shadowOf(notifications()).getNotification(10000));
	}
}
