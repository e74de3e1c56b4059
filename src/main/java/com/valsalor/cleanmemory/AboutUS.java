/*
 * Preference screen loaded from R.xml.preference that links four entries to outside actions. They
 * open a developer page in the store, write a feedback email, share an editable message carrying
 * the app's store link, and open the app's market page for rating. The keys looked up with
 * findPreference must exist in that XML, since each result is used without a null check.
 */
package com.valsalor.cleanmemory;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

public class AboutUS extends PreferenceActivity 
{
	private String APP_LINK;
 
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		addPreferencesFromResource(R.xml.preference);
		
		// Built from the package name, e.g. "...details?id=" followed by the installed package id;
		// it is used only in the share text below.
		APP_LINK = "https://play.google.com/store/apps/details?id=" + getPackageName();
		
		Preference p1 = findPreference("contactus");
		Preference p2 = findPreference("shareapps");
		Preference p3 = findPreference("RateThisapp");    
		
		// Moregames
		Preference MoreApps = findPreference("MoreApps");
		// Any exception from startActivity, such as no app that can view the link, is caught and
		// ignored, so the click then does nothing.
		MoreApps.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener()
		{
			public boolean onPreferenceClick(Preference preference) 
			{
				 try 
				 {
			         Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper");

			         Intent myIntent = new Intent(Intent.ACTION_VIEW).setData(uri);

			          startActivity(myIntent);
			          
			     } catch (Exception e)
			     {
			     }
			          // Returning false marks the click as not consumed, so the preference's
			          // default click handling still runs.
			          return false;
			}
		});
		p1.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			
			public boolean onPreferenceClick(Preference preference) {
			
				Intent sendEmail = new Intent(android.content.Intent.ACTION_SEND);
				sendEmail.setType("text/html");
				sendEmail.putExtra(android.content.Intent.EXTRA_EMAIL,new String[]{"feedback@mail.example"});
				sendEmail.putExtra(android.content.Intent.EXTRA_SUBJECT,"Contact from - "+getString(R.string.app_name));
				sendEmail.putExtra(android.content.Intent.EXTRA_TEXT,"");
				// The chooser lets the user pick a mail app; unlike the other actions, this call
				// has no try block.
				AboutUS.this.startActivity(Intent.createChooser(sendEmail, "Send email..."));
				return false;
			}
		});
		p2.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() 
		{
			public boolean onPreferenceClick(Preference preference)
			{
				LayoutInflater inflater = LayoutInflater.from(AboutUS.this);
				 // Inflated with no parent because the view is handed to the dialog through
				 // setView.
				 final View view = inflater.inflate(R.layout.edit, null);
				AlertDialog.Builder alt_bld = new AlertDialog.Builder(AboutUS.this);
				alt_bld.setTitle(getString(R.string.app_name));
				alt_bld.setView(view);
				final EditText edtText = (EditText)view.findViewById(R.id.edtName);
				// The message is the top, middle and bottom string resources with the app name and
				// APP_LINK between them, each part joined by one space.
				String share_body = getString(R.string.Share_App_Body_top)
						+" "+getString(R.string.app_name)+" "+
						getString(R.string.Share_App_Body_middle)
						+" "+APP_LINK+" "+getString(R.string.Share_App_Body_bottom);
				// The text is filled in ahead of time so the user can edit it before sending.
				edtText.setText(share_body);
				
				// With setCancelable(false), only the two buttons close the dialog.
				alt_bld.setCancelable(false)
						.setPositiveButton(getString(R.string.Send), new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								// The edited text is read when Send is tapped, so the user's
								// changes replace share_body.
								String get_Text = edtText.getText().toString();
								 Intent intent = new Intent(android.content.Intent.ACTION_SEND);

							        intent.setType("text/plain");

							        intent.putExtra(Intent.EXTRA_EMAIL, "");

							        // Starts the chooser as a new task.
							        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

							        intent.putExtra(Intent.EXTRA_SUBJECT," "+getString(R.string.app_name)+" "+getString(R.string.Share_Andoird)+
											getString(R.string.Share_Application));

							        intent.putExtra(Intent.EXTRA_TEXT, get_Text);
 
							        try
							        {
							            // If no app can handle the share, the exception is ignored
							            // and nothing appears.
							            startActivity(Intent.createChooser(intent,
							                                               "Send Message..."));
							        } catch (ActivityNotFoundException ex) {
							        }
							}
						})
						.setNegativeButton(getString(R.string.Cancel), new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
							}
						});
				 AlertDialog alert = alt_bld.create();
				alert.show();
				return false;
			}
		});
		p3.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() 
		{
			public boolean onPreferenceClick(Preference preference) 
			{
			      try 
			      {
			          Uri uri = Uri.parse(String.format("market://details?id=%s", getPackageName()));

			          Intent myIntent = new Intent(Intent.ACTION_VIEW).setData(uri);

			          startActivity(myIntent);
			          
			      } catch(Exception e)
			      {
			      }
			          return false;
			}
		});
	}
}
