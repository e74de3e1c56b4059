/*
 * Checks the memory status screen's RAM and storage figures. RAM comes from AppHost's free share,
 * and storage from StatFs stats registered for the data and external directories. The texts are
 * checked right after setup, and the wheels after idling until their sweep reaches the end values.
 * External storage shows only when it is mounted and its stats differ from internal storage.
 */
package com.valsalor.cleanmemory;

import static com.valsalor.cleanmemory.SystemInfoScreensTest.text;
import static org.junit.Assert.assertEquals;

import android.os.Environment;
import android.view.View;

import com.valsalor.cleanmemory.data.ProgressWheel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class MemoryStatusTest {

	private static ProgressWheel wheel(M_B_Memory_Status screen, int id) {
		return (ProgressWheel) screen.findViewById(id);
	}

	/** Internal storage: 1000 blocks of 4096 bytes, 250 of them free. */
	private static void registerInternal() {
		// Total is 4096000 bytes (4.10 MB), free 1024000 (1.02 MB) and used 3072000 (3.07 MB), in
		// units of 1000.
		ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 250, 250);
	}

	@Test
	public void showsRamAndInternalStorage() throws Exception {
		long availMem = AppHost.setFreeShare(40);
		long total = M_B_Main_Page.getTotalRAM();
		registerInternal();
		M_B_Memory_Status screen = Robolectric.setupActivity(M_B_Memory_Status.class);

		assertEquals("Total " + M_B_Main_Page.humanReadableByteCount(total, true), text(screen, R.id.txtram_total));
		assertEquals("Free " + M_B_Main_Page.humanReadableByteCount(availMem, true), text(screen, R.id.txtram_free));
		assertEquals("Used " + M_B_Main_Page.humanReadableByteCount(total - availMem, true), text(screen, R.id.txtram_used));
		assertEquals("Total 4.10 MB", text(screen, R.id.txtinternal_total));
		assertEquals("Free 1.02 MB", text(screen, R.id.txtinternal_free));
		assertEquals("Used 3.07 MB", text(screen, R.id.txtinternal_used));

		ProgressWheel ram = wheel(screen, R.id.progressBar_ram);
		ProgressWheel internal = wheel(screen, R.id.progressBar_intarnal);
		AppHost.idleUntil(() -> "40 %".equals(MainPageTest.textOf(ram)) && "25 %".equals(MainPageTest.textOf(internal)), 5000);
		assertEquals(40 * 360 / 100, MainPageTest.progressOf(ram));
		// 25 % free gives 25 * 360 / 100 = 90 degrees.
		assertEquals(90, MainPageTest.progressOf(internal));
	}

	@Test
	public void externalStorageShowsOnlyWhenMountedAndNotAMirror() throws Exception {
		registerInternal();
		// Removed external storage keeps the external row hidden.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		M_B_Memory_Status screen = Robolectric.setupActivity(M_B_Memory_Status.class);
		assertEquals(View.INVISIBLE, screen.findViewById(R.id.llExternal_Memory).getVisibility());

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Mounted but with the same stats as internal, external storage still stays hidden.
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 250, 250);
		screen = Robolectric.setupActivity(M_B_Memory_Status.class);
		assertEquals(View.INVISIBLE, screen.findViewById(R.id.llExternal_Memory).getVisibility());

		// Different stats make it show: 2000 blocks of 4096 bytes give 8.19 MB total with half
		// free.
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 2000, 1000, 1000);
		screen = Robolectric.setupActivity(M_B_Memory_Status.class);
		assertEquals(View.VISIBLE, screen.findViewById(R.id.llExternal_Memory).getVisibility());
		assertEquals("Total 8.19 MB", text(screen, R.id.txtexternal_total));
		assertEquals("Free 4.10 MB", text(screen, R.id.txtexternal_free));
		assertEquals("Used 4.10 MB", text(screen, R.id.txtexternal_used));
		ProgressWheel external = wheel(screen, R.id.progressBar_external);
		AppHost.idleUntil(() -> "50 %".equals(MainPageTest.textOf(external)), 5000);
	}
}
