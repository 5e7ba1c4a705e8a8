package com.google.android.gms.ads;

/**
 * Stand-in for the ads library's ad sizes; a is the banner size, in dp.
 */
public final class AdSize
{
	public static final AdSize a = new AdSize(320, 50);

	public final int width;
	public final int height;

	AdSize(int width, int height)
	{
		this.width = width;
		this.height = height;
	}
}
