/*
 * Shows a device-information screen. In onCreate it reads manufacturer, model, OS release, SDK
 * level, Android ID, telephony device ID, screen resolution and density, and writes each into its
 * TextView; each read sits in its own try block, so a failing read only logs. Tapping any row
 * starts DS_Share_Copy with that row's label and value as the extras "str_lbl" and "str_data". The
 * model text comes from getDevice_MODEL, which always starts with the capitalized manufacturer;
 * onCreate then splits that prefix off again. dialogCopy_Share reads the same two extras from this
 * activity's own intent and shows a dialog whose buttons copy "label: value" to the clipboard or
 * send it through a share chooser, then finish the activity.
 */
package com.valsalor.cleanmemory;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.ClipboardManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Views are looked up once in onCreate and filled there, and onResume does nothing more, so the
 * values shown are those read when the screen was created.
 */
public class M_B_System_Device_Info extends Activity {

    private RelativeLayout imgbtnback1;
    private ImageButton imgbtnback;
    private TextView txtinfoname, txtManufacturer, txtModel, txtDevice_ID, txtAndroid_ID, txtOS_Version, txtsdk_Version, txtScreen_Resolution, txtScreen_Density;
    /**
     * Obtained in onCreate and used only for the device ID read.
     */
    private TelephonyManager telephonyManager;

    private int new_width, devicesize_flag;

    /**
     * Set by dialogCopy_Share and read by its two button listeners; the row listeners in onCreate
     * use local variables of the same names instead.
     */
    private String str_data, str_lbl;
    private TextView btn_Copy, btn_Share;
    private SharedPreferences preferences;

