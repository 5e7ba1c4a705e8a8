/*
 * Sets the progress dialog's message to the stored percentage followed by a percent sign, so 40
 * shows as "40%"; it stores the SoundManager reference but never reads it.
 */
package com.galnotor.pianomaster;

import android.app.ProgressDialog;

class LoadProgressRunnable implements Runnable
{
	final SoundManager loader;

	final ProgressDialog progressDialog;

	private final int percent;

	LoadProgressRunnable(SoundManager loader, ProgressDialog progressDialog, int percent)
	{
		this.loader = loader;
		this.progressDialog = progressDialog;
		this.percent = percent;
	}

	@Override
	public void run()
	{
		progressDialog.setMessage(percent + "%");
	}
}
