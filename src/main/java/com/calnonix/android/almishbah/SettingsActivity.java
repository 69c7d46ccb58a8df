/*
 * Shows the preferences from the settings XML and, when the share preference changes, shows a long
 * toast warning that shared text can be too long and is then posted as an album. onCreate
 * registers the listener only on that preference and sets the result to OK at once, so the caller
 * gets OK however the screen is left.
 */
package com.calnonix.android.almishbah;

import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.widget.Toast;

public class SettingsActivity extends PreferenceActivity 
						implements Preference.OnPreferenceChangeListener {
	
	private ListPreference sharePreference;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		addPreferencesFromResource(R.xml.settings);
		
		setResult(RESULT_OK);
		
		sharePreference = (ListPreference) findPreference(
				getString(R.string.preferences_share));
		sharePreference.setOnPreferenceChangeListener(this);
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {

		// Returning true accepts and stores the new value; any other preference is rejected,
		// though only the share preference has this listener.
		boolean result = true;
		if( preference == sharePreference ) {
			String setting = newValue.toString();
			
			// The "Arab dan Terjemah" option gets a fixed message; any other value is named inside
			// the message.
			if(setting.equals("Arab dan Terjemah")) {
				
				Toast.makeText(this, "Share Arab dan Terjemah kadang terlampau panjang," +
						" jika terlampau panjang teks akan diposting sebagai album", 
						Toast.LENGTH_LONG).show();
				
			} else {
				Toast.makeText(this, setting + " kadang terlampau panjang, " +
						"jika terlampau panjang teks akan share sebagai album", Toast.LENGTH_LONG).show();
			}
			
		} else {
			result = false;
		}
		
		return result;
	}	
	
}
