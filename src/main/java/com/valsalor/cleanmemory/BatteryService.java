/*
 * Service that, while started, listens for battery-change broadcasts. On each one it samples free
 * RAM, updates the static pw_ram widget on M_B_Main_Page when one exists, runs memory_boosting
 * once the stored time_milisecond deadline has passed, and posts a notification showing the free
 * percentage. onStart must run before any broadcast, because it sets preferences, editor and
 * mManager and registers the receiver; onDestroy unregisters it. Bound clients use the Memory_Info
 * binder to read the last computed percentage or to cancel the notification.
 */
package com.valsalor.cleanmemory;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.view.View;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.List;

public class BatteryService extends Service
{
	
	/**
	 * One id is used for both notify and cancel, so each update replaces the same notification.
	 */
	private int APP_ID = 10000;	// Id of notification	
	private int currentPercent = 0;
	private long total_ram,time_milisecond,newtime;
	private int display_Style_Unit,automatic_Memory_Cleaning;
	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;
	public static boolean isRunning = false;
	public static boolean plug_flag=false;
	/**
	 * Passed to freeStorage as the number of bytes requested.
	 */
	private long CACHE_APP = Long.MAX_VALUE;
	private	long availableBytes;

	/**
	 * getPercent returns the cached currentPercent from the last broadcast or boost, or 0 before
	 * either has run.
	 */
	private final Memory_Info.Stub binder = new Memory_Info.Stub()
	{
		@Override
		public int getPercent()
		{
			return getFreePercent();
		}

		@Override
		public void stopNotification()
		{
			removeServiceNotification();
		}
	};

	@Override
	public IBinder onBind(Intent intent)
	{
		return binder;
	}
	@Override
	public void onDestroy() 
	{
		super.onDestroy();
		this.unregisterReceiver(this.mBatInfoReceiver);
		isRunning = false;
		removeServiceNotification();
	}
	
