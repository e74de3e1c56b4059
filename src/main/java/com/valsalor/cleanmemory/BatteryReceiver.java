/*
 * Whatever broadcast arrives, with no check of its action, it calls
 * M_B_Constant_Data.connectToBatteryService with the given context.
 */
package com.valsalor.cleanmemory;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valsalor.cleanmemory.data.M_B_Constant_Data;

public class BatteryReceiver extends BroadcastReceiver
{

	@Override
	public void onReceive(Context context, Intent intent)
	{
		M_B_Constant_Data.connectToBatteryService(context);
	}

}
