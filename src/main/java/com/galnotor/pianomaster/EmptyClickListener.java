/*
 * Dialog button handler whose onClick does nothing; it never reads the RecordedSound reference it
 * holds.
 */
package com.galnotor.pianomaster;

import android.content.DialogInterface;

class EmptyClickListener implements DialogInterface.OnClickListener
{
	final RecordedSound activity;

	EmptyClickListener(RecordedSound activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int whichButton)
	{

	}
}
