package com.valsalor.cleanmemory;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

/**
 * Writes the preferences that the other screens read: display_Style_Unit (1 percent, 2 size),
 * free_Space_Color and used_Space_Color, and automatic_Memory_Cleaning (0 twelve hours, 1 one day,
 * 2 two days, 3 four days, 4 seven days). A change of unit or colour sets display_Style_flag, so
 * that the main screen redraws its wheel on return.
 */
public class M_B_Settings extends M_B_Screen implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {

	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;
	private RadioGroup rgDisplay_Unit, rgMemory_Cleaning;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showScreen(R.layout.m_b_settings, R.string.Settings);
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		editor = preferences.edit();
		findViewById(R.id.txtAbout).setOnClickListener(this);

		// The current choices are checked before the listeners are set, so opening writes nothing
		rgDisplay_Unit = (RadioGroup) findViewById(R.id.rgDisplay_Unit);
		rgMemory_Cleaning = (RadioGroup) findViewById(R.id.rgMemory_Cleaning);
		((RadioButton) rgDisplay_Unit.getChildAt(preferences.getInt("display_Style_Unit", 1) - 1)).setChecked(true);
		((RadioButton) rgMemory_Cleaning.getChildAt(preferences.getInt("automatic_Memory_Cleaning", 1))).setChecked(true);
		rgDisplay_Unit.setOnCheckedChangeListener(this);
		rgMemory_Cleaning.setOnCheckedChangeListener(this);

		addSwatches((LinearLayout) findViewById(R.id.llFree_Space_Color), getResources().getColor(R.color.bar_bg_color));
		addSwatches((LinearLayout) findViewById(R.id.llUsed_Space_Color), getResources().getColor(R.color.rim_bg_color));
	}

	/** One swatch a colour; the row's tag names its preference, and the chosen swatch is ticked. */
	private void addSwatches(LinearLayout row, int defaultColor) {
		int current = preferences.getInt((String) row.getTag(), defaultColor);
		int size = getResources().getDimensionPixelSize(R.dimen.swatch_size);
		for (int color : getResources().getIntArray(R.array.swatch_colors)) {
			TextView swatch = new TextView(this);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
			params.rightMargin = size / 4;
			swatch.setLayoutParams(params);
			swatch.setGravity(Gravity.CENTER);
			swatch.setTextColor(Color.WHITE);
			swatch.setTypeface(Typeface.DEFAULT_BOLD);
			swatch.setTextSize(20);
			swatch.setBackgroundColor(color);
			swatch.setTag(color);
			swatch.setText(color == current ? getString(R.string.Chosen) : "");
			swatch.setOnClickListener(this);
			row.addView(swatch);
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		int index = group.indexOfChild(group.findViewById(checkedId));
		if (group == rgDisplay_Unit) {
			editor.putInt("display_Style_Unit", index + 1);
			editor.putBoolean("display_Style_flag", true);
		} else {
			editor.putInt("automatic_Memory_Cleaning", index);
		}
		editor.commit();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.txtAbout) {
			startActivity(new Intent(M_B_Settings.this, AboutUS.class));
		} else {
			// a colour swatch
			ViewGroup row = (ViewGroup) v.getParent();
			for (int i = 0; i < row.getChildCount(); i++) {
				((TextView) row.getChildAt(i)).setText("");
			}
			((TextView) v).setText(getString(R.string.Chosen));
			editor.putInt((String) row.getTag(), (Integer) v.getTag());
			editor.putBoolean("display_Style_flag", true);
			editor.commit();
		}
	}
}
