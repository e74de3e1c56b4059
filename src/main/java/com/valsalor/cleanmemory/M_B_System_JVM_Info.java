/*
 * Displays eight Java runtime properties read through System.getProperty, each in its own labelled
 * row, and lets the user tap a row to hand its label and value to DS_Share_Copy. onCreate sets the
 * layout, requests a banner ad, looks up the header, row containers, label views and value views,
 * fills each value view in its own try block and finally attaches the row listeners. The listeners
 * read the value views at tap time, so they forward whatever text the fill step left there,
 * including the not-available string. The back row calls onBackPressed, which finishes the
 * activity.
 */
package com.valsalor.cleanmemory;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class M_B_System_JVM_Info extends Activity {

	private ImageButton imgbtnback;
	private RelativeLayout imgbtnback1;
	private TextView txtinfoname;
	/**
	 * Row containers that take the taps; each one pairs with the lbl and txt views of the same
	 * suffix.
	 */
	private LinearLayout llJava_Version, llJava_Class_Version, llJava_Vendor, llJava_Home, llJVM_Version, llJVM_Specification_Name, llJVM_Specification_Version, llJVM_Specification_Vendor;
	/**
	 * Label views whose text is sent as str_lbl; this class never sets their text, so it comes
	 * from the layout.
	 */
	private TextView lblJava_Version, lblJava_Class_Version, lblJava_Vendor, lblJava_Home, lblJVM_Version, lblJVM_Specification_Name, lblJVM_Specification_Version, lblJVM_Specification_Vendor;
	/**
	 * Value views that are filled from system properties in onCreate and read back by the row
	 * listeners.
	 */
	private TextView txtJava_Version, txtJava_Class_Version, txtJava_Vendor, txtJava_Home, txtJVM_Version, txtJVM_Specification_Name, txtJVM_Specification_Version, txtJVM_Specification_Vendor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// There is only one layout here, with no phone or tablet choice, and it must define every
		// id that is dereferenced below.
		setContentView(R.layout.m_b_system_jvm_info);
		
		//google banner ad...Start
		AdView mAdView = (AdView) findViewById(R.id.adView);

		// Same AdMob network extras as the banner request on the menu screen: "T" as the
		// max_ad_content_rating.
		Bundle extras = new Bundle();
		extras.putString("max_ad_content_rating", "T");
		AdRequest adRequest = new AdRequest.Builder()
				.addNetworkExtrasBundle(AdMobAdapter.class, extras)
				.build();

		mAdView.loadAd(adRequest);
		//google banner ad...end

		
		imgbtnback = (ImageButton) findViewById(R.id.imgbtnback);
		imgbtnback1 = (RelativeLayout) findViewById(R.id.imgbtnback1);
		txtinfoname = (TextView) findViewById(R.id.txtinfoname);

		txtinfoname.setText(getString(R.string.JVM_Info));
		
		// Routing the back row through onBackPressed makes it behave the same as the back key.
		imgbtnback1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();

			}
		});
		
		// These lookups must run before the listeners are attached further down; a missing row id
		// would throw a NullPointerException at setOnClickListener, which is outside any try
		// block.
		llJava_Version = (LinearLayout) findViewById(R.id.llJava_Version);
		llJava_Class_Version = (LinearLayout) findViewById(R.id.llJava_Class_Version);
		llJava_Vendor = (LinearLayout) findViewById(R.id.llJava_Vendor);
		llJava_Home = (LinearLayout) findViewById(R.id.llJava_Home);
		llJVM_Version = (LinearLayout) findViewById(R.id.llJVM_Version);
		llJVM_Specification_Name = (LinearLayout) findViewById(R.id.llJVM_Specification_Name);
		llJVM_Specification_Version = (LinearLayout) findViewById(R.id.llJVM_Specification_Version);
		llJVM_Specification_Vendor = (LinearLayout) findViewById(R.id.llJVM_Specification_Vendor);
		
		lblJava_Version = (TextView) findViewById(R.id.lblJava_Version);
		lblJava_Class_Version = (TextView) findViewById(R.id.lblJava_Class_Version);
		lblJava_Vendor = (TextView) findViewById(R.id.lblJava_Vendor);
		lblJava_Home = (TextView) findViewById(R.id.lblJava_Home);
		lblJVM_Version = (TextView) findViewById(R.id.lblJVM_Version);
		lblJVM_Specification_Name = (TextView) findViewById(R.id.lblJVM_Specification_Name);
		lblJVM_Specification_Version = (TextView) findViewById(R.id.lblJVM_Specification_Version);
		lblJVM_Specification_Vendor = (TextView) findViewById(R.id.lblJVM_Specification_Vendor);
		
		txtJava_Version = (TextView) findViewById(R.id.txtJava_Version);
		txtJava_Class_Version = (TextView) findViewById(R.id.txtJava_Class_Version);
		txtJava_Vendor = (TextView) findViewById(R.id.txtJava_Vendor);
		txtJava_Home = (TextView) findViewById(R.id.txtJava_Home);
		txtJVM_Version = (TextView) findViewById(R.id.txtJVM_Version);
		txtJVM_Specification_Name = (TextView) findViewById(R.id.txtJVM_Specification_Name);
		txtJVM_Specification_Version = (TextView) findViewById(R.id.txtJVM_Specification_Version);
		txtJVM_Specification_Vendor = (TextView) findViewById(R.id.txtJVM_Specification_Vendor);
		
		// Each property is read in its own try block, so one failure does not stop the others. A
		// null property shows the not_available string; for example, if java.version is undefined,
		// that row reads the not-available text. An exception leaves the layout's text in place
		// and only logs ex.toString().
		try {

			  String java_version;
			  // System.getProperty returns null for a key the runtime does not define, and the
			  // else branch handles that case.
			  java_version = System.getProperty("java.version");

			  if (java_version != null) {
			  
			  Log.e("java_version", ""+java_version);
			   txtJava_Version.setText(java_version);
			   
			  } else {

			  txtJava_Version.setText(getResources().getString(R.string.not_available));

			  }

			 } catch (Exception ex) {

			  // The catch also covers the setText calls, so a null txtJava_Version from a missing
			  // id would be logged here rather than crash the screen.
			  Log.e("java_version", ""+ex.toString());

			 }
		
		try {

			  String java_vendor;
			  java_vendor = System.getProperty("java.vendor");

			  if (java_vendor != null) {
			  
			  Log.e("java_vendor", ""+java_vendor);
			   txtJava_Vendor.setText(java_vendor);
			   
			  } else {

			  txtJava_Vendor.setText(getResources().getString(R.string.not_available));

			  }

			 } catch (Exception ex) {

			  Log.e("java_vendor", ""+ex.toString());

			 }
		
		try {

			  String java_home;
			  java_home = System.getProperty("java.home");

			  if (java_home != null) {
			  
			  Log.e("java_home", ""+java_home);
			   txtJava_Home.setText(java_home);
			   
			  } else {

			  txtJava_Home.setText(getResources().getString(R.string.not_available));

			  }

			 } catch (Exception ex) {

			  Log.e("java_home", ""+ex.toString());

			 }
		
		try {

			  String java_class_version;
			  // The class-file version is read after the vendor and home properties, although its
			  // field is declared second; order does not matter, since each block writes only its
			  // own view.
			  java_class_version = System.getProperty("java.class.version");

			  if (java_class_version != null) {
			  
			  Log.e("java_class_version", ""+java_class_version);
			   txtJava_Class_Version.setText(java_class_version);
			   
			  } else {

			  txtJava_Class_Version.setText(getResources().getString(R.string.not_available));

			  }

			 } catch (Exception ex) {

			  Log.e("java_class_version", ""+ex.toString());

			 }
		
		try {

			  String java_vm_version;
			  // java.vm.version is the virtual machine's own version, kept apart from java.version
			  // read above; each fills a separate row.
			  java_vm_version = System.getProperty("java.vm.version");

			  if (java_vm_version != null) {
			  
			  Log.e("java_vm_version", ""+java_vm_version);
			   txtJVM_Version.setText(java_vm_version);
			   
			  } else {

			  txtJVM_Version.setText(getResources().getString(R.string.not_available));

			  }

			 } catch (Exception ex) {

			  Log.e("java_vm_version", ""+ex.toString());

			 }
		
		try {

			  String java_vm_specification_name;
			  java_vm_specification_name = System.getProperty("java.vm.specification.name");

			  if (java_vm_specification_name != null) {
			  
			  Log.e("java_vm_specification_name", ""+java_vm_specification_name);
			   txtJVM_Specification_Name.setText(java_vm_specification_name);
			   
			  } else {

			  txtJVM_Specification_Name.setText(getResources().getString(R.string.not_available));

			  }

			 } catch (Exception ex) {

			  Log.e("java_vm_specification_name", ""+ex.toString());

			 }
		
		try {

			  String java_vm_specification_version;
			  java_vm_specification_version = System.getProperty("java.vm.specification.version");

			  if (java_vm_specification_version != null) {
			  
			  Log.e("java_vm_specification_version", ""+java_vm_specification_version);
			   txtJVM_Specification_Version.setText(java_vm_specification_version);
			   
			  } else {

			  txtJVM_Specification_Version.setText(getResources().getString(R.string.not_available));

			  }

			 } catch (Exception ex) {

			  Log.e("java_vm_specification_version", ""+ex.toString());

			 }
		
		try {

			  String java_vm_specification_vendor;
			  // This is the last property read; after it, each of the eight value views holds the
			  // property, the not-available text, or the layout's original text if its block
			  // threw.
			  java_vm_specification_vendor = System.getProperty("java.vm.specification.vendor");

			  if (java_vm_specification_vendor != null) {
			  
			   Log.e("java_vm_specification_vendor", ""+java_vm_specification_vendor);
			   txtJVM_Specification_Vendor.setText(java_vm_specification_vendor);
			   
			  } else {

			  txtJVM_Specification_Vendor.setText(getResources().getString(R.string.not_available));

			  }

			 } catch (Exception ex) {

			  Log.e("java_vm_specification_vendor", ""+ex.toString());

			 }
		
		
		// Tap handler: it takes the current value and label text when clicked, not when attached,
		// so it forwards whatever the fill step left. With java.version undefined, for example, it
		// sends the not_available string as str_data. The Intent is built on this activity and
		// delivers both strings to DS_Share_Copy under the keys str_data and str_lbl.
		llJava_Version.setOnClickListener(new View.OnClickListener() {

			  @Override
			  public void onClick(View v) {
				  String strData = null;
				   String strLbl = null;
				   strData = txtJava_Version.getText().toString();
				   strLbl = lblJava_Version.getText().toString();
				   if (strData == null) {
				    strData = "";
				   }
				   Intent intent = new Intent(M_B_System_JVM_Info.this,
				     DS_Share_Copy.class);
				   Bundle extras = new Bundle();
				   extras.putString("str_data", strData);
				   extras.putString("str_lbl", strLbl);                   
				   intent.putExtras(extras);
				   startActivity(intent);
						   
			  }

			 });
		
		// The class-version row repeats the same steps; only its value and label views differ.
		llJava_Class_Version.setOnClickListener(new View.OnClickListener() {

			  @Override
			  public void onClick(View v) {
				  String strData = null;
				   String strLbl = null;
				   strData = txtJava_Class_Version.getText().toString();
				   strLbl = lblJava_Class_Version.getText().toString();
				   if (strData == null) {
				    strData = "";
				   }

				   Intent intent = new Intent(M_B_System_JVM_Info.this,
				     DS_Share_Copy.class);
				   Bundle extras = new Bundle();
				   extras.putString("str_data", strData);
				   extras.putString("str_lbl", strLbl);                   
				   intent.putExtras(extras);
				   startActivity(intent);
						   
			  }

			 });
		
		llJava_Vendor.setOnClickListener(new View.OnClickListener() {

			  @Override
			  public void onClick(View v) {
				  String strData = null;
				   String strLbl = null;
				   strData = txtJava_Vendor.getText().toString();
				   strLbl = lblJava_Vendor.getText().toString();
				   if (strData == null) {
				    strData = "";
				   }
				   		  
				   Intent intent = new Intent(M_B_System_JVM_Info.this,
				     DS_Share_Copy.class);
				   Bundle extras = new Bundle();
				   extras.putString("str_data", strData);
				   extras.putString("str_lbl", strLbl);                   
				   intent.putExtras(extras);
				   startActivity(intent);
						   
			  }

			 });
		
		// The home row forwards the java.home text without checking for the not-available string,
		// so that text is shared like any other value.
		llJava_Home.setOnClickListener(new View.OnClickListener() {

			  @Override
			  public void onClick(View v) {
				  String strData = null;
				   String strLbl = null;
				   strData = txtJava_Home.getText().toString();
				   strLbl = lblJava_Home.getText().toString();
				   if (strData == null) {
				    strData = "";
				   }
				   				  
				   Intent intent = new Intent(M_B_System_JVM_Info.this,
				     DS_Share_Copy.class);
				   Bundle extras = new Bundle();
				   extras.putString("str_data", strData);
				   extras.putString("str_lbl", strLbl);                   
				   intent.putExtras(extras);
				   startActivity(intent);
						   
			  }

			 });
		
		// The VM version row pairs the txtJVM_Version text with its own label, not with the
		// java.version label.
		llJVM_Version.setOnClickListener(new View.OnClickListener() {

			  @Override
			  public void onClick(View v) {
				  String strData = null;
				   String strLbl = null;
				   strData = txtJVM_Version.getText().toString();
				   strLbl = lblJVM_Version.getText().toString();
				   if (strData == null) {
				    strData = "";
				   }
				   				  
				   Intent intent = new Intent(M_B_System_JVM_Info.this,
				     DS_Share_Copy.class);
				   Bundle extras = new Bundle();
				   extras.putString("str_data", strData);
				   extras.putString("str_lbl", strLbl);                   
				   intent.putExtras(extras);
				   startActivity(intent);
						   
			  }

			 });
		
		// The three specification rows below repeat the capture-and-forward steps; when rows are
		// added or reordered, each listener's value view and label view must stay paired.
		llJVM_Specification_Name.setOnClickListener(new View.OnClickListener() {

			  @Override
			  public void onClick(View v) {
				  String strData = null;
				   String strLbl = null;
				   strData = txtJVM_Specification_Name.getText().toString();
				   strLbl = lblJVM_Specification_Name.getText().toString();
				   if (strData == null) {
				    strData = "";
				   }				   				  
				   Intent intent = new Intent(M_B_System_JVM_Info.this,
				     DS_Share_Copy.class);
				   Bundle extras = new Bundle();
				   extras.putString("str_data", strData);
				   extras.putString("str_lbl", strLbl);                   
				   intent.putExtras(extras);
				   startActivity(intent);
						   
			  }

			 });
		
		llJVM_Specification_Version.setOnClickListener(new View.OnClickListener() {

			  @Override
			  public void onClick(View v) {
				  String strData = null;
				   String strLbl = null;
				   strData = txtJVM_Specification_Version.getText().toString();
				   strLbl = lblJVM_Specification_Version.getText().toString();
				   if (strData == null) {
				    strData = "";
				   }				   				  
				   Intent intent = new Intent(M_B_System_JVM_Info.this,
				     DS_Share_Copy.class);
				   Bundle extras = new Bundle();
				   extras.putString("str_data", strData);
				   extras.putString("str_lbl", strLbl);                   
				   intent.putExtras(extras);
				   startActivity(intent);
						   
			  }

			 });
		
		// Last row listener; a row for a new property would take this same shape, with its own ll,
		// lbl and txt ids in the layout.
		llJVM_Specification_Vendor.setOnClickListener(new View.OnClickListener() {

			  @Override
			  public void onClick(View v) {
				  String strData = null;
				   String strLbl = null;
				   strData = txtJVM_Specification_Vendor.getText().toString();
				   strLbl = lblJVM_Specification_Vendor.getText().toString();
				   if (strData == null) {
				    strData = "";
				   }				   				  
				   Intent intent = new Intent(M_B_System_JVM_Info.this,
				     DS_Share_Copy.class);
				   Bundle extras = new Bundle();
				   extras.putString("str_data", strData);
				   extras.putString("str_lbl", strLbl);                   
				   intent.putExtras(extras);
				   startActivity(intent);
						   
			  }

			 });

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

}
