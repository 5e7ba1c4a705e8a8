/*
 * Reads and writes settings in one named SharedPreferences file; only the key soundValumeKey,
 * matched ignoring case, is handled.
 */
package com.galnotor.pianomaster.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore {
	private static final String PREFS_NAME = "com.galnotor.pianomaster.a.g";

	public static Object getPreference(Context context, String key){
		SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_MULTI_PROCESS);
		// Returns an Integer that defaults to 100 when unset; any other key gives null.
		if(key.equalsIgnoreCase("soundValumeKey")) return settings.getInt(key, 100);
		return null;
	}

	public static void setPreference(Context context, String key, Object value){
		SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_MULTI_PROCESS );
		SharedPreferences.Editor editor = settings.edit();
		// The value must be an Integer for this key; other keys commit an edit with no changes,
		// written synchronously by commit.
		if(key.equalsIgnoreCase("soundValumeKey")) editor.putInt(key, (Integer)value);
		editor.commit();
	}
	
}
