package com.valsalor.cleanmemory;

import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;

/**
 * Shows the SIM's state, operator name, operator code, country and serial number. A read that the
 * phone-state permission guards leaves its row as the layout has it when the permission is missing.
 */
public class M_B_System_SIM_Info extends M_B_Screen {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showScreen(R.layout.m_b_system_sim_info, R.string.SIM_Details);

		final TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		// Indexed by the TelephonyManager.SIM_STATE_ constants
		final String[] simStates = getResources().getStringArray(R.array.sim_states);

		setRow(R.id.txtSIM_State, () -> simStates[telephonyManager.getSimState()]);
		setRow(R.id.txtSIM_Operator_Name, telephonyManager::getSimOperatorName);
		setRow(R.id.txtSIM_Operator_Code, telephonyManager::getSimOperator);
		setRow(R.id.txtSIM_Country, telephonyManager::getSimCountryIso);
		setRow(R.id.txtSIM_Serial_Number, telephonyManager::getSimSerialNumber);
	}
}
