/*
 * Handles the save button of the recording dialog by checking that the typed name is non-empty and
 * unused in recordingTable. It then inserts the row, writes the notes under folderPath, clears the
 * notes and timer, and dismisses the dialog. It also logs a Piano_File_Saved analytics event and
 * finishes the screen when a back press started the save.
 */
package com.galnotor.pianomaster;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;

class SaveRecordingListener implements View.OnClickListener
{
	final PianoPlayScreen activity;

	final String folderPath;

	final Dialog dialog;

	final EditText fileName;

	final TextView errorMessage;

	SaveRecordingListener(PianoPlayScreen activity, TextView errorMessage, EditText fileName, String folderPath, Dialog dialog)
	{
		this.activity = activity;
		this.errorMessage = errorMessage;
		this.fileName = fileName;
		this.folderPath = folderPath;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view)
	{
		// Hides any earlier error first, so correcting the name doesn't leave a stale message.
		errorMessage.setVisibility(View.GONE);
		String nameStr = fileName.getText().toString();

		// A name of only spaces counts as empty because of the trim, but the untrimmed name is the
		// one stored and used in the path.
		if (nameStr.trim().equalsIgnoreCase(""))
		{
			errorMessage.setVisibility(View.VISIBLE);
			errorMessage.setText("File Name Can Not be empty");
		}
		else
		{
			// For example, folderPath /x and name song give the path /x/song.
			String path = folderPath + "/" + nameStr;
			if (activity.database.isNameAvailable("recordingTable", nameStr))
			{
				// saveRecording must run before removeAllElements because both act on the same
				// recordedNotes vector.
				activity.database.insertRecording("recordingTable", nameStr, path);
				activity.saveRecording(activity.recordedNotes, path);
				activity.recordedNotes.removeAllElements();
				activity.recordingTimer.resetTime();
				dialog.dismiss();

				Bundle params = new Bundle();
				params.putString(FirebaseAnalytics.Param.ITEM_ID, "3");
				params.putString(FirebaseAnalytics.Param.ITEM_NAME, "fileSaved");
				activity.analytics.logEvent("Piano_File_Saved", params);

				if (activity.exitAfterSave)
				{
					activity.exitAfterSave = false;
					activity.finish();
				}
			}
			else
			{
				// A taken name shows the error view with whatever text it already has, since no
				// text is set here.
				errorMessage.setVisibility(View.VISIBLE);
			}
		}
	}
}
