/*
 * Bridges list-row taps to RecordedSound by writing its playback fields directly and calling its
 * methods; the adapter keeps no playback state of its own.
 */
package com.galnotor.pianomaster;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

/**
* This class handles the playback functionality of the recording icons in the {@link RecordedSound} activity.
* The sounds are played and swapped as necessary on click.
*/
class RecordingPlaybackAdapter extends RecordingListAdapter
{
	final RecordedSound activity;

	/**
	* @param activity The activity where this list will be added. THis is used to handle interaction with sounds.
	*/
	RecordingPlaybackAdapter(RecordedSound activity, Context context, int resource)
	{
		super(context, resource);
		this.activity = activity;
	}

	@Override
	void resetPlayback()
	{
		// The same reset as RecordedSound.stop, but the sound stops only once a play button has
		// been set.
		activity.playbackPosition = activity.defaultPosition;
		activity.playbackActive = false;
		if (activity.playButton != null)
		{
			activity.playButton.setImageResource(R.drawable.recording_btn_bg_play_selector);
			activity.progressImage.setVisibility(View.GONE);
			activity.player.stop();
		}
	}

	@Override
	public void deleteRecording(int position)
	{
		activity.showDeleteDialog(position);
	}

	@Override
	void playRecording(String path, ImageView playButton, ImageView waveformView)
	{
		activity.playbackActive = true;
		if (activity.selectedButton != playButton)
		{
			// A new row gets -1, which startPlayback turns into 0; tapping the same row keeps the
			// position, so playback goes on from the note it reached.
			activity.playbackPosition = -1;
			activity.selectedButton = playButton;
			activity.progressImage = waveformView;
		}
		activity.playButton = playButton;
		activity.startPlayback(path);
	}
}
