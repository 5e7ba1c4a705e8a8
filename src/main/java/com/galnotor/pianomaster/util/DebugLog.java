/*
 * Forwards to Log.d with the first argument as the tag, gated by the enabled flag.
 */
package com.galnotor.pianomaster.util;

import android.util.Log;

public class DebugLog {
	private static boolean enabled = true;
	public static void debug(String msg1, String msg2){
		if(enabled)
			Log.d(msg1, msg2);
	}
}
