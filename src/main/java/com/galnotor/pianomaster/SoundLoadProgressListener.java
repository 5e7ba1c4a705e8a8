/*
 * Adds 6 to a shared load percentage for each SoundPool sample that finishes loading and shows it
 * in the progress dialog. The dialog is dismissed when the completed sample is the fifth-from-last
 * entry in soundIds.
 */
package com.galnotor.pianomaster;

import android.app.ProgressDialog;
import android.media.SoundPool;

class SoundLoadProgressListener implements SoundPool.OnLoadCompleteListener
{
	final SoundManager loader;

	final ProgressDialog progressDialog;

	SoundLoadProgressListener(SoundManager loader, ProgressDialog progressDialog)
	{
		this.loader = loader;
		this.progressDialog = progressDialog;
	}

	@Override
	public void onLoadComplete(SoundPool soundPool, int sampleId, int status)
	{
		// After five samples loadProgress is 30.0, which shows as 30 on the bar and "30.0%" as the
		// message.
		loader.loadProgress += 6.0F;
		progressDialog.setProgress((int) loader.loadProgress);
		progressDialog.setMessage(loader.loadProgress + "%");
		if (sampleId == loader.soundIds[(loader.soundIds.length - 5)]) progressDialog.dismiss();
	}
}
