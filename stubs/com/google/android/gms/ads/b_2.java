package com.google.android.gms.ads;

/**
 * Stand-in for the ads library's ad listener base class, under the library's own shortened name.
 * a() is called when an ad was closed; the base does nothing.
 */
public class b_2
{
	public void a()
	{
	}
}
