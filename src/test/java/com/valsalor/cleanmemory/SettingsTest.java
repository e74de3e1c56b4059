/*
 * Checks that the settings screen shows the stored choices and writes each radio and swatch choice
 * to its preference. It also checks that the main page, brought back after settings close, uses
 * the chosen unit and colours. Unit and colour changes set display_Style_flag, which the main page
 * reads on resume to redraw its wheel.
 */
package com.valsalor.cleanmemory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.graphics.Paint;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.valsalor.cleanmemory.data.ProgressWheel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	private SharedPreferences preferences;
	private int[] swatches;

	@Before
	public void setUp() {
		preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
		// The swatch colours by position; stored colour preferences are compared against these.
		swatches = RuntimeEnvironment.getApplication().getResources().getIntArray(R.array.swatch_colors);
	}

	/**
	 * Clicks the button at index like a user tap, so the group's listener writes the preference.
	 */
	private static void choose(M_B_Settings settings, int groupId, int index) {
		((RadioButton) ((RadioGroup) settings.findViewById(groupId)).getChildAt(index)).performClick();
	}

	private static TextView swatch(M_B_Settings settings, int rowId, int index) {
		return (TextView) ((ViewGroup) settings.findViewById(rowId)).getChildAt(index);
	}

	@Test
	public void eachChoiceLandsInItsPreference() {
		// A stored choice of 3 and the fifth colour must come back checked and ticked.
		preferences.edit().putInt("automatic_Memory_Cleaning", 3).putInt("used_Space_Color", swatches[4]).commit();
		M_B_Settings settings = Robolectric.setupActivity(M_B_Settings.class);
		assertTrue(((RadioButton) ((RadioGroup) settings.findViewById(R.id.rgMemory_Cleaning)).getChildAt(3)).isChecked());
		// With no stored unit, the first unit button is checked.
		assertTrue(((RadioButton) ((RadioGroup) settings.findViewById(R.id.rgDisplay_Unit)).getChildAt(0)).isChecked());
		assertEquals("✓", swatch(settings, R.id.llUsed_Space_Color, 4).getText().toString());

		for (int choice = 0; choice < 5; choice++) {
			choose(settings, R.id.rgMemory_Cleaning, choice);
			assertEquals(choice, preferences.getInt("automatic_Memory_Cleaning", -1));
		}
		// Changing the cleaning interval must not set the redraw flag.
		assertTrue(!preferences.contains("display_Style_flag"));

		choose(settings, R.id.rgDisplay_Unit, 1);
		// The second unit button stores 2, not its index 1.
		assertEquals(2, preferences.getInt("display_Style_Unit", 0));
		assertTrue(preferences.getBoolean("display_Style_flag", false));

		// Cleared so that the swatch clicks must set the flag again.
		preferences.edit().putBoolean("display_Style_flag", false).commit();
		swatch(settings, R.id.llFree_Space_Color, 2).performClick();
		swatch(settings, R.id.llUsed_Space_Color, 5).performClick();
		assertEquals(swatches[2], preferences.getInt("free_Space_Color", 0));
		assertEquals(swatches[5], preferences.getInt("used_Space_Color", 0));
		assertTrue(preferences.getBoolean("display_Style_flag", false));
		// Choosing a new used colour must clear the tick from the old one.
		assertEquals("", swatch(settings, R.id.llUsed_Space_Color, 4).getText().toString());

		settings.findViewById(R.id.txtAbout).performClick();
		assertEquals(AboutUS.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void mainScreenComesBackInTheChosenUnitAndColours() {
		AppHost.setAvailableMemory(1_500_000_000L);
		ActivityController<M_B_Main_Page> main = Robolectric.buildActivity(M_B_Main_Page.class).setup();
		// Stopped so that coming back runs restart and then resume.
		main.pause().stop();

		M_B_Settings settings = Robolectric.setupActivity(M_B_Settings.class);
		choose(settings, R.id.rgDisplay_Unit, 1);
		swatch(settings, R.id.llFree_Space_Color, 4).performClick();
		swatch(settings, R.id.llUsed_Space_Color, 5).performClick();
		settings.onBackPressed();

		main.restart().resume();
		ProgressWheel wheel = (ProgressWheel) main.get().findViewById(R.id.progressBarTwo);
		assertEquals("1.50 GB", MainPageTest.textOf(wheel));
		// The free colour must paint the bar, and the used colour the rim.
		assertEquals(swatches[4], ((Paint) ReflectionHelpers.getField(wheel, "barPaint")).getColor());
		assertEquals(swatches[5], ((Paint) ReflectionHelpers.getField(wheel, "rimPaint")).getColor());
		// Leaving cancels the wheel's 3 s timer, so it fires in no later test
		main.get().onBackPressed();
	}
}
