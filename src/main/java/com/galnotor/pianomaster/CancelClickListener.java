/*
 * Play-screen dialog button handler that only dismisses the dialog; onClick never reads the stored
 * activity reference.
 */
package com.galnotor.pianomaster;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener
{
    final PianoPlayScreen activity;

    CancelClickListener(PianoPlayScreen activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton)
    {
        dialog.dismiss();
    }
}
