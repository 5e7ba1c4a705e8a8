/*
 * Covers recording on the piano screen: playing keys while recording, naming and saving through
 * the dialog that stop opens, clearing, the back-button prompt, stopping the timer thread on
 * destroy, and the storage permission request. record and save are shared helpers that
 * RecordedSoundTest also uses, and saved reads what RecordingStore holds, so tests check storage
 * and not only the UI. Storage permission is granted before recording because without it the
 * record button asks for the permission instead, as the last test shows.
 */
package com.galnotor.pianomaster;

import static com.galnotor.pianomaster.PianoPlayScreenTest.openPiano;
import static com.galnotor.pianomaster.PianoPlayScreenTest.playKey;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.Set;
import java.util.Vector;

@RunWith(RobolectricTestRunner.class)
public class RecordingTest {

    /** Records the keys (window positions) on a new piano screen and stops, which asks for a name. */
    static PianoPlayScreen record(float... keys) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PianoPlayScreen piano = openPiano();
        piano.findViewById(R.id.recordButton).performClick();
        // Keys 0.5, 1.5 and 2.5 are the first three visible white keys, which the first test finds
        // stored as 26, 27 and 28.
        for (float key : keys) playKey(piano, key, false);
        piano.findViewById(R.id.stopButton).performClick();
        return piano;
    }

    /** Types the name into the save dialog and taps Save. */
    static Dialog save(String name) {
        // Assumes the save dialog is the latest one shown; a dialog opened after stop would be
        // typed into instead.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.recordingNameEditText)).setText(name);
        dialog.findViewById(R.id.saveRecordingButton).performClick();
        // The dialog is returned so callers can check whether it stayed open and read its error
        // text.
        return dialog;
    }

    static RecordedFile[] saved() {
        // Reads the records of the table the app saves into; backSavesUnsavedNotesBeforeLeaving
        // relies on them coming back in the order saved when it reads index 1.
        return RecordingStore.getInstance(RuntimeEnvironment.getApplication()).getRecords("recordingTable");
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aRecordingIsSavedUnderItsName() throws Exception {
        PianoPlayScreen piano = record(0.5f, 1.5f, 2.5f);
        // The timer is set to a nonzero value so the test can see save reset it to 00:00.
        piano.recordingTimer.setSeconds(3);
        Dialog dialog = save("first");
        assertFalse(dialog.isShowing());
        assertEquals("00:00", piano.recordingTimer.getTime());
        assertTrue(piano.recordedNotes.isEmpty());

        RecordedFile[] files = saved();
        assertEquals(1, files.length);
        assertEquals("first", files[0].getName());
        Vector<RecordingItem> notes;
        // The file holds one Java-serialized Vector of RecordingItem; reading it back checks that
        // each note kept its key number, its label and its duration value.
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(files[0].getPath()))) {
            notes = (Vector<RecordingItem>) in.readObject();
        }
        assertEquals(3, notes.size());
        for (int i = 0; i < 3; i++) {
            assertEquals(26 + i, notes.get(i).getInstrumentId());
            assertEquals("writeString", notes.get(i).getTitle());
            assertEquals(1002, notes.get(i).getDuration());
        }
        // Saving logs an analytics event; under Robolectric the message is read through ShadowLog
        // under the library's log tag.
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").get(0).msg.startsWith("Piano_File_Saved"));
    }

    @Test
    public void anEmptyOrTakenNameSavesNothing() {
        record(0.5f);
        // A name of a single space is rejected as empty, so a blank name never reaches storage.
        Dialog dialog = save(" ");
        TextView error = dialog.findViewById(R.id.nameErrorTextView);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals("File Name Can Not be empty", error.getText().toString());
        assertEquals(0, saved().length);

        // A valid name on the same dialog now saves the first recording.
        save("first");
        PianoPlayScreen second = record(1.5f);
        // The folder listing before the refused save shows that a taken name writes no file at
        // all, not even one deleted afterwards.
        String[] before = new File(saved()[0].getPath()).getParentFile().list();
        dialog = save("first");
        error = dialog.findViewById(R.id.nameErrorTextView);
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(second.getString(R.string.name_taken), error.getText().toString());
        assertEquals(1, saved().length);
        assertEquals(before.length, new File(saved()[0].getPath()).getParentFile().list().length);
        // The notes stay in memory after the refusal, so the user can retry with another name.
        assertEquals(1, second.recordedNotes.size());
    }

    @Test
    public void clearDropsTheNotes() {
        PianoPlayScreen piano = record(0.5f, 1.5f);
        piano.recordingTimer.setSeconds(2);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.clearRecordingButton).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(piano.recordedNotes.isEmpty());
        assertEquals("00:00", piano.recordingTimer.getTime());
        // Clearing keeps the piano open; only the back path finishes after a save.
        assertFalse(piano.isFinishing());
        assertEquals(0, saved().length);
    }

    static void answerBack(PianoPlayScreen piano) {
        piano.onBackPressed();
        AlertDialog leave = ShadowAlertDialog.getLatestAlertDialog();
        leave.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets anything the positive button posted run before the test checks the outcome.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void backSavesUnsavedNotesBeforeLeaving() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PianoPlayScreen piano = openPiano();
        piano.findViewById(R.id.recordButton).performClick();
        playKey(piano, 0.5f, false);
        // With unsaved notes, confirming leave opens the save dialog and finishes only after
        // saving.
        answerBack(piano);
        assertFalse(piano.isFinishing());
        save("last");
        assertTrue(piano.isFinishing());
        assertEquals("last", saved()[0].getName());

        PianoPlayScreen taken = openPiano();
        taken.findViewById(R.id.recordButton).performClick();
        playKey(taken, 0.5f, false);
        answerBack(taken);
        // A taken name keeps the activity open; the next free name both saves and finishes.
        save("last");
        assertFalse(taken.isFinishing());
        save("kept");
        assertTrue(taken.isFinishing());
        assertEquals("kept", saved()[1].getName());

        PianoPlayScreen empty = openPiano();
        // With nothing recorded, leaving finishes at once and the sound pool field ends up null.
        answerBack(empty);
        assertTrue(empty.isFinishing());
        assertEquals(null, empty.keySoundPlayer.soundPool);
    }

    @Test
    public void leavingThePianoEndsItsTimersThread() throws Exception {
        // Threads alive before the activity are left out, so only a thread it started is checked;
        // java.util.Timer names its thread Timer-N, which the prefix catches.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        Robolectric.buildActivity(PianoPlayScreen.class).setup().destroy();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (before.contains(thread) || thread.isDaemon() || !thread.getName().startsWith("Timer")) continue;
            // Waits up to two seconds for the thread to end after destroy, then requires it dead;
            // daemon threads were skipped above.
            thread.join(2000);
            assertFalse(thread.isAlive());
        }
    }

    @Test
    public void recordingWithoutThePermissionAsksForIt() {
        PianoPlayScreen piano = openPiano();
        piano.findViewById(R.id.recordButton).performClick();
        // Without the grant, record shows a rationale dialog and does not start recording; its
        // positive button then requests the permission under the asserted request code.
        assertFalse(piano.isRecording);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(piano.getString(R.string.storage_permission_message), shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(4355, shadowOf(piano).getLastRequestedPermission().requestCode);
    }
}
