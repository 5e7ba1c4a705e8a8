/*
 * Drives the piano activity under Robolectric with synthetic touches and checks which sample each
 * key plays, at what rate and volume, and when the key is muted. openPiano builds the activity,
 * keyboard finds the key view, and touch or secondFinger dispatch events to it. assertPlayed then
 * reads the last playback of a sample from the activity's keySoundPlayer pool through
 * Robolectric's SoundPool shadow. The instrument tests open the chooser activity themselves and
 * feed its result back through receiveResult, because Robolectric does not carry results between
 * activities on its own.
 */
package com.galnotor.pianomaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.media.SoundPool;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSoundPool;

import java.util.List;
import java.util.Vector;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PianoPlayScreenTest.MutedSoundPool.class)
public class PianoPlayScreenTest {

    /** Notes the streams set to silence; the rest is Robolectric's SoundPool. */
    @Implements(SoundPool.class)
    public static class MutedSoundPool extends ShadowSoundPool {
        /**
         * A Vector, so the test thread can read the list while it is being filled; the first test
         * polls it with sleeps instead of idling the looper. Duplicates are kept, so a stream
         * muted twice counts twice.
         */
        final List<Integer> muted = new Vector<>();

        @Implementation
        protected void setVolume(int streamId, float left, float right) {
            // Only a call that sets both channels to zero is recorded; any other volume change
            // leaves the list as it is.
            if (left == 0 && right == 0) muted.add(streamId);
        }
    }

    static PianoPlayScreen openPiano() {
        // setup runs the activity through create, start, resume and visible, so views have their
        // laid-out sizes by the time tests read getWidth and getHeight.
        return Robolectric.buildActivity(PianoPlayScreen.class).setup().get();
    }

    static View keyboard(PianoPlayScreen piano) {
        // The keyboard is taken as the first child of the pianoScreen group, so a change in that
        // layout's child order moves every key position these tests compute.
        return ((ViewGroup) piano.findViewById(R.id.pianoScreen)).getChildAt(0);
    }

