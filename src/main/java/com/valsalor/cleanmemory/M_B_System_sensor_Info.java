/*
 * Builds a screen that reports which of thirteen sensor kinds the device exposes, and lets the
 * user pass any row on to a share-and-copy screen. onCreate does everything in one pass. It
 * inflates the layout and starts a banner ad request. It then binds a label, a value text and a
 * clickable row for each sensor kind. Next it walks the full sensor list from SensorManager and
 * writes the Support string into the value text of each kind it meets. Each row's click handler
 * reads that row's label and value text at click time and starts DS_Share_Copy with them as
 * extras.
 */
package com.valsalor.cleanmemory;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.List;

public class M_B_System_sensor_Info extends Activity {
    /**
     * Each sensor kind owns three views that onCreate finds by id: a label (lbl…), a value text
     * (txt…) and the row layout (ll…) that takes the click.
     */
    private TextView lblAccelerometer;
    private TextView txtAccelerometer;
    private LinearLayout llAccelerometer;

    private TextView lblMagnetic_Field;
    private TextView txtMagnetic_Field;
    private LinearLayout llMagnetic_Field;

    private TextView lblOrientation;
    private TextView txtOrientation;
    private LinearLayout llOrientation;

    private TextView lblGyroscope;
    private TextView txtGyroscope;
    private LinearLayout llGyroscope;

    private TextView lblLight_Sensor;
    private TextView txtLight_Sensor;
    private LinearLayout llLight_Sensor;

    private TextView lblPressure;
    private TextView txtPressure;
    private LinearLayout llPressure;

    private TextView lblTemperature;
    private TextView txtTemperature;
    private LinearLayout llTemperature;

    private TextView lblProximity;
    private TextView txtProximity;
    private LinearLayout llProximity;

    private TextView lblGravity;
    private TextView txtGravity;
    private LinearLayout llGravity;

    private TextView lblLinear_Acceleration;
    private TextView txtLinear_Acceleration;
    private LinearLayout llLinear_Acceleration;

    private TextView lblRotation_Vector;
    private TextView txtRotation_Vector;
    private LinearLayout llRotation_Vector;

    private TextView lblRelative_Humidity;
    private TextView txtRelative_Humidity;
    private LinearLayout llRelative_Humidity;

    private TextView lblAmbient_Temperature;
    private TextView txtAmbient_Temperature;
    private LinearLayout llAmbient_Temperature;

    private ImageButton imgbtnback;

    private TextView txtinfoname;

    /**
     * Container around the back control; its click runs onBackPressed, which closes the screen.
     */
    private RelativeLayout imgbtnback1;


