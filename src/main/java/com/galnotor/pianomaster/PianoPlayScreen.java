/*
 * Runs the playing screen: it builds a PianoKeyListener over this activity, puts it under the
 * strip that moves its window and wires the volume view, then loads the chosen instrument into a
 * SoundManager that the key methods below play through. Instrument changes go out to
 * ChooseInstrumentActivity and come back in onActivityResult, which reloads the sound, relabels
 * the button and may show an interstitial. Recording is a flag plus the timer; stopRecording
 * offers a dialog that names the notes, and saveRecording writes them under the recordings folder.
 * cleanUp stops the timer and frees the sound pool.
 */
package com.galnotor.pianomaster;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.galnotor.pianomaster.ads.AdHelper;
import com.galnotor.pianomaster.viewgroup.PianoScreenViewGroup;
import com.galnotor.pianomaster.views.PianoFullStripView;
import com.galnotor.pianomaster.views.TimeView;
import com.galnotor.pianomaster.views.VolumeView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.Vector;

/**
 * The piano: a keyboard under a strip that moves it along the 88 keys, the volume, the recording
 * timer and the record, stop and instrument buttons.
 */
public class PianoPlayScreen extends Activity
{
	static final int INSTRUMENT_REQUEST = 2;
	/** Shortest time between two interstitial ads, in milliseconds. */
	static final long AD_INTERVAL = 60000;

	/**
	 * Notes of the current take; here only their count is checked, and saveRecording serializes
	 * the whole Vector.
	 */
	Vector<RecordingItem> recordedNotes = new Vector<RecordingItem>();
	boolean exitAfterSave;
	TimeView recordingTimer;
	RecordingStore database;
	FirebaseAnalytics analytics;
	/**
	 * Instrument codes run from 1002 to 1005, the values refreshScreen and SoundManager index
	 * from.
	 */
	int selectedInstrument = 1002;
	boolean isRecording;
	SoundManager keySoundPlayer;
	/**
	 * Starts at 0, so with a loaded ad the first return from the instrument chooser always passes
	 * the AD_INTERVAL check.
	 */
	long lastAdShownTime;
	InterstitialAd interstitialAd;

	private Button instrumentButton;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.piano_play_screen);
		database = RecordingStore.getInstance(this);
		analytics = FirebaseAnalytics.getInstance(this);

		PianoKeyListener keyboard = new PianoKeyListener(this, this);
		((PianoScreenViewGroup) findViewById(R.id.pianoScreen)).addView(keyboard, 0);
		((PianoFullStripView) findViewById(R.id.pianoStrip)).setPianoView(keyboard);
		((VolumeView) findViewById(R.id.volumeView)).setProgressListener(new VolumeChangeListenerImpl(this));
		recordingTimer = findViewById(R.id.recordingTimer);
		instrumentButton = findViewById(R.id.instrumentButton);
		// instrumentButton has to be found before this call, which sets its text.
		refreshScreen(selectedInstrument);

		keySoundPlayer = new SoundManager(this);
		keySoundPlayer.loadInstrument(selectedInstrument);

		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.ADMOB_INTERSTITIAL_ID));
		interstitialAd.setAdListener(new PlayAdListener(this));
		interstitialAd.loadAd(AdHelper.buildAdRequest());
	}

	void onWhiteKeyPressed(int keyIndex)
	{
		keySoundPlayer.playWhiteKey(keyIndex);
	}

	void onBlackKeyPressed(int keyIndex)
	{
		keySoundPlayer.playBlackKey(keyIndex);
	}

	/**
	 * Shows the instrument (1002 to 1005) on the instrument button.
	 */
	void refreshScreen(int instrument)
	{
		// The code minus 1002 is the array index: 1002 gives 0 and 1005 gives 3; a code outside
		// that range throws.
		instrumentButton.setText(getResources().getStringArray(R.array.instrument_names)[instrument - 1002]);
	}

	public void chooseInstrument(View view)
	{
		Intent intent = new Intent(this, ChooseInstrumentActivity.class);
		// The same extra key carries the answer back in onActivityResult.
		intent.putExtra("selected_instrument", selectedInstrument);
		startActivityForResult(intent, INSTRUMENT_REQUEST);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode != INSTRUMENT_REQUEST) return;
		if (resultCode == RESULT_OK)
		{
			// A missing extra keeps the old instrument, which is then loaded again all the same.
			selectedInstrument = data.getIntExtra("selected_instrument", selectedInstrument);
			keySoundPlayer.loadInstrument(selectedInstrument);
			runOnUiThread(new ScreenRefreshRunnable(this));
		}
		// Runs on every return from the chooser, cancelled or not: an ad shown at time t blocks
		// another until t + 60000 ms, so a return 45000 ms later shows none.
		if (interstitialAd.isLoaded() && System.currentTimeMillis() - lastAdShownTime >= AD_INTERVAL) interstitialAd.show();
	}

	public void startRecording(View view)
	{
		// With storage granted, recording starts at once; otherwise a dialog gives the reason and
		// nothing is recorded.
		if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
		{
			isRecording = true;
			recordingTimer.startTimer();
		}
		else
		{
			new AlertDialog.Builder(this)
					.setMessage(R.string.storage_permission_message)
					.setPositiveButton(android.R.string.ok, new StoragePermissionListener(this))
					.setNegativeButton(android.R.string.cancel, new DismissClickListener(this))
					.show();
		}
	}

	public void stopRecording(View view)
	{
		isRecording = false;
		// The timer stops even when no recording was running, and the save dialog appears only
		// when notes were captured.
		recordingTimer.stopTimer();
		if (recordedNotes.size() > 0) showSaveDialog();
	}

	/**
	 * Asks for the recording's name: Save stores it, Clear drops the notes.
	 */
	void showSaveDialog()
	{
		Dialog dialog = new Dialog(this);
		dialog.setContentView(R.layout.save_recording_dialog);
		TextView errorMessage = dialog.findViewById(R.id.nameErrorTextView);
		EditText fileName = dialog.findViewById(R.id.recordingNameEditText);
		dialog.findViewById(R.id.saveRecordingButton).setOnClickListener(
				new SaveRecordingListener(this, errorMessage, fileName, getRecordingFolder().getPath(), dialog));
		dialog.findViewById(R.id.clearRecordingButton).setOnClickListener(new ClearAndExitListener(this, dialog));
		dialog.show();
	}

	/**
	 * The app's folder of recordings on the external storage, made when missing.
	 */
	private File getRecordingFolder()
	{
		// getExternalFilesDir(null) is this app's own directory on external storage; recordings
		// live in its subfolder.
		File folder = new File(getExternalFilesDir(null), "recordings");
		if (!folder.exists()) folder.mkdirs();
		return folder;
	}

	/**
	 * Writes the notes to the file as one serialized Vector, the form the recordings list reads.
	 */
	void saveRecording(Vector<RecordingItem> notes, String path)
	{
		try
		{
			ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(path));
			// A single writeObject of the whole Vector, so reading it back needs one readObject
			// and a cast to Vector.
			out.writeObject(notes);
			out.close();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void onBackPressed()
	{
		new AlertDialog.Builder(this)
				.setMessage(R.string.leave_piano)
				.setPositiveButton(android.R.string.yes, new BackPressedListener(this))
				.setNegativeButton(android.R.string.no, new CancelClickListener(this))
				.show();
	}

	void cleanUp()
	{
		recordingTimer.stopTimer();
		// After release, key presses play nothing: SoundManager.play returns 0 while its pool is
		// null.
		keySoundPlayer.release();
	}
}
