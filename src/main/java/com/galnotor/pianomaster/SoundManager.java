/*
 * Turns key presses into SoundPool streams. loadInstrument builds a fresh pool with the eight C
 * samples of one instrument, play picks a sample and a playback rate for a piano key, and the key
 * methods remember each key's stream so that a release can mute it later on a daemon Timer. stop
 * and release end all sound; after release every play does nothing until the next loadInstrument.
 */
package com.galnotor.pianomaster;

import android.app.Activity;
import android.app.ProgressDialog;
import android.media.SoundPool;

import com.galnotor.pianomaster.util.PreferenceStore;
import com.galnotor.pianomaster.views.PianoKeyboardView;

import java.util.Timer;

/**
 * Plays the keys of the 88-key piano with the samples of one instrument: one sample per octave,
 * on the C keys 4, 16, ... 88, each key played from the nearest sample at its own pitch.
 */
class SoundManager
{
	/** Samples of the instruments 1002 acoustic, 1003 electric, 1004 synth and 1005 guitar. */
	private static final int[][] SAMPLES = {
			{R.raw.acoustic_c1, R.raw.acoustic_c2, R.raw.acoustic_c3, R.raw.acoustic_c4, R.raw.acoustic_c5, R.raw.acoustic_c6, R.raw.acoustic_c7, R.raw.acoustic_c8},
			{R.raw.electric_c1, R.raw.electric_c2, R.raw.electric_c3, R.raw.electric_c4, R.raw.electric_c5, R.raw.electric_c6, R.raw.electric_c7, R.raw.electric_c8},
			{R.raw.synth_c1, R.raw.synth_c2, R.raw.synth_c3, R.raw.synth_c4, R.raw.synth_c5, R.raw.synth_c6, R.raw.synth_c7, R.raw.synth_c8},
			{R.raw.guitar_c1, R.raw.guitar_c2, R.raw.guitar_c3, R.raw.guitar_c4, R.raw.guitar_c5, R.raw.guitar_c6, R.raw.guitar_c7, R.raw.guitar_c8}};
	/** Piano key (1 to 88) of each white key (1 to 52) and black key (1 to 36). */
	private static final int[] WHITE_NOTES = new int[52];
	private static final int[] BLACK_NOTES = new int[36];
	/** How long a let go key still sounds, in milliseconds. */
	private static final long RELEASE_DELAY = 300;

	static
	{
		// Walks the white keys left to right, giving each black key the number after its left
		// neighbour: white 1 is note 1, black 1 is note 2, white 2 is note 3 and white 3 is note
		// 4, the first C.
		int note = 1;
		for (int i = 0; i < 52; i++)
		{
			WHITE_NOTES[i] = note++;
			int black = PianoKeyboardView.BLACK_KEY_NUMBERS[i];
			if (black > 0) BLACK_NOTES[black - 1] = note++;
		}
	}

	float loadProgress;
	int[] soundIds = new int[0];
	SoundPool soundPool;
	int instrument;

	private final Activity activity;
	private final Timer timer = new Timer(true);
	/**
	 * Indexed by key number, 1 to 52 and 1 to 36, so slot 0 is unused; a slot holds the last
	 * stream that key started.
	 */
	private final int[] whiteStreams = new int[53];
	private final int[] blackStreams = new int[37];
	private boolean playing;

	SoundManager(Activity activity)
	{
		this.activity = activity;
	}

	/**
	 * Loads the samples of the instrument (1002 to 1005) into a new pool, behind a progress dialog.
	 */
	void loadInstrument(int instrument)
	{
		// Releasing first frees the previous pool, so only one pool is held at a time.
		release();
		this.instrument = instrument;
		loadProgress = 0;
		ProgressDialog progressDialog = new ProgressDialog(activity);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setMax(100);
		progressDialog.show();
		activity.runOnUiThread(new LoadProgressRunnable(this, progressDialog, 0));
		soundPool = new SoundPool.Builder().setMaxStreams(10).build();
		soundPool.setOnLoadCompleteListener(new SoundLoadProgressListener(this, progressDialog));
		int[] samples = SAMPLES[instrument - 1002];
		soundIds = new int[samples.length];
		for (int i = 0; i < samples.length; i++) soundIds[i] = soundPool.load(activity, samples[i], 1);
	}

	/**
	 * Plays a piano key (1 to 88) from the nearest sample, at the stored volume; returns the stream.
	 */
	private int play(int note)
	{
		if (soundPool == null) return 0;
		// Picks the nearest C: note 10 gives (10-4)/12 = 0.5, rounded to sample 1 (note 16), then
		// a rate of 2^(-6/12) ≈ 0.71; note 1 stays on sample 0 at 2^(-3/12) ≈ 0.84.
		int sample = Math.max(0, Math.min(soundIds.length - 1, Math.round((note - 4) / 12f)));
		float rate = (float) Math.pow(2, (note - (4 + 12 * sample)) / 12.0);
		// The stored volume is divided by 100, so a stored 100 plays at SoundPool's full volume of
		// 1.
		float volume = ((Integer) PreferenceStore.getPreference(activity, "soundValumeKey")) / 100f;
		playing = true;
		// The rate is clamped to SoundPool's 0.5 to 2.0 range.
		return soundPool.play(soundIds[sample], volume, volume, 1, 0, Math.max(0.5f, Math.min(2.0f, rate)));
	}

	void playWhiteKey(int keyIndex)
	{
		whiteStreams[keyIndex] = play(WHITE_NOTES[keyIndex - 1]);
	}

	void playBlackKey(int keyIndex)
	{
		blackStreams[keyIndex] = play(BLACK_NOTES[keyIndex - 1]);
	}

	void releaseWhiteKey(int keyIndex)
	{
		// The mute fires RELEASE_DELAY ms later on the timer thread with the stream id passed now,
		// so pressing the key again in the meantime does not cut the new stream.
		timer.schedule(new SoundMuteTask(this, whiteStreams[keyIndex]), RELEASE_DELAY);
	}

	void releaseBlackKey(int keyIndex)
	{
		timer.schedule(new SoundMuteTask(this, blackStreams[keyIndex]), RELEASE_DELAY);
	}

	boolean isPlaying()
	{
		return playing;
	}

	/**
	 * Stops every key that still sounds.
	 */
	void stop()
	{
		playing = false;
		if (soundPool == null) return;
		// Only the last stream of each key is stopped; 0 marks a key that was never played.
		for (int stream : whiteStreams) if (stream != 0) soundPool.stop(stream);
		for (int stream : blackStreams) if (stream != 0) soundPool.stop(stream);
	}

	/**
	 * Frees the pool; soundPool stays null until the next loadInstrument.
	 */
	void release()
	{
		playing = false;
		if (soundPool != null) soundPool.release();
		soundPool = null;
	}
}
