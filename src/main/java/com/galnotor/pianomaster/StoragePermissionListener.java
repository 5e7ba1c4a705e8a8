/*
 * Dialog button handler that asks the system for write-external-storage permission on behalf of
 * the play screen. The result arrives in the activity's permission callback with request code
 * 4355.
 */
package com.galnotor.pianomaster;

import android.Manifest;
import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

class StoragePermissionListener implements DialogInterface.OnClickListener
{
	final PianoPlayScreen activity;

	StoragePermissionListener(PianoPlayScreen activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int whichButton)
	{
		ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 4355);
		dialogInterface.dismiss();
	}
}
