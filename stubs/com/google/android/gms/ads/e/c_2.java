package com.google.android.gms.ads.e;

/**
 * Stand-in for the ads library's start-up listener, under the library's own shortened name.
 * a(status) is called once the library has started.
 */
public interface c_2
{
	void a(b_2 initializationStatus);
}