    static void touch(View view, int action, float x, float y) {
        // A single-pointer event at (x, y) in the view's own coordinates, with down time, event
        // time and meta state all zero; it goes through dispatchTouchEvent as a real touch would.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    /** An event of the second of two fingers, the first staying down. */
    static MotionEvent secondFinger(int action, float x0, float y0, float x1, float y1) {
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        // Pointer 0 keeps the default id 0 and pointer 1 gets id 1, so the app can tell the two
        // fingers apart by id.
        ids[1].id = 1;
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        at[0].x = x0;
        at[0].y = y0;
        at[1].x = x1;
        at[1].y = y1;
        // The action carries pointer index 1 in its index bits: ACTION_POINTER_DOWN (5) | 1 << 8
        // gives 261, marking the second finger as the one that changed. The rest are the pointer
        // count, both pointers' ids and positions, then zero meta and button state and precision
        // 1.
        return MotionEvent.obtain(0, 0, action | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /** Presses and lets go a key of the window: white keys low, black keys high. */
    static void playKey(PianoPlayScreen piano, float keys, boolean black) {
        View keyboard = keyboard(piano);
        // The keyboard shows ten white keys across its width, so keys counts white-key widths from
        // the left edge: 0.5 is the centre of the first visible white key, 1.5 the second.
        float x = keys * keyboard.getWidth() / 10f;
        // At 0.9 of the height only white keys are under the finger; 0.2 is in the top band where
        // black keys overlap them.
        float y = keyboard.getHeight() * (black ? 0.2f : 0.9f);
        touch(keyboard, MotionEvent.ACTION_DOWN, x, y);
        touch(keyboard, MotionEvent.ACTION_UP, x, y);
    }

    static ShadowSoundPool.Playback lastPlayed(PianoPlayScreen piano, int sample) {
        // getResourcePlaybacks lists the plays of the sample loaded from that raw resource, oldest
        // first, so the last entry is the key pressed most recently.
        List<ShadowSoundPool.Playback> played = shadowOf(piano.keySoundPlayer.soundPool).getResourcePlaybacks(sample);
        assertFalse("sample not played", played.isEmpty());
        return played.get(played.size() - 1);
    }

    static void assertPlayed(PianoPlayScreen piano, int sample, double semitones, float volume) {
        ShadowSoundPool.Playback playback = lastPlayed(piano, sample);
        // The rate is the pitch factor 2^(semitones/12): four semitones up gives about 1.2599, six
        // down about 0.7071.
        assertEquals(Math.pow(2, semitones / 12), playback.rate, 1e-4);
        assertEquals(volume, playback.leftVolume, 1e-4);
        assertEquals(volume, playback.rightVolume, 1e-4);
    }

    @Test
    public void keysPlayAtTheirPitchAndAreMutedAfterRelease() throws Exception {
        PianoPlayScreen piano = openPiano();
        // Right after setup the latest dialog is the progress dialog shown while samples load.
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        int[] samples = {R.raw.acoustic_c1, R.raw.acoustic_c2, R.raw.acoustic_c3, R.raw.acoustic_c4};
        for (int sample : samples) {
            assertTrue(progress.isShowing());
            // notifyResourceLoaded fires the pool's load-complete listener as if that sample had
            // finished loading; the dialog must stay up until the fourth one.
            shadowOf(piano.keySoundPlayer.soundPool).notifyResourceLoaded(sample, true);
        }
        assertFalse("closed at the fourth of eight samples", progress.isShowing());
        assertEquals(24, progress.getProgress());

        // Shadow.extract returns the MutedSoundPool attached to the activity's pool, whose list
        // its setVolume calls fill.
        List<Integer> muted = ((MutedSoundPool) Shadow.extract(piano.keySoundPlayer.soundPool)).muted;
        View keyboard = keyboard(piano);
        // white is half a white key in (the centre of the first), black is two white keys in (the
        // edge between the second and third visible white keys), and low is the white-key-only
        // row.
        float white = keyboard.getWidth() / 20f, black = keyboard.getWidth() / 5f, low = keyboard.getHeight() * 0.9f;
        // The window starts at white key 26, E4: played from the C4 sample four semitones up.
        touch(keyboard, MotionEvent.ACTION_DOWN, white, low);
        assertPlayed(piano, R.raw.acoustic_c4, 4, 1f);
        // A second finger between F4 and G4 plays black key 19, F#4: six semitones under C5.
        keyboard.dispatchTouchEvent(secondFinger(MotionEvent.ACTION_POINTER_DOWN, white, low, black, 1));
        assertPlayed(piano, R.raw.acoustic_c5, -6, 1f);
        // Both fingers are lifted; the loop allows up to 40 × 50 ms, two seconds, for the mutes to
        // come in after the touches return.
        keyboard.dispatchTouchEvent(secondFinger(MotionEvent.ACTION_POINTER_UP, white, low, black, 1));
        touch(keyboard, MotionEvent.ACTION_UP, white, low);
        for (int i = 0; i < 40 && muted.size() < 2; i++) Thread.sleep(50);
        // Exactly two: one mute for each released key, so an extra mute fails too.
        assertEquals(2, muted.size());
    }

    @Test
    public void theStripMovesTheKeyboardAlongTheKeys() {
        PianoPlayScreen piano = openPiano();
        View strip = piano.findViewById(R.id.pianoStrip);
        // 52 keys on 320 px: a touch 100 px in centres the window there, on white keys 13 to 22.
        assertEquals(320, strip.getWidth());
        touch(strip, MotionEvent.ACTION_DOWN, 100, 1);
        // After the strip touch, 0.5 plays the first visible white key, key 13.
        playKey(piano, 0.5f, false);
        // White key 13 is F2, five semitones over the C2 sample.
        assertPlayed(piano, R.raw.acoustic_c2, 5, 1f);
    }

    @Test
    public void theVolumeDraggedIsStoredAndPlayed() {
        PianoPlayScreen piano = openPiano();
        View volume = piano.findViewById(R.id.volumeView);
        // The drag starts on the pointer's centre, half its width in from the track's right end,
        // so the touch takes hold of it.
        float half = 12; // half the pointer image's width
        float middle = volume.getHeight() / 2f;
        // The pointer starts at the stored 100, at the right end of the track.
        touch(volume, MotionEvent.ACTION_DOWN, volume.getWidth() - half, middle);
        touch(volume, MotionEvent.ACTION_MOVE, volume.getWidth() / 2f, middle);
        touch(volume, MotionEvent.ACTION_UP, volume.getWidth() / 2f, middle);
        // The key is read under the name the app stores it as; the default -1 makes a missing
        // value fail instead of passing.
        assertEquals(50, piano.getSharedPreferences("com.galnotor.pianomaster.a.g", 0).getInt("soundValumeKey", -1));

        playKey(piano, 0.5f, false);
        // Volume 50 plays at 0.5 on both channels, still E4 from the C4 sample because the window
        // has not moved.
        assertPlayed(piano, R.raw.acoustic_c4, 4, 0.5f);
    }

    static ChooseInstrumentActivity openChooser(PianoPlayScreen piano) {
        piano.findViewById(R.id.instrumentButton).performClick();
        // If the button started nothing for a result, request is null and the next line throws.
        ShadowActivity.IntentForResult request = shadowOf(piano).getNextStartedActivityForResult();
        assertEquals(ChooseInstrumentActivity.class.getName(), request.intent.getComponent().getClassName());
        // The chooser is built from the intent the piano sent; the close test relies on it then
        // showing the piano's selectedInstrument as focused.
        return Robolectric.buildActivity(ChooseInstrumentActivity.class, request.intent).setup().get();
    }

    static int shownImage(Activity activity, int id) {
        // getCreatedFromResId gives the drawable resource the image was loaded from, so focus is
        // checked by which image is shown.
        return shadowOf(((ImageButton) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    static void returnResult(PianoPlayScreen piano, Activity chooser) {
        // Robolectric matches this intent by component to the earlier startActivityForResult to
        // find its request code, then calls the piano's onActivityResult with the chooser's code
        // and data.
        shadowOf(piano).receiveResult(new Intent(piano, ChooseInstrumentActivity.class),
                shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
    }

    @Test
    public void anotherInstrumentChosenIsTheOneThatPlays() {
        PianoPlayScreen piano = openPiano();
        ChooseInstrumentActivity chooser = openChooser(piano);
        assertEquals(R.drawable.pause_acoustic_piano_focus, shownImage(chooser, R.id.accousticButtonImageView4));
        assertEquals(R.drawable.pause_guitar, shownImage(chooser, R.id.guitarPianoImageView));

        chooser.findViewById(R.id.guitarPianoImageView).performClick();
        assertEquals(R.drawable.pause_acoustic_piano, shownImage(chooser, R.id.accousticButtonImageView4));
        assertEquals(R.drawable.pause_guitar_focus, shownImage(chooser, R.id.guitarPianoImageView));
        chooser.findViewById(R.id.doneButton).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        assertTrue(chooser.isFinishing());

        returnResult(piano, chooser);
        assertEquals(1005, piano.selectedInstrument);
        assertEquals("Guitar", ((Button) piano.findViewById(R.id.instrumentButton)).getText().toString());
        // lastAdShownTime starts unset, so the first return from the chooser shows the ad at once.
        assertTrue("the first return shows the ad", piano.lastAdShownTime > 0);
        playKey(piano, 0.5f, false);
        assertPlayed(piano, R.raw.guitar_c4, 4, 1f);
    }

    @Test
    public void closeChangesNothingAndTheAdWaitsItsInterval() {
        PianoPlayScreen piano = openPiano();
        // Set before opening the chooser, so the chooser shows this instrument focused.
        piano.selectedInstrument = 1004;
        ChooseInstrumentActivity chooser = openChooser(piano);
        assertEquals(R.drawable.pause_synth_focus, shownImage(chooser, R.id.synthPianoImageView));
        // A different instrument is picked and then closed, so the pick must not reach the piano.
        chooser.findViewById(R.id.electricPianoButtonImageView3).performClick();
        chooser.findViewById(R.id.closeButton).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(chooser).getResultCode());

        // Marking the ad as shown one second ago puts the return inside the interval, so the time
        // must stay as set.
        long adShown = System.currentTimeMillis() - 1000;
        piano.lastAdShownTime = adShown;
        returnResult(piano, chooser);
        assertEquals(1004, piano.selectedInstrument);
        assertEquals("no ad within the interval", adShown, piano.lastAdShownTime);
    }
}
