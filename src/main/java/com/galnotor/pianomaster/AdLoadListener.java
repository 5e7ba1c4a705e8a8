package com.galnotor.pianomaster;

/**
* Listener that calls back into the main screen when the ads library reports its status
*/
class AdLoadListener implements com.google.android.gms.ads.e.c_2
{
	final PianoMain activity;

	AdLoadListener(PianoMain activity)
	{

		this.activity = activity;
	}

	@Override
	public void a(com.google.android.gms.ads.e.b_2 initializationStatus)
	{
		activity.onAdsReady();
	}
}
