/*
 * Checks that the task killer lists each running package once, by installed label or else by
 * package name. Tapping a row must end that package's background processes and drop the row.
 * Packages and process names are set before setupActivity, because the list is built when the
 * screen is created.
 */
package com.valsalor.cleanmemory;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TaskKillerTest {

	/**
	 * nonLocalizedLabel is the label the package manager returns for the app, and it is what the
	 * list shows.
	 */
	private static void install(String packageName, String label) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = packageName;
		info.applicationInfo.nonLocalizedLabel = label;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
	}

	private static List<String> listed(ListView list) {
		List<String> names = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			names.add((String) list.getAdapter().getItem(i));
		}
		return names;
	}

	@Test
	public void listsRunningAppsAndEndsTheOneTapped() {
		install("com.example.one", "One");
		install("com.example.two", "Two");
		// Worked case: "com.example.two:remote" maps to the package "com.example.two" and shows as
		// "Two", while "com.example.gone", never installed, shows by its package name.
		AppHost.setProcesses("com.example.one", "com.example.two:remote", "com.example.gone");
		M_B_Task_Killer screen = Robolectric.setupActivity(M_B_Task_Killer.class);
		ListView list = (ListView) screen.findViewById(R.id.lvTask_Killer);
		assertEquals(Arrays.asList("One", "Two", "com.example.gone"), listed(list));

		// Position 1 is "Two". The shadow ActivityManager records the package passed to
		// killBackgroundProcesses, here "com.example.two", and the row leaves the adapter.
		list.performItemClick(null, 1, 1);
		ActivityManager am = (ActivityManager) screen.getSystemService(Context.ACTIVITY_SERVICE);
		assertEquals("com.example.two", shadowOf(am).getBackgroundPackage());
		assertEquals(Arrays.asList("One", "com.example.gone"), listed(list));
	}

	@Test
	public void listsAPackageOnceForAllItsProcesses() {
		install("com.acme.mail", "Acme Mail");
		AppHost.setProcesses("com.acme.mail", "com.acme.mail:remote");
		M_B_Task_Killer screen = Robolectric.setupActivity(M_B_Task_Killer.class);
		ListView list = (ListView) screen.findViewById(R.id.lvTask_Killer);
		// Both processes of com.acme.mail collapse to one row, so a single tap empties the list.
		assertEquals(Arrays.asList("Acme Mail"), listed(list));

		list.performItemClick(null, 0, 0);
		assertEquals(0, list.getAdapter().getCount());
	}
}
