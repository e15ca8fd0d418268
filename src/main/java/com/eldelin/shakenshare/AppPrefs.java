/*
 * Reads and writes a disclaimer flag, kept as a string in one private preferences file. Reads
 * return "false" when nothing is stored. Writes commit synchronously through one editor that the
 * constructor creates and every later call reuses.
 */
package com.eldelin.shakenshare;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

public class AppPrefs {

	public SharedPreferences appSharedPref;
	public SharedPreferences.Editor prefEditor;
	public static final String USER_PREFS="USER PREFS";

	/**
	 * Holds the preference key, not the flag's value; both the getter and the setter look up this
	 * name.
	 */
	public String disclaimer_flag="disclaimer_flag";
	
	public AppPrefs(Context context)
	{
		appSharedPref=context.getSharedPreferences(USER_PREFS,Context.MODE_PRIVATE);
		prefEditor=appSharedPref.edit();
	}


	public String getDisclaimer_flag() {
		return appSharedPref.getString(disclaimer_flag, "false");
	}

	@SuppressLint("CommitPrefEdits")
	public void setDisclaimer_flag(String _disclaimer_flag) {
		this.prefEditor.putString(disclaimer_flag, _disclaimer_flag).commit();
	}
	
}
