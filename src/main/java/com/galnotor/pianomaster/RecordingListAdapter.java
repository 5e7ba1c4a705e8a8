package com.galnotor.pianomaster;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.StreamCorruptedException;
import java.util.Vector;
import java.util.concurrent.TimeUnit;

// A dedicated adapter class to create views/items for recording list view activity
public abstract class RecordingListAdapter extends ArrayAdapter {

    /**
     * Set once in the constructor, so the list length stays fixed for the adapter's life.
     */
    private RecordedFile[] entries;
    /**
     * -1 means nothing has been played yet.
     */
    private int playingIndex = -1;
    private boolean playing;
    private Context context;
    private RecordingStore store;

    Vector<RecordingItem> notes = new Vector<RecordingItem>();


    private boolean loaded = false;




    public RecordingListAdapter(Context context, int resource) {
        super(context, resource);

        this.context = context;
        store = RecordingStore.getInstance(context);
        entries = store.getRecords("recordingTable");
    }

    //return user readable format, rounding the milliseconds up to the next whole second
    private String formatDuration(long millis) {

        if (millis % 1000 != 0)
            millis += 1000;

        String hms = String.format("%02d:%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(millis),
                TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis)),
                TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis)));
        String temp[] = hms.split(":");


        if (temp[0].equalsIgnoreCase("00"))
            return temp[1] + ":" + temp[2];
        else
            return hms;
    }

    // it sets the playing index so it can remember the last index of the recording played
    void togglePlayback(int position, ImageView playButton, ImageView waveformView) {

        if (playing) {

            if (position == playingIndex) {
                playing = false;
                resetPlayback();
                playButton.setImageResource(R.drawable.recording_btn_bg_play_selector);
                waveformView.setVisibility(View.GONE);
                return;
            } else {

                playing = false;
                resetPlayback();
                playButton.setImageResource(R.drawable.recording_btn_bg_play_selector);
                waveformView.setVisibility(View.GONE);
            }
        }

        playing = true;
        playingIndex = position;
        playRecording(entries[position].getPath(), playButton, waveformView);
        playButton.setImageResource(R.drawable.recording_btn_bg_pause_selector);
        waveformView.setVisibility(View.VISIBLE);
    }

    //reading the serialized recording items from the file into notes
    void loadNotes(String filePath) {

        // An unreadable file leaves no notes, not the previous row's.
        notes = new Vector<RecordingItem>();
        try (FileInputStream fis = new FileInputStream(filePath);
             ObjectInputStream in = new ObjectInputStream(fis)) {

            notes = (Vector<RecordingItem>) in.readObject();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (StreamCorruptedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

    }

    abstract void resetPlayback();

    public abstract void deleteRecording(int pos);

    @Override
    public int getCount() {
        return entries.length;
    }

    @Override
    public View getView(final int pos, View convertView, ViewGroup parent) {

        View view = LayoutInflater.from(getContext()).inflate(R.layout.recording_list_layout, null);

        TextView nameText = view.findViewById(R.id.toneNameTextView);
        TextView durationText = view.findViewById(R.id.recordStopBtnTextView);
        ImageView recordDeleteBtnImageView = view.findViewById(R.id.recordDeleteBtnImageView);
        final ImageView waveformImageView = view.findViewById(R.id.waveformImageView1);
        final ImageView playPauseBtnImageView = view.findViewById(R.id.playPauseBtnImageView);
        nameText.setText("" + entries[pos].getName());
        // Set the duration of the recording in text view
        durationText.setText(formatDuration(getRecordingDuration(pos)));
        // A pass value to handle clicks in the list view
        playPauseBtnImageView.setOnClickListener(new
                PlayPauseListener(this, pos, playPauseBtnImageView, waveformImageView));
        // The delete button passes the position to deleteRecording
        recordDeleteBtnImageView.setOnClickListener(new DeleteListener(this, pos));

        return view;
    }

    abstract void playRecording(String filePath, ImageView btnPlayStop,
                                ImageView imgIndicator);

    //get the recording duration into milliseconds
    private long getRecordingDuration(int pos) {
        long duration = 0;

        // load the recorded items of the entry at pos
        loadNotes(entries[pos].getPath());

        for (int i = 0; i < notes.size(); i++) {
            if (i < notes.size() - 1) {
                duration += notes.get(i + 1).getTimestamp() - notes.get(i).getTimestamp();
            }
        }
        return duration;
    }

    /**
     * Clears only the flag. playingIndex and the row icons stay as they are, so the next tap
     * starts playback.
     */
    public void stopPlaying() {
        playing = false;
    }
}
