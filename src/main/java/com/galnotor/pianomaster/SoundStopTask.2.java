package com.galnotor.pianomaster;

import android.media.SoundPool;

import java.util.TimerTask;

class SoundStopTask extends TimerTask
{
	final SoundManager loader;

	private final int streamId;

	SoundStopTask(SoundManager loader, int streamId)
	{
		this.loader = loader;
		this.streamId = streamId;
	}

	@Override
	public void run()
	{
		SoundPool soundPool = loader.soundPool;
		if (soundPool != null) soundPool.setVolume(streamId, 0.0F, 0.0F);
	}
}
