/*
 * Checks the home screen's navigation under Robolectric: a fresh activity is set up for each test,
 * started activities are read from the shadow's queue, and results are delivered with
 * receiveResult.
 */
package com.galnotor.pianomaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.galnotor.pianomaster.ads.ExitActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PianoMainTest {

    /**
     * A field initializer, so JUnit builds a new activity for every test method.
     */
    private final PianoMain home = Robolectric.buildActivity(PianoMain.class).setup().get();

    @Test
    public void playPianoShowsTheAdThenOpensThePiano() {
        assertTrue(home.findViewById(R.id.playPianoButton).isShown());
        assertTrue(home.findViewById(R.id.myRecordingsButton).isShown());
        // Under this test setup, the interstitial is already loaded once setup() returns.
        assertTrue(home.interstitialAd.isLoaded());

        home.findViewById(R.id.playPianoButton).performClick();
        // Showing the ad leaves it unloaded, and the piano still starts from this click.
        assertFalse("the ad was shown", home.interstitialAd.isLoaded());
        assertEquals(PianoPlayScreen.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // No ad left to show: the piano opens straight away.
        home.findViewById(R.id.playPianoButton).performClick();
        assertEquals(PianoPlayScreen.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void myRecordingsOpensTheRecordings() {
        home.findViewById(R.id.myRecordingsButton).performClick();
        assertEquals(RecordedSound.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backOpensTheExitScreenWhoseResultDecides() {
        home.onBackPressed();
        ShadowActivity.IntentForResult exit = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(ExitActivity.class.getName(), exit.intent.getComponent().getClassName());

        // A result of 848 leaves home open; only 847 finishes it, as onActivityResult checks.
        shadowOf(home).receiveResult(exit.intent, 848, null);
        assertFalse(home.isFinishing());
        shadowOf(home).receiveResult(exit.intent, 847, null);
        assertTrue(home.isFinishing());
    }
}
