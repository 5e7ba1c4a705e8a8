/*
 * After a play-screen interstitial closes, stores the close time in lastAdShownTime and at once
 * requests the next ad with AdHelper's request builder.
 */
package com.galnotor.pianomaster;

import android.util.Log;

import com.galnotor.pianomaster.ads.AdHelper;

/**
* Listener class for ad appearence
*/
class PlayAdListener extends com.google.android.gms.ads.AdListener
{
    final PianoPlayScreen activity;

    PlayAdListener(PianoPlayScreen activity)
    {

        this.activity = activity;
    }

    @Override
    public void onAdClosed()
    {
        super.onAdClosed();
        activity.lastAdShownTime = System.currentTimeMillis();
        Log.d("TAG", "onAdClosed: AdDisplay time updated  "+activity.lastAdShownTime);
        activity.interstitialAd.loadAd(AdHelper.buildAdRequest());
    }
}
