/*
 * Exit button handler for ExitActivity: sets result code 847, the same code a second back press
 * gives, and finishes the activity.
 */
package com.galnotor.pianomaster.ads;

import android.view.View;

class ExitOkListener implements View.OnClickListener {
    final ExitActivity activity;

    ExitOkListener(ExitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setResult(847);
        activity.finish();
    }
}
