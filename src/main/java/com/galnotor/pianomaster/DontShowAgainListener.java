/*
 * Handles the rate dialog's do-not-remind button by storing dontshowagain as true, which makes
 * checkAndRate skip the dialog on later launches.
 */
package com.galnotor.pianomaster;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

/**
* Cancel rate dialog click listener and notes the users choice in the sharedPreferences editor
*/
final class DontShowAgainListener implements View.OnClickListener
{
	private final Dialog dialog;

	private final SharedPreferences.Editor editor;

	DontShowAgainListener(final SharedPreferences.Editor editor, final Dialog dialog)
	{
		this.editor = editor;
		this.dialog = dialog;
	}

	@Override
	public void onClick(final View view)
	{
		// A null editor only skips the save step; the dialog is still dismissed.
		if (editor != null)
		{
			editor.putBoolean("dontshowagain", true);
			editor.commit();
		}
		dialog.dismiss();
	}
}
