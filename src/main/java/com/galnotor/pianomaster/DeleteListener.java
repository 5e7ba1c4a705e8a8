/*
 * Delete-button click listener that passes the row position fixed at construction to the adapter's
 * deleteRecording.
 */
package com.galnotor.pianomaster;

import android.view.View;

class DeleteListener implements View.OnClickListener {

    final RecordingListAdapter adapter;
    final int position;

    DeleteListener(RecordingListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.deleteRecording(position);
    }
}
