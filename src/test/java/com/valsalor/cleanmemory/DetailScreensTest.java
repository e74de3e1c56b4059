/*
 * Opens each system detail screen after setting the platform values it reads. Build fields are set
 * by reflection, and the connectivity, telephony and wifi values through their shadows. The test
 * then checks the shown texts and, through the row-share check from SystemInfoScreensTest, one row
 * per screen. A missing value must show the app's not_available string. CPU and memory
 * expectations are computed from the host's /proc and /sys files, so they match whatever machine
 * runs the tests.
 */
package com.valsalor.cleanmemory;

import static com.valsalor.cleanmemory.SystemInfoScreensTest.assertRowShares;
import static com.valsalor.cleanmemory.SystemInfoScreensTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DetailScreensTest {

	private Context app;
	private String notAvailable;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// The text each field shows when its value is missing.
		notAvailable = app.getString(R.string.not_available);
	}

	private TelephonyManager telephony() {
		return (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
	}

	@Test
	public void platformInfoShowsTheBuild() {
		// Build fields are static finals, so reflection sets them. A null HARDWARE must come out
		// as not available.
		ReflectionHelpers.setStaticField(Build.class, "BOARD", "goldfish");
		ReflectionHelpers.setStaticField(Build.class, "BRAND", "Acme");
		ReflectionHelpers.setStaticField(Build.class, "HARDWARE", null);
		M_B_System_Platform_Info screen = Robolectric.setupActivity(M_B_System_Platform_Info.class);

		assertEquals("Platform Info", text(screen, R.id.txtinfoname));
		assertEquals("goldfish", text(screen, R.id.txtBoard));
		assertEquals(notAvailable, text(screen, R.id.txtHardware));
		// The kernel version is expected to equal the JVM's os.version property.
		assertEquals(System.getProperty("os.version"), text(screen, R.id.txtKernel_Version));
		assertRowShares(screen, R.id.llBrand, "Brand", "Acme");
	}

	@Test
	public void networkInfoShowsTheActiveNetworkAndWifiAddress() throws Exception {
		ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A connected wifi network: type TYPE_WIFI, subtype 0, available, state CONNECTED.
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
		// The shadow leaves the name that a device gives the type unset
		ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
		shadowOf(connectivity).setActiveNetworkInfo(wifi);
		shadowOf(telephony()).setNetworkOperatorName("Example Net");
		WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
		shadowOf(wifiInfo).setInetAddress(InetAddress.getByAddress(new byte[] {10, 0, 0, 7}));
		shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifiInfo);
		M_B_System_Network_Info screen = Robolectric.setupActivity(M_B_System_Network_Info.class);

		assertEquals("WIFI", text(screen, R.id.txtNetwork_Type));
		assertEquals("CONNECTED", text(screen, R.id.txtNetwork_State));
		assertEquals("Example Net", text(screen, R.id.txtNetwork_Operator));
		assertEquals("10.0.0.7", text(screen, R.id.txtIP_Address));
		assertRowShares(screen, R.id.llNetwork_Operator, "Network operator", "Example Net");

		// With no active network and a wifi info without an address, type and IP address both fall
		// back to not available.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(ShadowWifiInfo.newInstance());
		screen = Robolectric.setupActivity(M_B_System_Network_Info.class);
		assertEquals(notAvailable, text(screen, R.id.txtNetwork_Type));
		assertEquals(notAvailable, text(screen, R.id.txtIP_Address));
	}

	@Test
	public void simInfoShowsTheSimAndKeepsGuardedRowsWithoutPermission() {
		// SIM_STATE_READY must be shown as the word Ready.
		shadowOf(telephony()).setSimState(TelephonyManager.SIM_STATE_READY);
		shadowOf(telephony()).setSimOperatorName("Example Mobile");
		shadowOf(telephony()).setSimOperator("00101");
		// An empty country code counts as missing and shows not available.
		shadowOf(telephony()).setSimCountryIso("");
		shadowOf(telephony()).setSimSerialNumber("8900000000000000001");
		M_B_System_SIM_Info screen = Robolectric.setupActivity(M_B_System_SIM_Info.class);

		assertEquals("Ready", text(screen, R.id.txtSIM_State));
		assertEquals("00101", text(screen, R.id.txtSIM_Operator_Code));
		assertEquals(notAvailable, text(screen, R.id.txtSIM_Country));
		assertEquals("8900000000000000001", text(screen, R.id.txtSIM_Serial_Number));
		assertRowShares(screen, R.id.llSIM_Operator_Name, "Operator name", "Example Mobile");

		// Without the phone-state permission, the serial row stays but shows not available, even
		// though a new serial is set.
		shadowOf(telephony()).setReadPhoneStatePermission(false);
		shadowOf(telephony()).setSimSerialNumber("8900000000000000002");
		screen = Robolectric.setupActivity(M_B_System_SIM_Info.class);
		assertEquals(notAvailable, text(screen, R.id.txtSIM_Serial_Number));
	}

	@Test
	public void cpuInfoShowsTheMachinesProcessor() throws Exception {
		// Two ABIs must be joined with a comma and a space.
		ReflectionHelpers.setStaticField(Build.class, "SUPPORTED_ABIS", new String[] {"arm64-v8a", "armeabi-v7a"});
		M_B_System_CPU_Info screen = Robolectric.setupActivity(M_B_System_CPU_Info.class);

		String processor = notAvailable;
		// Takes the first model name or Processor line of the host's cpuinfo and keeps the trimmed
		// part after the first colon. With no such line, the expectation stays not available.
		for (String line : Files.readAllLines(Paths.get("/proc/cpuinfo"))) {
			if (line.startsWith("model name") || line.startsWith("Processor")) {
				processor = line.split(":", 2)[1].trim();
				break;
			}
		}
		// The kernel gives this value in kHz, so dividing by 1000 gives MHz; for example, 3600000
		// becomes 3600 MHz.
		File maxFrequency = new File("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq");
		String frequency = maxFrequency.exists()
				? Long.parseLong(Files.readAllLines(maxFrequency.toPath()).get(0).trim()) / 1000 + " MHz" : notAvailable;

		assertEquals(processor, text(screen, R.id.txtProcessor));
		// Cores must equal the JVM's available processor count.
		assertEquals(String.valueOf(Runtime.getRuntime().availableProcessors()), text(screen, R.id.txtCores));
		assertEquals("arm64-v8a, armeabi-v7a", text(screen, R.id.txtCPU_ABI));
		assertEquals(frequency, text(screen, R.id.txtMax_Frequency));
		assertRowShares(screen, R.id.llCores, "Cores", String.valueOf(Runtime.getRuntime().availableProcessors()));
	}

	@Test
	public void memoryDetailsShowsMeminfo() throws Exception {
		// The first meminfo line is MemTotal in kB, hence the factor 1024. For example, 24576000
		// kB is 25165824000 bytes.
		List<String> meminfo = Files.readAllLines(Paths.get("/proc/meminfo"));
		// "MemTotal:       24576000 kB"
		long memTotal = Long.parseLong(meminfo.get(0).split("\\s+")[1]) * 1024;
		M_B_System_Memory_Details screen = Robolectric.setupActivity(M_B_System_Memory_Details.class);

		// Formats the expected value with the app's own formatter and the true flag, so this
		// checks the value read rather than the formatting.
		String shown = M_B_Main_Page.humanReadableByteCount(memTotal, true);
		assertEquals(shown, text(screen, R.id.txtMemTotal));
		assertRowShares(screen, R.id.llMemTotal, "Total memory", shown);
	}
}