    /**
     * Runs once per creation. setContentView must come first because every findViewById after it
     * searches that layout. The view lookups must come before the sensor loop and the listeners,
     * which write to and read from those fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m_b_system_sensor_info);

        AdView adView = (AdView) findViewById(R.id.adView);
         // The extras bundle is handed to the AdMob mediation adapter, so the ad network receives
         // the max_ad_content_rating value "T" along with this banner request.
         Bundle extras = new Bundle();
        extras.putString("max_ad_content_rating", "T");
        AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
        // Start loading the ad in the background.
        adView.loadAd(adRequest);

        imgbtnback = (ImageButton) findViewById(R.id.imgbtnback);

        imgbtnback1 = (RelativeLayout) findViewById(R.id.imgbtnback1);

        // The header title is set in code to the Sensor_Details string, so whatever text the
        // layout gives it is replaced.
        txtinfoname = (TextView) findViewById(R.id.txtinfoname);
        txtinfoname.setText(getString(R.string.Sensor_Details));

        // The wrapper, not the inner ImageButton, gets the listener, so a tap anywhere in that
        // area goes through onBackPressed and reaches its finish call.
        imgbtnback1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });

            // Row containers; the click listeners below are attached to these, so the whole row is
            // the tap target.
            llAccelerometer = (LinearLayout) findViewById(R.id.llAccelerometer);
            llLight_Sensor = (LinearLayout) findViewById(R.id.llLight_Sensor);
            llOrientation = (LinearLayout) findViewById(R.id.llOrientation);
            llProximity = (LinearLayout) findViewById(R.id.llProximity);
            llTemperature = (LinearLayout) findViewById(R.id.llTemperature);
            llGyroscope = (LinearLayout) findViewById(R.id.llGyroscope);
            llMagnetic_Field = (LinearLayout) findViewById(R.id.llMagnetic_Field);
            llPressure = (LinearLayout) findViewById(R.id.llPressure);
            llGravity = (LinearLayout) findViewById(R.id.llGravity);
            llLinear_Acceleration = (LinearLayout) findViewById(R.id.llLinear_Acceleration);
            llRotation_Vector = (LinearLayout) findViewById(R.id.llRotation_Vector);
            llRelative_Humidity = (LinearLayout) findViewById(R.id.llRelative_Humidity);
            llAmbient_Temperature = (LinearLayout) findViewById(R.id.llAmbient_Temperature);

            // Labels keep the text the layout gives them; each is sent as str_lbl when its row is
            // tapped.
            lblAccelerometer = (TextView) findViewById(R.id.lblAccelerometer);
            lblLight_Sensor = (TextView) findViewById(R.id.lblLight_Sensor);
            lblOrientation = (TextView) findViewById(R.id.lblOrientation);
            lblProximity = (TextView) findViewById(R.id.lblProximity);
            lblTemperature = (TextView) findViewById(R.id.lblTemperature);
            lblGyroscope = (TextView) findViewById(R.id.lblGyroscope);
            lblMagnetic_Field = (TextView) findViewById(R.id.lblMagnetic_Field);
            lblPressure = (TextView) findViewById(R.id.lblPressure);
            lblGravity = (TextView) findViewById(R.id.lblGravity);
            lblLinear_Acceleration = (TextView) findViewById(R.id.lblLinear_Acceleration);
            lblRotation_Vector = (TextView) findViewById(R.id.lblRotation_Vector);
            lblRelative_Humidity = (TextView) findViewById(R.id.lblRelative_Humidity);
            lblAmbient_Temperature = (TextView) findViewById(R.id.lblAmbient_Temperature);

            // Value texts: the loop below overwrites one with the Support string when the matching
            // sensor type is present; otherwise it keeps the layout's text, which the click
            // handlers forward unchanged.
            txtAccelerometer = (TextView) findViewById(R.id.txtAccelerometer);
            txtLight_Sensor = (TextView) findViewById(R.id.txtLight_Sensor);
            txtOrientation = (TextView) findViewById(R.id.txtOrientation);
            txtProximity = (TextView) findViewById(R.id.txtProximity);
            txtTemperature = (TextView) findViewById(R.id.txtTemperature);
            txtGyroscope = (TextView) findViewById(R.id.txtGyroscope);
            txtMagnetic_Field = (TextView) findViewById(R.id.txtMagnetic_Field);
            txtPressure = (TextView) findViewById(R.id.txtPressure);
            txtGravity = (TextView) findViewById(R.id.txtGravity);
            txtLinear_Acceleration = (TextView) findViewById(R.id.txtLinear_Acceleration);
            txtRotation_Vector = (TextView) findViewById(R.id.txtRotation_Vector);
            txtRelative_Humidity = (TextView) findViewById(R.id.txtRelative_Humidity);
            txtAmbient_Temperature = (TextView) findViewById(R.id.txtAmbient_Temperature);

            // No listener is registered, because only the presence of each sensor type is checked
            // and no readings are taken.
            SensorManager sm = (SensorManager) getSystemService(Context.SENSOR_SERVICE);

            // TYPE_ALL returns every sensor, which can include several of one type, for example
            // two accelerometers. A repeat just writes the same Support text again, so the result
            // depends neither on list order nor on count. An empty list leaves every row at its
            // layout text.
            List<Sensor> list = sm.getSensorList(Sensor.TYPE_ALL);

            // Each sensor matches at most one branch, because the compared types are distinct
            // constants; types outside the thirteen listed, such as a step counter, fall through
            // every else and change nothing.
            for (Sensor sensor_info : list) {

                // Example: a device listing an accelerometer, a light sensor and a proximity
                // sensor ends with exactly txtAccelerometer, txtLight_Sensor and txtProximity
                // showing Support.
                if (sensor_info.getType() == Sensor.TYPE_ACCELEROMETER) {
                    txtAccelerometer.setText(getString(R.string.Support));
                } else {
                    if (sensor_info.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
                        txtMagnetic_Field.setText(getString(R.string.Support));
                    } else {
                        if (sensor_info.getType() == Sensor.TYPE_ORIENTATION) {
                            txtOrientation.setText(getString(R.string.Support));
                        } else {
                            if (sensor_info.getType() == Sensor.TYPE_GYROSCOPE) {
                                txtGyroscope.setText(getString(R.string.Support));
                            } else {
                                if (sensor_info.getType() == Sensor.TYPE_LIGHT) {
                                    txtLight_Sensor.setText(getString(R.string.Support));
                                } else {
                                    if (sensor_info.getType() == Sensor.TYPE_PRESSURE) {
                                        txtPressure.setText(getString(R.string.Support));
                                    } else {
                                        if (sensor_info.getType() == Sensor.TYPE_TEMPERATURE) {
                                            txtTemperature.setText(getString(R.string.Support));
                                        } else {
                                            if (sensor_info.getType() == Sensor.TYPE_PROXIMITY) {
                                                txtProximity.setText(getString(R.string.Support));
                                            } else {
                                                if (sensor_info.getType() == Sensor.TYPE_GRAVITY) {
                                                    txtGravity.setText(getString(R.string.Support));
                                                } else {
                                                    if (sensor_info.getType() == Sensor.TYPE_LINEAR_ACCELERATION) {
                                                        txtLinear_Acceleration.setText(getString(R.string.Support));
                                                    } else {
                                                        if (sensor_info.getType() == Sensor.TYPE_ROTATION_VECTOR) {
                                                            txtRotation_Vector.setText(getString(R.string.Support));
                                                        } else {
                                                            if (sensor_info.getType() == Sensor.TYPE_RELATIVE_HUMIDITY) {
                                                                txtRelative_Humidity.setText(getString(R.string.Support));
                                                            } else {
                                                                // Last branch; there is no final else, so unmatched
                                                                // types are passed over without any output.
                                                                if (sensor_info.getType() == Sensor.TYPE_AMBIENT_TEMPERATURE) {
                                                                    txtAmbient_Temperature.setText(getString(R.string.Support));
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Accelerometer row. The text is read at click time, so it carries the Support string
            // whenever the loop set it.
            llAccelerometer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // getText() returns a CharSequence; toString() turns it into the String the
                    // bundle needs.
                    String data = txtAccelerometer.getText().toString();
                    String lbl = lblAccelerometer.getText().toString();

                    // Makes sure str_data is never stored as null.
                    if (data == null) {
                        data = "";
                    }

                    // Explicit intent naming the target screen; the bundle below is the only data
                    // it carries.
                    Intent i = new Intent(M_B_System_sensor_Info.this, DS_Share_Copy.class);

                    Bundle b = new Bundle();
                    // str_data carries the value text, for example the Support string when an
                    // accelerometer was found.
                    b.putString("str_data", data);
                    // str_lbl carries the row's label as the layout sets it; any screen reading
                    // these extras must use the same two key spellings.
                    b.putString("str_lbl", lbl);

                    // putExtras adds the bundle's entries to the intent's extras, and
                    // startActivity then opens the next screen on top of this one.
                    i.putExtras(b);
                    startActivity(i);

                }
            });

            // Light sensor row, same pattern: the label goes out as str_lbl and the value text as
            // str_data.
            llLight_Sensor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String data = txtLight_Sensor.getText().toString();
                    String lbl = lblLight_Sensor.getText().toString();

                    if (data == null) {
                        data = "";
                    }

                    Intent i = new Intent(M_B_System_sensor_Info.this, DS_Share_Copy.class);

                    Bundle b = new Bundle();
                    b.putString("str_data", data);
                    b.putString("str_lbl", lbl);

                    i.putExtras(b);
                    startActivity(i);

                }
            });

            // Orientation row; its value text is set only when TYPE_ORIENTATION appears in the
            // list.
            llOrientation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String data = txtOrientation.getText().toString();
                    String lbl = lblOrientation.getText().toString();

                    if (data == null) {
                        data = "";
                    }

                    Intent i = new Intent(M_B_System_sensor_Info.this, DS_Share_Copy.class);

                    Bundle b = new Bundle();
                    b.putString("str_data", data);
                    b.putString("str_lbl", lbl);

                    i.putExtras(b);
                    startActivity(i);

                }
            });

            // Proximity row, forwarding its label and its current value text to DS_Share_Copy.
            llProximity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String data = txtProximity.getText().toString();
                    String lbl = lblProximity.getText().toString();

                    if (data == null) {
                        data = "";
                    }

                    Intent i = new Intent(M_B_System_sensor_Info.this, DS_Share_Copy.class);

                    Bundle b = new Bundle();
                    b.putString("str_data", data);
                    b.putString("str_lbl", lbl);

                    i.putExtras(b);
                    startActivity(i);

                }
            });

            // Temperature row; it reflects TYPE_TEMPERATURE, which is checked separately from
            // TYPE_AMBIENT_TEMPERATURE below.
            llTemperature.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String data = txtTemperature.getText().toString();
                    String lbl = lblTemperature.getText().toString();

                    if (data == null) {
                        data = "";
                    }

                    Intent i = new Intent(M_B_System_sensor_Info.this, DS_Share_Copy.class);

                    Bundle b = new Bundle();
                    b.putString("str_data", data);
                    b.putString("str_lbl", lbl);

                    i.putExtras(b);
                    startActivity(i);

                }
            });

            // Gyroscope row, forwarding its label and its current value text.
            llGyroscope.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String data = txtGyroscope.getText().toString();
                    String lbl = lblGyroscope.getText().toString();

                    if (data == null) {
                        data = "";
                    }

                    Intent i = new Intent(M_B_System_sensor_Info.this, DS_Share_Copy.class);

                    Bundle b = new Bundle();
                    b.putString("str_data", data);
                    b.putString("str_lbl", lbl);

                    i.putExtras(b);
                    startActivity(i);

                }
            });

            // Magnetic field row; the listeners are attached in the layout lookup order, not in
            // the loop's order, which does not affect behaviour.
            llMagnetic_Field.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String data = txtMagnetic_Field.getText().toString();
                    String lbl = lblMagnetic_Field.getText().toString();

                    if (data == null) {
                        data = "";
                    }

                    Intent i = new Intent(M_B_System_sensor_Info.this, DS_Share_Copy.class);

                    Bundle b = new Bundle();
                    b.putString("str_data", data);
                    b.putString("str_lbl", lbl);

                    i.putExtras(b);
                    startActivity(i);

                }
            });

            // Pressure row, forwarding its label and its current value text.
            llPressure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String data = txtPressure.getText().toString();
                    String lbl = lblPressure.getText().toString();

                    if (data == null) {
                        data = "";
                    }

                    Intent i = new Intent(M_B_System_sensor_Info.this, DS_Share_Copy.class);

                    Bundle b = new Bundle();
                    b.putString("str_data", data);
                    b.putString("str_lbl", lbl);

                    i.putExtras(b);
                    startActivity(i);

                }
            });

            // Gravity row; it shows Support only when a TYPE_GRAVITY sensor is listed.
            llGravity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String data = txtGravity.getText().toString();
                    String lbl = lblGravity.getText().toString();

                    if (data == null) {
                        data = "";
                    }

                    Intent i = new Intent(M_B_System_sensor_Info.this, DS_Share_Copy.class);

                    Bundle b = new Bundle();
                    b.putString("str_data", data);
                    b.putString("str_lbl", lbl);

                    i.putExtras(b);
                    startActivity(i);

                }
            });

            // Linear acceleration row, forwarding its label and its current value text.
            llLinear_Acceleration.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String data = txtLinear_Acceleration.getText().toString();
                    String lbl = lblLinear_Acceleration.getText().toString();

                    if (data == null) {
                        data = "";
                    }

                    Intent i = new Intent(M_B_System_sensor_Info.this, DS_Share_Copy.class);

                    Bundle b = new Bundle();
                    b.putString("str_data", data);
                    b.putString("str_lbl", lbl);

                    i.putExtras(b);
                    startActivity(i);

                }
            });

            // Rotation vector row, forwarding its label and its current value text.
            llRotation_Vector.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String data = txtRotation_Vector.getText().toString();
                    String lbl = lblRotation_Vector.getText().toString();

                    if (data == null) {
                        data = "";
                    }

                    Intent i = new Intent(M_B_System_sensor_Info.this, DS_Share_Copy.class);

                    Bundle b = new Bundle();
                    b.putString("str_data", data);
                    b.putString("str_lbl", lbl);

                    i.putExtras(b);
                    startActivity(i);

                }
            });

            // Relative humidity row, forwarding its label and its current value text.
            llRelative_Humidity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String data = txtRelative_Humidity.getText().toString();
                    String lbl = lblRelative_Humidity.getText().toString();

                    if (data == null) {
                        data = "";
                    }

                    Intent i = new Intent(M_B_System_sensor_Info.this, DS_Share_Copy.class);

                    Bundle b = new Bundle();
                    b.putString("str_data", data);
                    b.putString("str_lbl", lbl);

                    i.putExtras(b);
                    startActivity(i);

                }
            });

            // Ambient temperature row; it is independent of the temperature row above, so a device
            // can show Support in one and not the other.
            llAmbient_Temperature.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String data = txtAmbient_Temperature.getText().toString();
                    String lbl = lblAmbient_Temperature.getText().toString();

                    if (data == null) {
                        data = "";
                    }

                    Intent i = new Intent(M_B_System_sensor_Info.this, DS_Share_Copy.class);

                    Bundle b = new Bundle();
                    b.putString("str_data", data);
                    b.putString("str_lbl", lbl);

                    i.putExtras(b);
                    startActivity(i);

                }
            });
        }



    /**
     * Only forwards to the default handling; nothing is rescanned on return, so the rows keep the
     * result of the scan made in onCreate.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Reached from the system back key and from the back area's click; finish runs after the
     * default back handling.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        finish();
    }

}
