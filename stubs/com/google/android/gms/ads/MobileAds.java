package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Stand-in for the ads library's start-up call: it reports the library started at once.
 */
public class MobileAds
{
	public static void initialize(Context context, OnInitializationCompleteListener listener)
	{
		// Called synchronously; real MobileAds reports asynchronously, after returning.
		listener.onInitializationComplete(new InitializationStatus());
	}
}
