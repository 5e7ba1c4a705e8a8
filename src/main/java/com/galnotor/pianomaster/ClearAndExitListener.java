/*
 * Discards the current recording from the save dialog and resets the timer. If a back press had
 * set exitAfterSave, it also finishes the play screen.
 */
package com.galnotor.pianomaster;

import android.app.Dialog;
import android.view.View;

class ClearAndExitListener implements View.OnClickListener
{
	final Dialog dialog;

	final PianoPlayScreen activity;

	ClearAndExitListener(PianoPlayScreen activity, Dialog dialog)
	{
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view)
	{
		activity.recordedNotes.removeAllElements();

		activity.recordingTimer.resetTime();
		if (activity.exitAfterSave)
		{
			// Clearing the flag before finishing keeps it from carrying over to a later save.
			activity.exitAfterSave = false;
			activity.finish();
		}
		dialog.dismiss();
	}
}
