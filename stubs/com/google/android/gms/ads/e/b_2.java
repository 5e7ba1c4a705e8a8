package com.google.android.gms.ads.e;

/**
 * Stand-in for the ads library's start-up status, under the library's own shortened name.
 */
public class b_2
{
}
