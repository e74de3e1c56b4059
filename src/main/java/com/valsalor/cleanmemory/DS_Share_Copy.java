/*
 * Shows one labelled value passed in the launching intent, under the extras "str_lbl" and
 * "str_data", and offers two actions: copy it to the clipboard or share it as plain text. Either
 * action ends the activity after it runs. A null value is replaced by a single space first, so the
 * clipboard text, toast and share text never contain the word "null". On create, a width is also
 * derived from the saved device-size flag and the screen width held in M_B_Constant_Data.
 */
package com.valsalor.cleanmemory;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valsalor.cleanmemory.data.M_B_Constant_Data;

public class DS_Share_Copy extends Activity {
	private TextView btn_Copy, btn_Share;
	private TextView lbl_androiddata, txt_androiddata;
	private String str_data, str_lbl;
	private int devicesize_flag;
	private LinearLayout ll_share_main;
	private int new_width;
	private SharedPreferences preferences;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share_copy);

		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		// When "devicesize_flag" was never saved, it reads as 2, the same as a phone-sized device.
		devicesize_flag = preferences.getInt("devicesize_flag", 2);

		// For flags 1 and 2 the margin depends on the screen. A 320 px screen gives 270, and a 720
		// px screen gives 620. Any other flag always subtracts 100.
		if (devicesize_flag == 2 || devicesize_flag == 1) {
			if (M_B_Constant_Data.screenwidth < 480) {
				new_width = M_B_Constant_Data.screenwidth - 50;
			} else {
				new_width = M_B_Constant_Data.screenwidth - 100;
			}
		} else {
			new_width = M_B_Constant_Data.screenwidth - 100;
		}
		LinearLayout.LayoutParams myLayoutParams = new LinearLayout.LayoutParams(new_width,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		btn_Copy = (TextView) findViewById(R.id.btn_Copy);
		btn_Share = (TextView) findViewById(R.id.btn_Share);
		// getExtras() is used directly, so this activity expects to be started with an intent that
		// carries extras.
		Bundle bundle = getIntent().getExtras();
		str_data = bundle.getString("str_data");
		str_lbl = bundle.getString("str_lbl");

		lbl_androiddata = (TextView) findViewById(R.id.lbl_androiddata);
		txt_androiddata = (TextView) findViewById(R.id.txt_androiddata);

		lbl_androiddata.setText(str_lbl);

		// The field itself is overwritten with a space, not just the text view. This keeps the
		// copy and share handlers from seeing null.
		if (str_data != null) {
			txt_androiddata.setText(str_data);
		} else {
			str_data = " ";
			txt_androiddata.setText(" ");
		}

		btn_Copy.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					// This uses the older android.text.ClipboardManager and its setText. A label
					// "Model" with value "X" puts "Model: X" on the clipboard.
					ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
					clipboard.setText(str_lbl + ": " + str_data);

					Toast.makeText(
							DS_Share_Copy.this,
							getResources().getString(R.string.Copied) + " "
									+ str_lbl + ": " + str_data
									+ getResources().getString(R.string.to_clipboard),
							Toast.LENGTH_SHORT).show();
				} catch (Exception e) {
					Toast.makeText(
							DS_Share_Copy.this,
							getResources().getString(R.string.not_copied_Try_again),
							Toast.LENGTH_SHORT).show();
				}
				finish();
			}
		});
		btn_Share.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(android.content.Intent.ACTION_SEND);
				i.setType("text/plain");
				String strText = str_data;
				// The subject carries the label padded with spaces, and the body carries the
				// value. The recipient extra is an empty string.
				i.putExtra(android.content.Intent.EXTRA_EMAIL, "");
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra(android.content.Intent.EXTRA_SUBJECT, " " + str_lbl
						+ " ");
				i.putExtra(android.content.Intent.EXTRA_TEXT, strText);
				// If no app can handle the chooser, ActivityNotFoundException is swallowed, and
				// the activity finishes without feedback.
				try {
					startActivity(Intent.createChooser(i, "Send Message..."));
				} catch (ActivityNotFoundException ex) {
				}
				finish();
			}
		});

	}

}