	@Override
	public void onStart(Intent intent, int startId) 
	{		
		super.onStart(intent, startId);
		
		preferences = PreferenceManager.getDefaultSharedPreferences(BatteryService.this);
		editor = preferences.edit();
		// A default of 1 means free memory is shown as a percentage.
		display_Style_Unit = preferences.getInt("display_Style_Unit",1);
		
		String ns = Context.NOTIFICATION_SERVICE;
		mManager = (NotificationManager) getSystemService(ns);
		Log.d("BATTERY_STAT","battery service onCreate");
		isRunning = true;
		// ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the current value
		// at once and the receiver runs straight away.
		this.registerReceiver(this.mBatInfoReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
	}
	private BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver()
    {
		
	@Override
	public void onReceive(Context context, Intent intent)
	{
		// Re-read on each broadcast; it is -1 if /proc/meminfo can't be read.
		total_ram = getTotalRAM();
		ActivityManager actManager = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
		actManager.getMemoryInfo(memInfo);
		availableBytes = memInfo.availMem ;
		Log.e("availableMegs", ""+availableBytes);
		display_Style_Unit = preferences.getInt("display_Style_Unit",1);
		automatic_Memory_Cleaning = preferences.getInt("automatic_Memory_Cleaning",1);
		time_milisecond =preferences.getLong("time_milisecond",0);		
		
		// For example, 1,500,000,000 free of 3,000,000,000 total gives 50 percent, and 50*360/100
		// = 180 degrees of progress; integer division truncates both.
		currentPercent = (int) ((availableBytes*100)/total_ram);
		int progress = (currentPercent*360)/100;
			if(M_B_Main_Page.pw_ram !=null)
			{
				M_B_Main_Page.pw_ram.setProgress(progress);
				// A value of 1 shows a percentage; any other value shows human-readable bytes.
				if(display_Style_Unit ==1)
					M_B_Main_Page.pw_ram.setText(""+currentPercent+" %");
				else			
					M_B_Main_Page.pw_ram.setText(""+M_B_Main_Page.humanReadableByteCount(availableBytes, true));
			}
		
		Log.e("currentTimeMillis()", ""+System.currentTimeMillis());
		Log.e("time_milisecond", ""+time_milisecond);
		
		// The stored deadline defaults to 0, so the first broadcast runs a boost. A setting
		// outside 0 to 4 runs no boost and leaves the deadline as it is.
		if(System.currentTimeMillis() >=time_milisecond){
			if(automatic_Memory_Cleaning==0){
				/*
				 * 12 hours 12*60*60*1000 
				 */					
				memory_boosting(context);
				// The (long) cast makes the arithmetic long; 12 hours is 43,200,000 ms.
				newtime = (long)12*60*60*1000;
				newtime = System.currentTimeMillis()+newtime;
				// commit writes the new deadline before the notification is built.
				editor.putLong("time_milisecond", newtime);
				editor.commit();
			}
			else if(automatic_Memory_Cleaning==1){
				/*
				 * 1 day 24*60*60*1000 
				 */	
				memory_boosting(context);
				// 24 hours is 86,400,000 ms.
				newtime = (long)24*60*60*1000;
				newtime = System.currentTimeMillis()+newtime;
				editor.putLong("time_milisecond", newtime);
				editor.commit();
			}
			
			else if(automatic_Memory_Cleaning==2){
				/*
				 * 2 day 48*60*60*1000 
				 */		
				memory_boosting(context);
				// 2 days is 172,800,000 ms.
				newtime = (long)2*24*60*60*1000;
				newtime = System.currentTimeMillis()+newtime;
				editor.putLong("time_milisecond", newtime);
				editor.commit();
			}
			else if(automatic_Memory_Cleaning==3){
				/*
				 * 4 day 96*60*60*1000 
				 */		
				memory_boosting(context);
				// 4 days is 345,600,000 ms.
				newtime = (long)4*24*60*60*1000;
				newtime = System.currentTimeMillis()+newtime;
				editor.putLong("time_milisecond", newtime);
				editor.commit();
			}


			else if(automatic_Memory_Cleaning==4){
				/*
				 * 7 day 168*60*60*1000 
				 */		
				memory_boosting(context);
				// 7 days is 604,800,000 ms.
				newtime = (long)7*24*60*60*1000;
				newtime = System.currentTimeMillis()+newtime;
				editor.putLong("time_milisecond", newtime);
				editor.commit();
			}
		}
		
	
		
		NotificationCompat.Builder mBuilder =
		        new NotificationCompat.Builder(context);
		Intent resultIntent = new Intent(context,M_B_Main_Page.class);		
		resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);		
		PendingIntent resultPendingIntent = PendingIntent.getActivity( context, 0, resultIntent,0);		
		mBuilder.setContentIntent(resultPendingIntent)
		        .setSmallIcon(R.drawable.icon_32x32)
		        .setTicker(context.getResources().getString(R.string.your_Memory_status))
		        .setWhen(System.currentTimeMillis())
		        .setContentTitle(context.getResources().getString(R.string.Memory_Status)+" "+String.valueOf(currentPercent)+"%")
		        .setContentText(context.getResources().getString(R.string.Free)+" "+M_B_Main_Page.humanReadableByteCount(availableBytes, true));		
		Notification notification = mBuilder.build();
		// Assigning the flags replaces any flags the builder set, and the notification can't be
		// swept away by the user.
		notification.flags = Notification.FLAG_NO_CLEAR;
		mManager.notify(APP_ID,notification);
	}
};
    public void removeServiceNotification()
	{
        mManager.cancel(APP_ID);
    }
    private int getFreePercent()
    {
    	return currentPercent;
    }
    
	/**
	 * Assigned in onStart; the receiver and removeServiceNotification both depend on it.
	 */
	private NotificationManager mManager;
	
