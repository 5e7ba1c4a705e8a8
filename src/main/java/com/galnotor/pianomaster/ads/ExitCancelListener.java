/*
 * Cancel button handler for ExitActivity: sets result code 848 and finishes the activity.
 */
package com.galnotor.pianomaster.ads;

import android.view.View;

class ExitCancelListener implements View.OnClickListener {
    final ExitActivity activity;

    ExitCancelListener(ExitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setResult(848);
        activity.finish();
    }
}
