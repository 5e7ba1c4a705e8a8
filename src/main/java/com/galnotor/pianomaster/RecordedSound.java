/*
 * Lists the stored recordings and plays one of them note by note on the main thread. The adapter's
 * playRecording writes the shared fields and calls startPlayback, which loads the notes and posts
 * this Runnable to the handler. Each run plays one note and reposts itself after the gap to the
 * next note's timestamp, until the notes run out or playbackActive is cleared. stop then resets
 * the fields and the row's icons.
 */
package com.galnotor.pianomaster;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.Vector;

/**
 * The saved recordings: each row plays its recording, or deletes it after asking.
 * As a Runnable it plays the next note of the recording and schedules the one after.
 */
public class RecordedSound extends Activity implements Runnable
{
	/** How long the last note sounds before the playback ends, in milliseconds. */
	static final long LAST_NOTE_TIME = 1000;

	RecordingStore database;
	RecordedFile[] recordings;
	/** Index of the next note to play. */
	int playbackPosition;
	int defaultPosition;
	boolean playbackActive;
	ImageView playButton;
	ImageView selectedButton;
	ImageView progressImage;
	SoundManager player;
	boolean isPlaying;

	private ListView recordingList;
	private RecordingPlaybackAdapter adapter;
	private Vector<RecordingItem> notes = new Vector<RecordingItem>();
	private final Handler handler = new Handler(Looper.getMainLooper());

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recorded_sound);
		database = RecordingStore.getInstance(this);
		player = new SoundManager(this);
		recordingList = findViewById(R.id.recordingList);
		reloadRecordings();
	}

	void reloadRecordings()
	{
		recordings = database.getRecords("recordingTable");
		adapter = new RecordingPlaybackAdapter(this, this, R.layout.recording_list_layout);
		recordingList.setAdapter(adapter);
	}

	void showDeleteDialog(int position)
	{
		new AlertDialog.Builder(this)
				.setMessage(getString(R.string.delete_recording, recordings[position].getName()))
				.setPositiveButton(android.R.string.ok, new DeleteRecordingListener(this, position))
				.setNegativeButton(android.R.string.cancel, new EmptyClickListener(this))
				.show();
	}

	/**
	 * Plays the recording's notes at their times from the first one, from playbackPosition on.
	 */
	void startPlayback(String path)
	{
		// Drops any run still queued from an earlier playback, so two recordings never interleave
		// on the handler.
		handler.removeCallbacksAndMessages(null);
		adapter.loadNotes(path);
		notes = adapter.notes;
		// Position -1 from the adapter, or one past the end, starts from the first note.
		if (playbackPosition < 0 || playbackPosition >= notes.size()) playbackPosition = 0;
		if (!notes.isEmpty())
		{
			int instrument = notes.get(0).getDuration();
			// The instrument comes from the first note; the pool is reloaded only when it was
			// released or holds another instrument.
			if (player.soundPool == null || player.instrument != instrument) player.loadInstrument(instrument);
		}
		isPlaying = true;
		handler.post(this);
	}

	@Override
	public void run()
	{
		// Cleared by resetPlayback or stop, so the next pending run ends the playback instead of
		// playing a note.
		if (!playbackActive)
		{
			stop();
			return;
		}
		if (playbackPosition >= notes.size())
		{
			// After the last note, SoundStopTask runs 1000 ms later so that note can ring out.
			handler.postDelayed(new SoundStopTask(this), LAST_NOTE_TIME);
			return;
		}
		RecordingItem note = notes.get(playbackPosition++);
		if (note.getTitle().equals("blackString"))
		{
			// Each note is pressed and let go at once; the release only schedules a mute
			// RELEASE_DELAY later in SoundManager.
			player.playBlackKey(note.getInstrumentId());
			player.releaseBlackKey(note.getInstrumentId());
		}
		else
		{
			player.playWhiteKey(note.getInstrumentId());
			player.releaseWhiteKey(note.getInstrumentId());
		}
		// Notes at 0, 250 and 900 ms give delays of 250 and 650, then 0 after the last, so the
		// next run takes the end branch.
		long delay = playbackPosition < notes.size() ? notes.get(playbackPosition).getTimestamp() - note.getTimestamp() : 0;
		handler.postDelayed(this, delay);
	}

	/**
	 * Ends the playback, so that the next tap on a row plays again.
	 */
	void stop()
	{
		handler.removeCallbacksAndMessages(null);
		isPlaying = false;
		playbackActive = false;
		playbackPosition = defaultPosition;
		player.stop();
		if (playButton != null) playButton.setImageResource(R.drawable.recording_btn_bg_play_selector);
		if (progressImage != null) progressImage.setVisibility(View.GONE);
		adapter.stopPlaying();
	}
}
