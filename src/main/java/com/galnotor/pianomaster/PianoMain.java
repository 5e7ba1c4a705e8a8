/*
 * Opens the piano or the recordings from two buttons, putting an interstitial ad in front of the
 * piano when one is loaded. onCreate builds the ad, starts the ads library with a listener that
 * holds this activity, runs the rate check and asks for storage when it is missing. onAdsReady
 * then loads the ad, so until it runs playPiano goes straight to the piano. Back goes through
 * ExitActivity, whose result decides whether this screen finishes.
 */
package com.galnotor.pianomaster;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import com.galnotor.pianomaster.ads.AdHelper;
import com.galnotor.pianomaster.ads.ExitActivity;
import com.galnotor.pianomaster.util.PermissionHelper;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

/**
 * The home screen: plays the piano after an interstitial ad, or opens the recordings.
 */
public class PianoMain extends Activity
{
	static final int EXIT_REQUEST = 1;

	InterstitialAd interstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.piano_main);
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.ADMOB_INTERSTITIAL_ID));
		MobileAds.initialize(this, new AdLoadListener(this));
		AppRater.checkRateDialog(this);
		if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
		{
			PermissionHelper.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
					getString(R.string.storage_permission_message));
		}
	}

	void onAdsReady()
	{
		// The listener is attached just before loading, so it is in place for every event of this
		// load.
		interstitialAd.setAdListener(new MainAdListener(this));
		interstitialAd.loadAd(AdHelper.buildAdRequest());
	}

	public void playPiano(View view)
	{
		if (interstitialAd.isLoaded()) interstitialAd.show();
		else continueAfterAd();
	}

	void continueAfterAd()
	{
		startActivity(new Intent(this, PianoPlayScreen.class));
	}

	public void openRecordings(View view)
	{
		startActivity(new Intent(this, RecordedSound.class));
	}

	@Override
	public void onBackPressed()
	{
		startActivityForResult(new Intent(this, ExitActivity.class), EXIT_REQUEST);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 847 from the exit screen finishes the home screen; any other code, or
		// another request, keeps it open.
		if (requestCode == EXIT_REQUEST && resultCode == 847) finish();
	}
}
