package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for Firebase Analytics: events are written to the log, nothing is sent.
 */
public class FirebaseAnalytics
{
	public static class Param
	{
		public static final String ITEM_ID = "item_id";
		public static final String ITEM_NAME = "item_name";
	}

	private FirebaseAnalytics()
	{
	}

	public static FirebaseAnalytics getInstance(Context context)
	{
		// A new instance each call; Firebase returns a singleton.
		return new FirebaseAnalytics();
	}

	public void logEvent(String name, Bundle params)
	{
		Log.i("FirebaseAnalytics", name + " " + params);
	}
}
