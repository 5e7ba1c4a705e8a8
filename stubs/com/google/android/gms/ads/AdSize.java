package com.google.android.gms.ads;

/**
 * Stand-in for the ads library's ad sizes; a is the banner size.
 */
public final class AdSize
{
	public static final AdSize a = new AdSize();

	private AdSize()
	{
	}
}
