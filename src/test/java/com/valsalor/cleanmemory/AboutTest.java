/*
 * Robolectric tests for AboutUS: each one clicks a preference through its own listener, drains the
 * main looper, and checks the intent the activity then started or the dialog it showed; the last
 * test checks the list's icon row.
 */
package com.valsalor.cleanmemory;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.preference.Preference;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {

	private AboutUS about;

	@Before
	public void setUp() {
		// setupActivity takes the activity through create, start and resume, so every preference
		// and listener exists; each test gets a fresh activity and an empty queue of started
		// intents.
		about = Robolectric.setupActivity(AboutUS.class);
	}

	private Intent click(String key) {
		Preference preference = about.findPreference(key);
		// Calling the listener directly skips the list's click handling and reaches the
		// preference's own code.
		preference.getOnPreferenceClickListener().onPreferenceClick(preference);
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(about).getNextStartedActivity();
	}

	@Test
	public void contactSendsAnEmailNamingTheApp() {
		// The started intent wraps the send intent in EXTRA_INTENT, as a chooser does, so the test
		// unwraps it first.
		Intent send = click("contactus").getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertArrayEquals(new String[] {"feedback@mail.example"}, send.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("Contact from - Memory Booster", send.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void shareSendsTheEditedText() {
		click("shareapps");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		EditText text = (EditText) dialog.findViewById(R.id.edtName);
		assertEquals("Try Memory Booster to free the memory of your phone: "
				+ "https://play.google.com/store/apps/details?id=com.valsalor.cleanmemory Enjoy!", text.getText().toString());

		// The positive button sends what the field holds when pressed, not the prefilled text.
		text.setText("A good app");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent send = shadowOf(about).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("A good app", send.getStringExtra(Intent.EXTRA_TEXT));
		// The subject's leading space is part of the expected value.
		assertEquals(" Memory Booster Android application", send.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void rateAndMoreAppsOpenTheStore() {
		Intent rate = click("RateThisapp");
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		// Rating uses the market scheme, while more apps opens a web address.
		assertEquals("market://details?id=com.valsalor.cleanmemory", rate.getDataString());
		Intent more = click("MoreApps");
		assertEquals(Intent.ACTION_VIEW, more.getAction());
		assertEquals("https://play.google.com/store/apps/developer?id=ExampleDeveloper", more.getDataString());
	}

	@Test
	public void iconRowBindsItsIcon() {
		ListView list = about.getListView();
		// A null convertView makes the adapter build row 1 fresh; the cast also requires that the
		// icon be a BitmapDrawable.
		ImageView icon = (ImageView) list.getAdapter().getView(1, null, list).findViewById(R.id.icon);
		assertNotNull(((BitmapDrawable) icon.getDrawable()).getBitmap());
	}
}
