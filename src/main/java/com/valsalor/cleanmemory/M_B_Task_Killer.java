package com.valsalor.cleanmemory;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the running apps, once a package, by their app's label, or by process name when the
 * package is unknown. Tapping one kills its package's background processes, as the boost does,
 * and drops it from the list.
 */
public class M_B_Task_Killer extends M_B_Screen implements AdapterView.OnItemClickListener {

	private ActivityManager activityManager;
	private ArrayAdapter<String> adapter;
	// Package of each row, in the adapter's order
	private final List<String> packages = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showScreen(R.layout.m_b_task_killer, R.string.Task_Killer);

		activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		PackageManager pm = getPackageManager();
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
		// null when no process runs
		List<ActivityManager.RunningAppProcessInfo> procInfo = activityManager.getRunningAppProcesses();
		if (procInfo != null) {
			for (ActivityManager.RunningAppProcessInfo info : procInfo) {
				// "pkg:remote" belongs to the package before the colon
				String pkgName = info.processName.split(":")[0];
				if (packages.contains(pkgName)) {
					continue;
				}
				String label;
				try {
					label = pm.getApplicationLabel(pm.getApplicationInfo(pkgName, 0)).toString();
				} catch (PackageManager.NameNotFoundException e) {
					label = info.processName;
				}
				packages.add(pkgName);
				adapter.add(label);
			}
		}
		ListView lvTask_Killer = (ListView) findViewById(R.id.lvTask_Killer);
		lvTask_Killer.setAdapter(adapter);
		lvTask_Killer.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activityManager.killBackgroundProcesses(packages.remove(position));
		adapter.remove(adapter.getItem(position));
	}
}
