/*
 * Saves each volume slider change at once, storing the progress as an Integer under soundValumeKey
 * in PreferenceStore using the application context, not the activity.
 */
package com.galnotor.pianomaster;

import com.galnotor.pianomaster.util.PreferenceStore;
import com.galnotor.pianomaster.views.VolumeView;

/**
* Implementation class of volume change listener.
*/
class VolumeChangeListenerImpl implements VolumeView.ProgressListener
{
	final PianoPlayScreen activity;

	VolumeChangeListenerImpl(PianoPlayScreen activity)
	{
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(int progress)
	{
		PreferenceStore.setPreference(activity.getApplicationContext(), "soundValumeKey", Integer.valueOf(progress));
	}
}
