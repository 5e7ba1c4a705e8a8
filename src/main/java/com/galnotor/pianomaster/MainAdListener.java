package com.galnotor.pianomaster;

/**
* Listener class for ad appearence
*/
class MainAdListener extends com.google.android.gms.ads.b_2
{
	final PianoMain activity;

	MainAdListener(PianoMain activity)
	{

		this.activity = activity;
	}

	@Override
	public void a()
	{
		super.a();
		activity.continueAfterAd();
	}
}
