package com.galnotor.pianomaster;

import android.app.ProgressDialog;

class ProgressUpdateRunnable implements Runnable
{
	final SoundManager loader;

	final ProgressDialog progressDialog;

	private final int percent;

	ProgressUpdateRunnable(SoundManager loader, ProgressDialog progressDialog, int percent)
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
