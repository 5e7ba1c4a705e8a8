package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.e.b_2;
import com.google.android.gms.ads.e.c_2;

/**
 * Stand-in for the ads library's start-up call: it reports the library started at once.
 */
public class MobileAds
{
	public static void initialize(Context context, c_2 listener)
	{
		listener.a(new b_2());
	}
}