	/**
	 * Reads the first line of /proc/meminfo, e.g. "MemTotal: 2048000 kB", splits it on whitespace
	 * and takes field 1. It returns 2048000*1024 = 2,097,152,000 bytes, or -1 on an IOException.
	 */
	public long getTotalRAM() 
	{
	    long totalRAMnoFormat = -1; 
	    String str_ram = null;
	    try 
	    {
	        FileReader fstream = new FileReader("/proc/meminfo");
	        BufferedReader in = new BufferedReader(fstream, 8192);
	        str_ram = in.readLine().split("\\s+")[1];
	        // The 1024L makes the multiply long, so large kB counts can't overflow int.
	        totalRAMnoFormat = Integer.valueOf(str_ram).intValue() * 1024L; // in bytes
	        Log.e("initial_memory", ""+totalRAMnoFormat);
	        in.close();
	    } 
	    catch (IOException e)
	    {       
	     totalRAMnoFormat = -1;
	    }
	    return  totalRAMnoFormat;
	}
	/**
	 * Looks up freeStorage by reflection and calls it with CACHE_APP, ignoring any failure. It
	 * then kills the background processes of each running process's package, re-reads free memory
	 * and refreshes the widget.
	 */
	public void memory_boosting(Context context){				
	ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
	PackageManager pm = getPackageManager();
	// Only methods declared on the runtime PackageManager class are searched; the first one named
	// freeStorage is called, then the loop stops.
	Method[] methods = pm.getClass().getDeclaredMethods();
	for (Method method : methods) 
	{
		Log.e("methods", "" +method.getName());
		if (method.getName().equals("freeStorage"))
		{
			try 
		    {
				method.invoke(pm,CACHE_APP, null);
		    } catch (Exception e)
		    {
		    }
			break;
		}
	}
	
List<ActivityManager.RunningAppProcessInfo> procInfo = am.getRunningAppProcesses();	
		
Log.e("procInfo.size()", ""+procInfo.size());
		for (int i = 0; i < procInfo.size(); i++) 
			{
				ActivityManager.RunningAppProcessInfo apinfo = procInfo.get(i);
				String procName = apinfo.processName;
				// The text before ':' is the package, e.g. "pkg:remote" gives "pkg".
				String[] pkgNameList = apinfo.processName.split(":");
				String pkgName = pkgNameList[0];
				// The one process whose name equals this literal is skipped.
				if(!procName.equals("com.guruinfomedia.memory.cache"))
				{
					am.killBackgroundProcesses(pkgName);
					am.restartPackage(pkgName);
				}
			}
try {
	// Short pause before free memory is measured again.
	Thread.sleep(10);
	
	 availableBytes = BatteryService.available_mem(context);
	
	if(M_B_Main_Page.pw_ram !=null)
		M_B_Main_Page.pw_ram.setVisibility(View.VISIBLE);
	total_ram = getTotalRAM();
	
	// Same percentage and progress formula as in the receiver.
	currentPercent = (int) ((availableBytes*100)/total_ram);
	int progress = (currentPercent*360)/100;
if(M_B_Main_Page.pw_ram !=null)		{
	M_B_Main_Page.pw_ram.setProgress(progress);
	if(display_Style_Unit ==1)
	M_B_Main_Page.pw_ram.setText(""+currentPercent+" %");
	else			
	M_B_Main_Page.pw_ram.setText(""+M_B_Main_Page.humanReadableByteCount(availableBytes, true));
	}
} catch (InterruptedException e) {
	e.printStackTrace();
}
	}
/**
 * Static helper that returns ActivityManager.MemoryInfo.availMem in bytes for any context.
 */
public static long available_mem(Context a){
	ActivityManager actManager = (ActivityManager) a.getSystemService(ACTIVITY_SERVICE);
	ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
	actManager.getMemoryInfo(memInfo);
	long availableBytes = memInfo.availMem ;
	Log.e("availableMegs", ""+availableBytes);
	return availableBytes;
}
}
