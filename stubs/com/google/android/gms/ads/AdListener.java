/*
 * Only onAdClosed exists here; the library's AdListener also has onAdLoaded and onAdOpened.
 */
package com.google.android.gms.ads;

/**
 * Stand-in for the ads library's ad listener base class.
 * onAdClosed() is called when an ad was closed; the base does nothing.
 */
public class AdListener
{
	public void onAdClosed()
	{
	}
}
