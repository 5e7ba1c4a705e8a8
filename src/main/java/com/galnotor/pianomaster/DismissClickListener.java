/*
 * Dialog button handler that dismisses its dialog and does nothing else; it never reads the
 * play-screen reference it stores.
 */
package com.galnotor.pianomaster;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener
{
	final PianoPlayScreen activity;

	DismissClickListener(PianoPlayScreen activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int whichButton)
	{
		dialog.dismiss();
	}
}
