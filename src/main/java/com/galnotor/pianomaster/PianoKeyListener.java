/*
 * Keyboard view subclass that routes key events to the play screen. Key-down events go straight to
 * the screen's press handlers. Key-up events are range checked, added to recordedNotes as a
 * RecordingItem with the current time and instrument while recording is on, and then release the
 * key's sound through keySoundPlayer.
 */
package com.galnotor.pianomaster;

import android.content.Context;
import android.util.Log;

import com.galnotor.pianomaster.views.PianoKeyboardView;

/**
* Listener class for handling KeyBoard click events
*/
class PianoKeyListener extends PianoKeyboardView
{
	final PianoPlayScreen activity;

	PianoKeyListener(PianoPlayScreen activity, Context context)
	{
		super(context);
		this.activity = activity;
	}

	@Override
	public void onBlackKeyDown(int keyIndex)
	{
		activity.onBlackKeyPressed(keyIndex);
	}

	@Override
	public void onBlackKeyUp(int keyIndex)
	{
		// Accepts black-key indices 1 to 36 only; index 0 or 37 is ignored, with nothing recorded
		// or released.
		if ((keyIndex > 0) && (keyIndex - 1 < 36))
		{
			if (activity.isRecording)
			{
				activity.recordedNotes.add(new RecordingItem(keyIndex, "blackString", System.currentTimeMillis(), activity.selectedInstrument, false));
			}
			activity.keySoundPlayer.releaseBlackKey(keyIndex);
		}
	}

	@Override
	public void onWhiteKeyDown(int keyIndex)
	{
		Log.d("on white key pressed", "on white key preessed");
		activity.onWhiteKeyPressed(keyIndex);
	}

	@Override
	public void onWhiteKeyUp(int keyIndex)
	{
		Log.d("on white up", "on white up");
		// Same check for white keys, which must be 1 to 52; 53 fails because 52 is not below 52.
		if ((keyIndex > 0) && (keyIndex - 1 < 52))
		{
			if(activity.isRecording) {
				activity.recordedNotes.add(new RecordingItem(keyIndex, "writeString", System.currentTimeMillis(), activity.selectedInstrument, false));
			}
			activity.keySoundPlayer.releaseWhiteKey(keyIndex);
		}
	}
}
