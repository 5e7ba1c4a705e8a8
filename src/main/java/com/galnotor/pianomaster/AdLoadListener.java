/*
 * Forwards the ads SDK's initialization-complete callback to the main screen by calling
 * onAdsReady. The status argument is ignored, so the screen continues whatever the adapters
 * reported.
 */
package com.galnotor.pianomaster;

/**
* Listener that calls back into the main screen when the ads library reports its status
*/
class AdLoadListener implements com.google.android.gms.ads.initialization.OnInitializationCompleteListener
{
	final PianoMain activity;

	AdLoadListener(PianoMain activity)
	{

		this.activity = activity;
	}

	@Override
	public void onInitializationComplete(com.google.android.gms.ads.initialization.InitializationStatus initializationStatus)
	{
		activity.onAdsReady();
	}
}
