/*
 * Shows the settings defined in the prefs XML. On Back it relaunches the main activity, so that
 * activity's screens are built again from the stored values.
 */
package com.ixvivik.mydictionary;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Settings screen for the keys the other screens read: invers, sort, text_style, first_lang and
 * second_lang.
 */
public class Preferences extends PreferenceActivity
{
	/**
	 * StartScreen finished the main activity when it opened this screen, so Back starts it again
	 * and the new settings show.
	 */
	@Override
	public void onBackPressed()
	{
		Intent intent = new Intent(getApplicationContext(), MainActivity.class);
		startActivity(intent);
		// Finishing here keeps this settings screen from staying on the back stack under the new
		// main activity.
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.prefs);
	}
}
