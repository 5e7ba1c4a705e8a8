/*
 * Each run advances the minutes and seconds stored on the TimeView, so 1:59 becomes 2:00.
 */
package com.galnotor.pianomaster.views;

import java.util.TimerTask;

/**
 * Counts one second per run, carrying into minutes, and redraws the view from the timer's thread.
 */
class TimeTickTask extends TimerTask {
	final TimeView timeView;

	TimeTickTask(TimeView timeView) {
		this.timeView = timeView;
	}

	@Override
	public void run() {
		int seconds = timeView.getSeconds() + 1;
		if (seconds == 60) {
			seconds = 0;
			timeView.setMin(timeView.getMin() + 1);
		}
		timeView.setSeconds(seconds);
		// postInvalidate, because a TimerTask runs off the main thread.
		timeView.postInvalidate();
	}
}
