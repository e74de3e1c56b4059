/*
 * Looks up the connectivity, telephony and Wi-Fi services once, then fills four rows through
 * setRow; each lambda runs right away, a null or empty result shows not_available and a throwing
 * read leaves the layout's text.
 */
package com.valsalor.cleanmemory;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;

/**
 * Shows the active network's type and state, the network operator's name and the Wi-Fi IP
 * address.
 */
public class M_B_System_Network_Info extends M_B_Screen {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showScreen(R.layout.m_b_system_network_info, R.string.Network_Details);

		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		final TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		final WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		// Null when no network is active, so the type and state lambdas test it before use.
		final NetworkInfo network = connectivityManager.getActiveNetworkInfo();

		setRow(R.id.txtNetwork_Type, () -> network != null ? network.getTypeName() : null);
		setRow(R.id.txtNetwork_State, () -> network != null ? network.getState().toString() : null);
		setRow(R.id.txtNetwork_Operator, telephonyManager::getNetworkOperatorName);
		setRow(R.id.txtIP_Address, () -> ipAddress(wifiManager.getConnectionInfo().getIpAddress()));
	}

	/** The address comes with its first byte lowest; 0 means Wi-Fi has none. */
	private static String ipAddress(int ip) {
		if (ip == 0) {
			return null;
		}
		// Masking with 0xff after each shift drops the sign bits that >> copies in, so each part
		// stays 0 to 255; for example 0x0100A8C0 gives 192.168.0.1.
		return (ip & 0xff) + "." + (ip >> 8 & 0xff) + "." + (ip >> 16 & 0xff) + "." + (ip >> 24 & 0xff);
	}
}
