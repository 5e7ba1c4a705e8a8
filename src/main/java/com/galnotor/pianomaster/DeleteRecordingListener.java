/*
 * Confirms deletion of one recording on the RecordedSound screen. It removes the row from
 * recordingTable by the name at the given position, resets the playback state and play icon, stops
 * the player, and reloads the list.
 */
package com.galnotor.pianomaster;

import android.content.DialogInterface;

class DeleteRecordingListener implements DialogInterface.OnClickListener
{
	final RecordedSound activity;

	private final int position;

	DeleteRecordingListener(RecordedSound activity, int position)
	{
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int whichButton)
	{
		// position indexes the recordings array as it was when the dialog was built, so
		// reloadRecordings has to come last.
		activity.database.deleteRecording("recordingTable", activity.recordings[position].getName());
		activity.playbackPosition = activity.defaultPosition;
		activity.playbackActive = false;
		if (activity.playButton != null)
		{
			activity.playButton.setImageResource(R.drawable.recording_btn_bg_play_selector);
		}
		// Stop and release run only while the player is playing; a paused or stopped player is
		// left untouched.
		if (activity.player.isPlaying())
		{
			activity.player.stop();
			activity.player.release();
		}
		activity.reloadRecordings();
	}
}
