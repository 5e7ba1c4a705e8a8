/*
 * Play-button click listener for a recording row that keeps the row position and that row's button
 * and waveform views, then passes them to the adapter's togglePlayback.
 */
package com.galnotor.pianomaster;

import android.view.View;
import android.widget.ImageView;

class PlayPauseListener implements View.OnClickListener {

    final RecordingListAdapter adapter;
    final int position;
    final ImageView playButton;
    final ImageView waveformView;

    PlayPauseListener(RecordingListAdapter adapter, int position, ImageView playButton, ImageView waveformView) {
        this.adapter = adapter;
        this.position = position;
        this.playButton = playButton;
        this.waveformView = waveformView;
    }

    @Override
    public void onClick(View view) {
        adapter.togglePlayback(position, playButton, waveformView);
    }
}
