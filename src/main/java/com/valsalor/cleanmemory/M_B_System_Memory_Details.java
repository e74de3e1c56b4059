/*
 * Parses /proc/meminfo once into a map of kB values by name, then fills each row through setRow
 * with one entry in bytes, formatted by M_B_Main_Page.humanReadableByteCount.
 */
package com.valsalor.cleanmemory;

import android.os.Bundle;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Shows MemTotal, MemFree, Buffers, Cached, SwapTotal and SwapFree of /proc/meminfo.
 */
public class M_B_System_Memory_Details extends M_B_Screen {

	// kB by name, as /proc/meminfo gives them
	private final Map<String, Long> memInfo = new HashMap<String, Long>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showScreen(R.layout.m_b_system_memory_details, R.string.Memory_Details);

		// Lines such as "MemTotal:  3882816 kB"
		try (BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"))) {
			String line;
			while ((line = reader.readLine()) != null) {
				// The optional colon and the blanks after it form one separator, so the example
				// splits into MemTotal, 3882816 and kB.
				String[] parts = line.split(":?\\s+");
				if (parts.length > 1) {
					memInfo.put(parts[0], Long.valueOf(parts[1]));
				}
			}
		} catch (IOException | NumberFormatException e) {
			// A value that isn't a number ends the whole read here; entries parsed before it stay
			// in the map.
			Log.e("meminfo", "" + e.toString());
		}

		// setRow calls each lambda at once, so the map must be filled first; an entry the file
		// lacks gives null, which the row shows as not_available.
		setRow(R.id.txtMemTotal, () -> getSize("MemTotal"));
		setRow(R.id.txtMemFree, () -> getSize("MemFree"));
		setRow(R.id.txtBuffers, () -> getSize("Buffers"));
		setRow(R.id.txtCached, () -> getSize("Cached"));
		setRow(R.id.txtSwapTotal, () -> getSize("SwapTotal"));
		setRow(R.id.txtSwapFree, () -> getSize("SwapFree"));
	}

	private String getSize(String name) {
		Long kB = memInfo.get(name);
		return kB != null ? M_B_Main_Page.humanReadableByteCount(kB * 1024, true) : null;
	}
}
