/*
 * Redraws the play screen for the selected instrument, reading selectedInstrument when it runs
 * rather than when it is built.
 */
package com.galnotor.pianomaster;

class ScreenRefreshRunnable implements Runnable
{
	final PianoPlayScreen activity;

	ScreenRefreshRunnable(PianoPlayScreen activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		activity.refreshScreen(activity.selectedInstrument);
	}
}
