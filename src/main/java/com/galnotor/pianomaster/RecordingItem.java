/*
 * One serializable recorded event with an instrument id, title, timestamp, duration and selection
 * flag. Being Serializable lets the adapter's loadNotes read a whole Vector of these back through
 * an ObjectInputStream.
 */
package com.galnotor.pianomaster;

import java.io.Serializable;

public class RecordingItem implements Serializable {

    private int instrumentId;
    private int duration;


    private String title;
    /**
     * The adapter sums the gaps between consecutive timestamps and formats that sum as
     * milliseconds.
     */
    private long timestamp;
    private boolean selected;

    public RecordingItem(int instrumentId, String title, long timestamp, int duration, boolean selected) {
        this.instrumentId = instrumentId;
        this.title = title;
        this.timestamp = timestamp;
        this.duration = duration;
        setSelected(selected);

    }

    public int getDuration() {
        return duration;
    }



    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getTitle() {
        return title;
    }

    public int getInstrumentId() {
        return instrumentId;
    }

    public long getTimestamp() {
        return timestamp;
    }




    public boolean isSelected() {
        return selected;
    }


}
