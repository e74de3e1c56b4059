package com.valsalor.cleanmemory;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Shows the processor named in /proc/cpuinfo, the number of cores, the ABIs and cpu0's maximum and
 * minimum frequency.
 */
public class M_B_System_CPU_Info extends M_B_Screen {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showScreen(R.layout.m_b_system_cpu_info, R.string.CPU_Details);

		setRow(R.id.txtProcessor, M_B_System_CPU_Info::getProcessor);
		setRow(R.id.txtCores, () -> String.valueOf(Runtime.getRuntime().availableProcessors()));
		setRow(R.id.txtCPU_ABI, () -> TextUtils.join(", ", Build.SUPPORTED_ABIS));
		setRow(R.id.txtMax_Frequency, () -> getFrequency("cpuinfo_max_freq"));
		setRow(R.id.txtMin_Frequency, () -> getFrequency("cpuinfo_min_freq"));
	}

	/** The processor line is "model name" on x86 and "Processor" on older ARM kernels. */
	private static String getProcessor() throws IOException {
		try (BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"))) {
			String line;
			while ((line = reader.readLine()) != null) {
				if (line.startsWith("model name") || line.startsWith("Processor")) {
					return line.substring(line.indexOf(':') + 1).trim();
				}
			}
		}
		return null;
	}

	/** The cpufreq files hold kHz. */
	private static String getFrequency(String file) throws IOException {
		try (BufferedReader reader = new BufferedReader(new FileReader("/sys/devices/system/cpu/cpu0/cpufreq/" + file))) {
			return Long.parseLong(reader.readLine().trim()) / 1000 + " MHz";
		}
	}
}
