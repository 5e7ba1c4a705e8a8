/*
 * When the main screen's interstitial ad closes, this listener hands control back to PianoMain
 * through continueAfterAd.
 */
package com.galnotor.pianomaster;

/**
* Listener class for ad appearence
*/
class MainAdListener extends com.google.android.gms.ads.AdListener
{
	final PianoMain activity;

	MainAdListener(PianoMain activity)
	{

		this.activity = activity;
	}

	@Override
	public void onAdClosed()
	{
		super.onAdClosed();
		activity.continueAfterAd();
	}
}
