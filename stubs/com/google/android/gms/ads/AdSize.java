package com.google.android.gms.ads;

/**
 * Stand-in for the ads library's ad sizes; BANNER is the banner size, 320x50 dp.
 */
public final class AdSize
{
	public static final AdSize BANNER = new AdSize(320, 50);

	final int widthDp;
	final int heightDp;

	private AdSize(int widthDp, int heightDp)
	{
		this.widthDp = widthDp;
		this.heightDp = heightDp;
	}
}