    private TextView lblManufacturer, lblModel, lblDevice_ID, lblAndroid_ID, lblOS_Version, lblsdk_Version, lblScreen_Resolution, lblScreen_Density;
    private LinearLayout llManufacturer, llModel, llDevice_ID, llAndroid_ID, llOS_Version, llsdk_Version, llScreen_Resolution, llScreen_Density;
    private TextView txt_androiddata, lbl_androiddata;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.m_b_system_device_info);

        //google admob
        AdView mAdView = (AdView) findViewById(R.id.adView);

        // Network extras passed to the AdMob adapter so the banner asks for ads rated no higher
        // than "T".
        Bundle extras = new Bundle();
        extras.putString("max_ad_content_rating", "T");// "G", "PG", "T" or "MA"
        AdRequest adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();
        // The banner view comes from the layout, so this must run after setContentView.
        mAdView.loadAd(adRequest);

        imgbtnback = (ImageButton) findViewById(R.id.imgbtnback);
        imgbtnback1 = (RelativeLayout) findViewById(R.id.imgbtnback1);

        txtinfoname = (TextView) findViewById(R.id.txtinfoname);
        txtManufacturer = (TextView) findViewById(R.id.txtManufacturer);
        txtModel = (TextView) findViewById(R.id.txtModel);
        txtDevice_ID = (TextView) findViewById(R.id.txtDevice_ID);
        txtAndroid_ID = (TextView) findViewById(R.id.txtAndroid_ID);
        txtOS_Version = (TextView) findViewById(R.id.txtOS_Version);
        txtsdk_Version = (TextView) findViewById(R.id.txtsdk_Version);
        txtScreen_Resolution = (TextView) findViewById(R.id.txtScreen_Resolution);
        txtScreen_Density = (TextView) findViewById(R.id.txtScreen_Density);

        lblAndroid_ID = (TextView) findViewById(R.id.lblAndroid_ID);
        lblDevice_ID = (TextView) findViewById(R.id.lblDevice_ID);
        lblManufacturer = (TextView) findViewById(R.id.lblManufacturer);
        lblModel = (TextView) findViewById(R.id.lblModel);
        lblOS_Version = (TextView) findViewById(R.id.lblOS_Version);
        lblsdk_Version = (TextView) findViewById(R.id.lblsdk_Version);
        lblScreen_Resolution = (TextView) findViewById(R.id.lblScreen_Resolution);
        lblScreen_Density = (TextView) findViewById(R.id.lblScreen_Density);


        llAndroid_ID = (LinearLayout) findViewById(R.id.llAndroid_ID);
        llDevice_ID = (LinearLayout) findViewById(R.id.llDevice_ID);
        llManufacturer = (LinearLayout) findViewById(R.id.llManufacturer);
        llModel = (LinearLayout) findViewById(R.id.llModel);
        llOS_Version = (LinearLayout) findViewById(R.id.llOS_Version);
        llsdk_Version = (LinearLayout) findViewById(R.id.llsdk_Version);
        llScreen_Resolution = (LinearLayout) findViewById(R.id.llScreen_Resolution);
        llScreen_Density = (LinearLayout) findViewById(R.id.llScreen_Density);


        txtinfoname.setText(getString(R.string.Device_Info));

        // The back area calls onBackPressed, so it behaves the same as the system back key,
        // including the finish() there.
        imgbtnback1.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        telephonyManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);


        // Each field is read inside its own try block, so an exception in one read leaves the
        // fields before and after it unaffected, and a failed field keeps its text from the
        // layout.
        try {

            // capitalize turns a null or empty manufacturer into an empty string, so this value
            // reaches the split as a string.
            String str_menufacture = getDevice_MANUFACTURER();
            if (str_menufacture != null) {
                // getDevice_MODEL puts the capitalized manufacturer at the front when the model
                // lacks it. For example, "samsung" with "SM-G991B" gives "Samsung SM-G991B", and
                // the split below gives ["", "SM-G991B"].
                String str_model = getDevice_MODEL();

                // Splitting on the manufacturer plus a space leaves the model alone in the last
                // part. For example, "Google" and "Google Pixel 5" give ["", "Pixel 5"]. The split
                // pattern is a regular expression, and the limit keeps up to one part per character.
                String[] str_model_array = str_model.split(str_menufacture + " ", str_model.length());
                // A model with no "manufacturer " prefix, such as "Pixel 5", yields one part, the
                // whole model.
                String str_model_details = str_model_array[str_model_array.length - 1];

                // The manufacturer is shown in its capitalized form, such as "Samsung".
                txtManufacturer.setText(str_menufacture);
                if (str_model_details != null) {
                    txtModel.setText(str_model_details);
                } else {
                    txtModel.setText(getResources().getString(R.string.not_available));
                }

            } else {
                txtManufacturer.setText(getResources().getString(R.string.not_available));
            }
        } catch (Exception e) {
            Log.e("str_menufacture", "" + e.toString());

        }

        try {
            String myVersion = Build.VERSION.RELEASE; // e.g. myVersion := "1.6"
            if (myVersion != null) {
                Log.e("myVersion", "" + myVersion);
                txtOS_Version.setText(myVersion);
            } else {
                txtOS_Version.setText(getResources().getString(R.string.not_available));
            }
        } catch (Exception e) {
            Log.e("myVersion", "" + e.toString());
        }

        try {
            int sdkVersion = Build.VERSION.SDK_INT; // e.g. sdkVersion := 4;
            // A zero SDK level is shown as not_available; any other value is shown as a decimal
            // number, such as "33".
            if (sdkVersion != 0) {
                Log.e("DeviceSoftwareVersion", "" + sdkVersion);
                txtsdk_Version.setText("" + sdkVersion);
            } else {
                txtsdk_Version.setText(getResources().getString(R.string.not_available));
            }
        } catch (Exception e) {
            Log.e("sdkVersion", "" + e.toString());
        }

        try {
            // The Android ID is read through the base context's content resolver; a null result
            // shows not_available instead.
            String android_id = Settings.Secure.getString(getBaseContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            if (android_id != null) {
                Log.e("android_id", android_id);
                txtAndroid_ID.setText(android_id);
            } else {
                txtAndroid_ID.setText(getResources().getString(R.string.not_available));
            }
        } catch (Exception e) {
            Log.e("ANDROID_ID", "" + e.toString());
        }

        try {
            // If this call throws, as it can without phone-state permission, the catch below only
            // logs, and the field keeps whatever text the layout gave it.
            String device_id = telephonyManager.getDeviceId();
            if (device_id != null) {
                Log.e("device_id", "" + device_id);
                txtDevice_ID.setText(device_id);
            } else {
                txtDevice_ID.setText(getResources().getString(R.string.not_available));
            }
        } catch (Exception e) {
            Log.e("device_id", "" + e.toString());

        }
        try {
            DisplayMetrics metrics = new DisplayMetrics();
            // The metrics describe the default display of this activity's window. For example,
            // 1080 by 2340 pixels at 440 dpi shows "1080 x 2340 px" and "440 dpi".
            getWindowManager().getDefaultDisplay().getMetrics(metrics);

            int str_height = metrics.heightPixels;
            int wwidth = metrics.widthPixels;
            int dens = metrics.densityDpi;
            Log.e("height", "" + str_height);
            Log.e("wwidth", "" + wwidth);
            Log.e("dens", "" + dens);

            // The width comes first in the shown text, followed by the height.
            txtScreen_Resolution.setText(wwidth + " x " + str_height + " px");
            txtScreen_Density.setText(dens + " dpi");
        } catch (Exception e) {
            Log.e("txtScreen_Resolution", "" + e.toString());
        }

        /*Click listener for Linear layout*/

        llAndroid_ID.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // Both the value and the label are read from what is on screen when the row is
                // tapped, so the text handed on is exactly what the user sees, including
                // not_available.
                String str_data = txtAndroid_ID.getText().toString();
                String str_lbl = lblAndroid_ID.getText().toString();

                if (str_data == null) {
                    str_data = "";
                }
                // DS_Share_Copy receives the value under "str_data" and the label under "str_lbl",
                // the same keys dialogCopy_Share reads from its intent.
                Intent intent = new Intent(M_B_System_Device_Info.this, DS_Share_Copy.class);
                Bundle bundle = new Bundle();
                bundle.putString("str_data", str_data);
                bundle.putString("str_lbl", str_lbl);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        // Same hand-off as the Android ID row, using the device ID value and its label.
        llDevice_ID.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                String str_data = txtDevice_ID.getText().toString();
                String str_lbl = lblDevice_ID.getText().toString();

                if (str_data == null) {
                    str_data = "";
                }
                Intent intent = new Intent(M_B_System_Device_Info.this, DS_Share_Copy.class);
                Bundle bundle = new Bundle();
                bundle.putString("str_data", str_data);
                bundle.putString("str_lbl", str_lbl);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        // Same hand-off, using the capitalized manufacturer and its label.
        llManufacturer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                String str_data = txtManufacturer.getText().toString();
                String str_lbl = lblManufacturer.getText().toString();

                if (str_data == null) {
                    str_data = "";
                }
                Intent intent = new Intent(M_B_System_Device_Info.this, DS_Share_Copy.class);
                Bundle bundle = new Bundle();
                bundle.putString("str_data", str_data);
                bundle.putString("str_lbl", str_lbl);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        // Same hand-off, using the model with the manufacturer prefix removed.
        llModel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                String str_data = txtModel.getText().toString();
                String str_lbl = lblModel.getText().toString();

                if (str_data == null) {
                    str_data = "";
                }
                Intent intent = new Intent(M_B_System_Device_Info.this, DS_Share_Copy.class);
                Bundle bundle = new Bundle();
                bundle.putString("str_data", str_data);
                bundle.putString("str_lbl", str_lbl);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        // Same hand-off, using the OS release string.
        llOS_Version.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                String str_data = txtOS_Version.getText().toString();
                String str_lbl = lblOS_Version.getText().toString();

                if (str_data == null) {
                    str_data = "";
                }
                Intent intent = new Intent(M_B_System_Device_Info.this, DS_Share_Copy.class);
                Bundle bundle = new Bundle();
                bundle.putString("str_data", str_data);
                bundle.putString("str_lbl", str_lbl);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        // Same hand-off, using the SDK level shown as text.
        llsdk_Version.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                String str_data = txtsdk_Version.getText().toString();
                String str_lbl = lblsdk_Version.getText().toString();

                if (str_data == null) {
                    str_data = "";
                }
                Intent intent = new Intent(M_B_System_Device_Info.this, DS_Share_Copy.class);
                Bundle bundle = new Bundle();
                bundle.putString("str_data", str_data);
                bundle.putString("str_lbl", str_lbl);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        // Same hand-off, using the "width x height px" text.
        llScreen_Resolution.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                String str_data = txtScreen_Resolution.getText().toString();
                String str_lbl = lblScreen_Resolution.getText().toString();

                if (str_data == null) {
                    str_data = "";
                }
                Intent intent = new Intent(M_B_System_Device_Info.this, DS_Share_Copy.class);
                Bundle bundle = new Bundle();
                bundle.putString("str_data", str_data);
                bundle.putString("str_lbl", str_lbl);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        // Same hand-off, using the "dpi" text.
        llScreen_Density.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                String str_data = txtScreen_Density.getText().toString();
                String str_lbl = lblScreen_Density.getText().toString();

                if (str_data == null) {
                    str_data = "";
                }
                Intent intent = new Intent(M_B_System_Device_Info.this, DS_Share_Copy.class);
                Bundle bundle = new Bundle();
                bundle.putString("str_data", str_data);
                bundle.putString("str_lbl", str_lbl);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

    }

    /**
     * Only defers to the superclass, so returning from DS_Share_Copy does not re-read any value.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * finish() runs after the default back handling, so the activity is closed rather than kept on
     * the back stack.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Returns Build.MANUFACTURER with its first letter upper-cased, or an empty string when it is
     * null or empty.
     */
    public String getDevice_MANUFACTURER() {
        String manufacturer = android.os.Build.MANUFACTURER;
        return capitalize(manufacturer);
    }

    /**
     * Returns the model with the capitalized manufacturer in front. onCreate relies on that prefix
     * when it splits the manufacturer back off.
     */
    public String getDevice_MODEL() {
        String manufacturer = android.os.Build.MANUFACTURER;
        String model = android.os.Build.MODEL;
        // The check compares against the capitalized manufacturer, so "Google" with "Google Pixel
        // 5" returns the model unchanged, while "samsung" with "SM-G991B" returns "Samsung
        // SM-G991B".
        if (model.startsWith(getDevice_MANUFACTURER())) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    /**
     * Only the first character changes. For example, "xiaomi" becomes "Xiaomi" and "HTC" is
     * returned unchanged. Null and empty input both give "".
     */
    private String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }

    /**
     * Shows a copy/share dialog for the label and value found in this activity's launching intent.
     * The chosen action finishes the whole activity, not just the dialog.
     */
    private void dialogCopy_Share() {
        final Dialog dialog_copyshare = new Dialog(M_B_System_Device_Info.this);

        // The title bar is removed and the window background made transparent, so only the
        // share_copy layout's own drawing shows.
        dialog_copyshare.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_copyshare.setContentView(R.layout.share_copy);

        // to make transparent background
        dialog_copyshare.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog_copyshare.show();

        btn_Copy = (TextView) dialog_copyshare.findViewById(R.id.btn_Copy);
        btn_Share = (TextView) dialog_copyshare.findViewById(R.id.btn_Share);

        // The launching intent must carry extras; getExtras returns null otherwise, and the next
        // line would then throw.
        Bundle extras = getIntent().getExtras();

        str_data = extras.getString("str_data");
        str_lbl = extras.getString("str_lbl");


        lbl_androiddata = (TextView) dialog_copyshare.findViewById(R.id.lbl_androiddata);
        txt_androiddata = (TextView) dialog_copyshare.findViewById(R.id.txt_androiddata);

        lbl_androiddata.setText(str_lbl);
        // A missing value is replaced by a single space in both the field and the view, so the
        // copy and share texts built later always have a value part.
        if (str_data != null) {
            txt_androiddata.setText(str_data);
        } else {
            str_data = " ";
            txt_androiddata.setText(" ");
        }

        // copy to clipboard
        btn_Copy.setOnClickListener(new OnClickListener() {


            @Override
            public void onClick(View v) {
                // Starts as a single space and is replaced by either the success or the failure
                // message before the toast is shown.
                String strCopy = " ";

                try {
                    // gets a handle to the clipboard service.
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // Puts the label and value on the clipboard
                    clipboard.setText(str_lbl + ": " + str_data);
                    // The toast joins the Copied string, the label, ": ", the value and the
                    // to_clipboard string. The clipboard itself holds only "label: value", such as
                    // "Model: SM-G991B".
                    strCopy = getResources().getString(R.string.Copied) + " " + str_lbl + ": " + str_data + getResources().getString(R.string.to_clipboard);
                    Toast.makeText(M_B_System_Device_Info.this, strCopy, Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    strCopy = getResources().getString(R.string.not_copied_Try_again);
                    Toast.makeText(M_B_System_Device_Info.this, strCopy, Toast.LENGTH_SHORT).show();
                }
                // The activity finishes whether the copy worked or failed, so the dialog closes
                // with it.
                finish();
            }
        });

        // share to others
        btn_Share.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // A plain-text ACTION_SEND intent carries the label as subject and the value as
                // body to whatever app the user picks.
                Intent email = new Intent(Intent.ACTION_SEND);
                email.setType("text/plain");
                email.putExtra(android.content.Intent.EXTRA_EMAIL, "");
                // The new-task flag is set on the inner send intent, which the chooser wraps
                // below.
                email.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The label is padded with one space on each side, so "Model" becomes " Model " as
                // the subject.
                String str_sub = " " + str_lbl + " ";
                email.putExtra(android.content.Intent.EXTRA_SUBJECT, str_sub);
                email.putExtra(android.content.Intent.EXTRA_TEXT, str_data);
                try {
                    // If no app can handle the chooser, the exception is swallowed with no
                    // message, and the activity still finishes on the next line.
                    startActivity(Intent.createChooser(email, "Send Message..."));
                } catch (ActivityNotFoundException ex) {
                }

                finish();
            }
        });
    }
}
