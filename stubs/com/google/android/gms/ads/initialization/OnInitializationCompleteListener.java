package com.google.android.gms.ads.initialization;

/**
 * Stand-in for the ads library's start-up listener.
 * onInitializationComplete(status) is called once the library has started.
 */
public interface OnInitializationCompleteListener
{
	void onInitializationComplete(InitializationStatus initializationStatus);
}
