/*
 * Checks the system info screens under Robolectric. The menu must launch each detail screen, and
 * detail screens must fill their text views from Build values, JVM properties and the sensor
 * manager. Tapping a row must open DS_Share_Copy with that row's label and value. DS_Share_Copy is
 * also started directly with extras, so the tests can check Copy and Share. Fakes such as
 * ShadowBuild values and added sensors are set before setupActivity, because the screens read them
 * while being created.
 */
package com.valsalor.cleanmemory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SystemInfoScreensTest {

	/**
	 * Fails with a ClassCastException when the view is not a TextView, and with a
	 * NullPointerException when the id is not in the layout.
	 */
	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** Taps a row and checks that DS_Share_Copy opens with its label and value. */
	static void assertRowShares(Activity screen, int rowId, String label, String value) {
		screen.findViewById(rowId).performClick();
		// getNextStartedActivity takes the launched intent off the shadow's list, so each click's
		// launch is read once and a later call sees the next one.
		Intent intent = shadowOf(screen).getNextStartedActivity();
		assertEquals(DS_Share_Copy.class.getName(), intent.getComponent().getClassName());
		assertEquals(label, intent.getStringExtra("str_lbl"));
		assertEquals(value, intent.getStringExtra("str_data"));
	}

	@Test
	public void menuRowsOpenTheirScreens() {
		M_B_System_Info menu = Robolectric.setupActivity(M_B_System_Info.class);
		// rows and screens are parallel arrays: index i pairs a menu row with the screen it must
		// launch, so both need the same order and length.
		int[] rows = {R.id.txtdeviceinfo1, R.id.txtPlatform_Info1, R.id.txtJVM_Info1, R.id.txtSensor_Details1,
				R.id.txtNetwork_Details1, R.id.txtSim_Details1, R.id.txtCPU_Details1, R.id.txtMemory_Details1};
		Class<?>[] screens = {M_B_System_Device_Info.class, M_B_System_Platform_Info.class, M_B_System_JVM_Info.class,
				M_B_System_sensor_Info.class, M_B_System_Network_Info.class, M_B_System_SIM_Info.class,
				M_B_System_CPU_Info.class, M_B_System_Memory_Details.class};
		for (int i = 0; i < rows.length; i++) {
			menu.findViewById(rows[i]).performClick();
			// The launch is read right after each click to keep the list in step with the loop;
			// for example rows[2] (txtJVM_Info1) must give M_B_System_JVM_Info.
			assertEquals(screens[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void deviceInfoSplitsTheModelFromTheManufacturer() {
		ShadowBuild.setManufacturer("acme");
		ShadowBuild.setModel("Acme Phone 7");
		ShadowBuild.setVersionRelease("15");
		M_B_System_Device_Info screen = Robolectric.setupActivity(M_B_System_Device_Info.class);

		// Worked case: the manufacturer "acme" shows capitalised as "Acme", and the model "Acme
		// Phone 7" loses its leading "Acme ", so the field shows "Phone 7".
		assertEquals("Acme", text(screen, R.id.txtManufacturer));
		assertEquals("Phone 7", text(screen, R.id.txtModel));
		assertEquals("15", text(screen, R.id.txtOS_Version));
		assertEquals("35", text(screen, R.id.txtsdk_Version));
		assertRowShares(screen, R.id.llModel, "Model", "Phone 7");
	}

	@Test
	public void jvmInfoShowsTheProperties() {
		M_B_System_JVM_Info screen = Robolectric.setupActivity(M_B_System_JVM_Info.class);
		// Expected values come from the running JVM's own properties, so the check holds on
		// whatever JVM runs the suite.
		assertEquals(System.getProperty("java.version"), text(screen, R.id.txtJava_Version));
		assertEquals(System.getProperty("java.vm.specification.name"), text(screen, R.id.txtJVM_Specification_Name));
		assertRowShares(screen, R.id.llJava_Vendor, "Java vendor", System.getProperty("java.vendor"));
	}

	@Test
	public void sensorInfoMarksTheSensorsFound() {
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		// Only the light sensor is registered, so light reads "Supported", while the gyroscope,
		// never added, reads "Not supported".
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_LIGHT));
		M_B_System_sensor_Info screen = Robolectric.setupActivity(M_B_System_sensor_Info.class);

		assertEquals("Supported", text(screen, R.id.txtLight_Sensor));
		assertEquals("Not supported", text(screen, R.id.txtGyroscope));
		assertRowShares(screen, R.id.llLight_Sensor, "Light sensor", "Supported");
	}

	/**
	 * Builds DS_Share_Copy as a row would launch it, labelled "Model". A null value leaves out the
	 * str_data extra entirely, to cover a row with no value.
	 */
	private static DS_Share_Copy shareCopy(String value) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DS_Share_Copy.class)
				.putExtra("str_lbl", "Model");
		if (value != null) {
			intent.putExtra("str_data", value);
		}
		return Robolectric.buildActivity(DS_Share_Copy.class, intent).setup().get();
	}

	@Test
	public void copyPutsLabelAndValueOnTheClipboard() {
		DS_Share_Copy screen = shareCopy("Phone 7");
		screen.findViewById(R.id.btn_Copy).performClick();

		ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
		// The clipboard joins label and value with ": ", and the toast wraps that same text in
		// "Copied ... to clipboard".
		assertEquals("Model: Phone 7", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		assertEquals("Copied Model: Phone 7 to clipboard", ShadowToast.getTextOfLatestToast());
		assertTrue(screen.isFinishing());
	}

	@Test
	public void shareSendsTheValueUnderTheLabel() {
		DS_Share_Copy screen = shareCopy("Phone 7");
		screen.findViewById(R.id.btn_Share).performClick();
		// The started activity carries the ACTION_SEND intent under EXTRA_INTENT, as a chooser
		// does, so the send intent is read from that extra.
		Intent send = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		// The subject is the label padded with one space on each side.
		assertEquals(" Model ", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("Phone 7", send.getStringExtra(Intent.EXTRA_TEXT));
		assertTrue(screen.isFinishing());

		// With no str_data extra, the screen shows a single space and shares that same " " as its
		// text.
		screen = shareCopy(null);
		assertEquals(" ", text(screen, R.id.txt_androiddata));
		screen.findViewById(R.id.btn_Share).performClick();
		send = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(" ", send.getStringExtra(Intent.EXTRA_TEXT));
	}
}
