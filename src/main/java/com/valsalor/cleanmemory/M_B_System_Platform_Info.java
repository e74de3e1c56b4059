package com.valsalor.cleanmemory;

import android.os.Build;
import android.os.Bundle;

/**
 * Shows the board, brand, hardware, bootloader and build id of android.os.Build, and the kernel
 * version.
 */
public class M_B_System_Platform_Info extends M_B_Screen {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showScreen(R.layout.m_b_system_platform_info, R.string.Platform_Info);

		setRow(R.id.txtBoard, () -> Build.BOARD);
		setRow(R.id.txtBrand, () -> Build.BRAND);
		setRow(R.id.txtHardware, () -> Build.HARDWARE);
		setRow(R.id.txtBootloader, () -> Build.BOOTLOADER);
		setRow(R.id.txtBuild_ID, () -> Build.ID);
		setRow(R.id.txtKernel_Version, () -> System.getProperty("os.version"));
	}
}
