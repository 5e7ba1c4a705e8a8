/*
 * Handles the confirm button of the play screen's back-press dialog. If notes were recorded, it
 * sets exitAfterSave and opens the save dialog, whose handlers finish later; otherwise it cleans
 * up and finishes at once.
 */
package com.galnotor.pianomaster;

import android.content.DialogInterface;
import android.util.Log;

class BackPressedListener implements DialogInterface.OnClickListener
{
	final PianoPlayScreen activity;

	BackPressedListener(PianoPlayScreen activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int whichButton)
	{
		dialogInterface.dismiss();
		Log.d("onbackpressed", "onbackpressed");
		if (activity.recordedNotes.size() > 0)
		{
			activity.exitAfterSave = true;
			activity.showSaveDialog();
		}
		else
		{
			activity.cleanUp();
			activity.finish();
		}
	}
}
