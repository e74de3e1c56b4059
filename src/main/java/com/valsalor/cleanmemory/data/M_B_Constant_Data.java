/*
 * Static helpers with no instance state: one starts BatteryService when its running flag is off,
 * and the rest hand a directory to StatFs to get the data partition's or external storage's total
 * and available size in bytes.
 */
package com.valsalor.cleanmemory.data;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.StatFs;

import com.valsalor.cleanmemory.BatteryService;

import java.io.File;

/**
 * Values and calls that several screens share: the background service's start, and the sizes of
 * internal and external storage in bytes.
 */
public class M_B_Constant_Data {

	public static int screenwidth;

	/** Starts BatteryService unless it already runs. */
	public static void connectToBatteryService(Context context) {
		if (!BatteryService.isRunning) {
			context.startService(new Intent(context, BatteryService.class));
		}
	}

	public static boolean externalMemoryAvailable() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/**
	 * Measures the data partition through StatFs, not RAM.
	 */
	public static long getTotalMemory() {
		return totalBytes(Environment.getDataDirectory());
	}

	public static long getFreeMemory() {
		return availableBytes(Environment.getDataDirectory());
	}

	public static long getTotalExternalMemorySize() {
		return totalBytes(Environment.getExternalStorageDirectory());
	}

	public static long getAvailableExternalMemorySize() {
		return availableBytes(Environment.getExternalStorageDirectory());
	}

	private static long totalBytes(File path) {
		StatFs stat = new StatFs(path.getPath());
		// Long counts keep large volumes from overflowing: 1,000,000 blocks of 4096 bytes give
		// 4,096,000,000, beyond the int range.
		return stat.getBlockCountLong() * stat.getBlockSizeLong();
	}

	private static long availableBytes(File path) {
		StatFs stat = new StatFs(path.getPath());
		// Counts the blocks open to apps, which can be fewer than the free ones.
		return stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
	}
}
