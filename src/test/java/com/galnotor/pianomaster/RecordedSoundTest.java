/*
 * Checks the screen listing saved recordings: each row's name and length, timed playback of its
 * notes through the screen's own SoundPool, stopping by a second tap, and deletion only after
 * confirmation. @Before saves two recordings through the piano screen's real stop-and-save path,
 * so the list reads exactly what the app writes. Playback is driven by idling the main looper by
 * fixed amounts, which only works if notes are posted to the main thread with delays taken from
 * their times.
 */
package com.galnotor.pianomaster;

import static com.galnotor.pianomaster.PianoPlayScreenTest.openPiano;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.SoundPool;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class RecordedSoundTest {

    private RecordedSound screen;
    private ListView list;

    /** Saves the notes as the piano screen does when recording stops. */
    private static void saveThroughPiano(String name, RecordingItem... notes) {
        PianoPlayScreen piano = openPiano();
        // The notes go straight into recordedNotes instead of being played, which fixes their
        // times; stop then opens the save dialog that RecordingTest.save fills in.
        piano.recordedNotes.addAll(Arrays.asList(notes));
        piano.findViewById(R.id.stopButton).performClick();
        RecordingTest.save(name);
    }

    @Before
    public void saveTwoRecordingsAndOpenTheList() {
        // E4 (white key 26), then three seconds later F#4 (black key 19).
        saveThroughPiano("first", new RecordingItem(26, "writeString", 1000, 1002, false),
                new RecordingItem(19, "blackString", 4000, 1002, false));
        saveThroughPiano("second", new RecordingItem(30, "writeString", 0, 1005, false),
                new RecordingItem(31, "writeString", 1500, 1005, false));
        screen = Robolectric.buildActivity(RecordedSound.class).setup().get();
        // Rows are read as the ListView's children, which match adapter positions only while every
        // row fits on the screen, as both rows do here.
        list = screen.findViewById(R.id.recordingList);
    }

    private View row(int position) {
        return list.getChildAt(position);
    }

    private String text(int position, int id) {
        return ((TextView) row(position).findViewById(id)).getText().toString();
    }

    private int icon(int position) {
        return shadowOf(((ImageView) row(position).findViewById(R.id.playPauseBtnImageView)).getDrawable()).getCreatedFromResId();
    }

    private int timesPlayed(int sample) {
        return shadowOf(screen.player.soundPool).getResourcePlaybacks(sample).size();
    }

    private static void idle(long millis) {
        // Advances the paused main looper's clock by millis and runs everything due by then;
        // idle(0) runs only what is already due.
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    @Test
    public void theRecordingsAreListedWithTheirLengths() {
        assertEquals(2, list.getChildCount());
        assertEquals("first", text(0, R.id.toneNameTextView));
        // Both lengths fit the gap from first to last note: 4000 − 1000 = 3000 ms shows as 00:03,
        // and 1500 − 0 ms as 00:02.
        assertEquals("00:03", text(0, R.id.recordStopBtnTextView));
        assertEquals("second", text(1, R.id.toneNameTextView));
        assertEquals("00:02", text(1, R.id.recordStopBtnTextView));
    }

    @Test
    public void aRowPlaysItsNotesAtTheirTimesUntilTheEnd() {
        row(0).findViewById(R.id.playPauseBtnImageView).performClick();
        // idle(0) runs the start the click posted; the first note plays at once, with no wait for
        // its 1000 ms time.
        idle(0);
        assertEquals(R.drawable.recording_btn_bg_pause_selector, icon(0));
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.waveformImageView1).getVisibility());
        assertEquals(1, timesPlayed(R.raw.acoustic_c4));
        assertEquals(Math.pow(2, 4 / 12.0), shadowOf(screen.player.soundPool).getResourcePlaybacks(R.raw.acoustic_c4).get(0).rate, 1e-4);
        // The second note is 3000 ms after the first: at 2999 ms it has not played and one more
        // millisecond plays it, so delays count from the first note.
        idle(2999);
        assertEquals(0, timesPlayed(R.raw.acoustic_c5));
        idle(1);
        assertEquals(1, timesPlayed(R.raw.acoustic_c5));
        assertEquals(Math.pow(2, -6 / 12.0), shadowOf(screen.player.soundPool).getResourcePlaybacks(R.raw.acoustic_c5).get(0).rate, 1e-4);

        // Waiting LAST_NOTE_TIME more lets the end of playback run, which resets the icon and
        // hides the waveform.
        idle(RecordedSound.LAST_NOTE_TIME);
        assertFalse(screen.isPlaying);
        assertEquals(R.drawable.recording_btn_bg_play_selector, icon(0));
        assertEquals(View.GONE, row(0).findViewById(R.id.waveformImageView1).getVisibility());

        // The next tap plays it again from the start.
        row(0).findViewById(R.id.playPauseBtnImageView).performClick();
        idle(0);
        assertEquals(2, timesPlayed(R.raw.acoustic_c4));
    }

    @Test
    public void aSecondTapStopsIt() {
        row(0).findViewById(R.id.playPauseBtnImageView).performClick();
        idle(0);
        // The pool is captured before the second tap, so the later check looks at the pool that
        // played the first note, whatever stopping does to the field.
        SoundPool pool = screen.player.soundPool;
        row(0).findViewById(R.id.playPauseBtnImageView).performClick();
        assertEquals(R.drawable.recording_btn_bg_play_selector, icon(0));
        assertEquals(View.GONE, row(0).findViewById(R.id.waveformImageView1).getVisibility());
        // 5000 ms passes the second note's time; the stop must have dropped it.
        idle(5000);
        assertFalse(shadowOf(pool).wasResourcePlayed(R.raw.acoustic_c5));
        assertFalse(screen.isPlaying);
    }

    @Test
    public void deleteAsksAndOnlyTheConfirmationRemoves() {
        row(1).findViewById(R.id.recordDeleteBtnImageView).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Delete second?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // idle(0) lets anything posted run, so a delete done late despite Cancel would still show.
        idle(0);
        assertEquals(2, RecordingTest.saved().length);

        row(1).findViewById(R.id.recordDeleteBtnImageView).performClick();
        // Positive removes the file from storage and the row from both the adapter and the
        // screen's recordings array, which must stay the same length.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals(1, RecordingTest.saved().length);
        assertEquals("first", RecordingTest.saved()[0].getName());
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(1, screen.recordings.length);
    }
}
