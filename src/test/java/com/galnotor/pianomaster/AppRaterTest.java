/*
 * Drives AppRater through PianoMain launches and through checkAndRate directly, reading its state
 * from the apprater shared preferences. Each launch counts once: the first shows no dialog, later
 * ones show it until a choice sets dontshowagain, and the fifth launch's dialog has a fourth
 * button.
 */
package com.galnotor.pianomaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The rate dialog, as the home screen shows it at each launch.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRaterTest {

    private static PianoMain launch() {
        return Robolectric.buildActivity(PianoMain.class).setup().get();
    }

    private static ViewGroup rateDialogButtons(Dialog dialog) {
        // The tests address the buttons by their index in this layout: 1 is rate, 2 remind later,
        // and 3 the no-thanks button when it is shown.
        return (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static boolean dontShowAgain(Activity activity) {
        return activity.getSharedPreferences("apprater", 0).getBoolean("dontshowagain", false);
    }

    @Test
    public void firstLaunchShowsNothingAndTheSecondShowsTheDialogWhoseRateOpensTheMarket() {
        launch();
        // Robolectric gives each test a fresh application, so this is launch 1 and no dialog
        // exists yet.
        assertNull(ShadowDialog.getLatestDialog());

        PianoMain home = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(3, rateDialogButtons(dialog).getChildCount());
        Button rate = (Button) rateDialogButtons(dialog).getChildAt(1);
        assertEquals("Rate Piano Master", rate.getText().toString());

        rate.performClick();
        Intent market = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.galnotor.pianomaster", market.getDataString());
        assertFalse(dialog.isShowing());
        assertTrue(dontShowAgain(home));

        // With the flag set, the third launch shows nothing new, so the latest dialog is still the
        // one from launch 2.
        launch();
        assertEquals(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void remindLaterOnlyClosesAndNoThanksComesAfterTheFourthLaunch() {
        PianoMain fourthHome = null;
        // Launches 1 to 4; only the fourth launch's dialog is checked.
        for (int i = 1; i <= 4; i++) fourthHome = launch();
        Dialog fourth = ShadowDialog.getLatestDialog();
        assertEquals(3, rateDialogButtons(fourth).getChildCount());
        // Child 2 closes the dialog without setting the flag, so launch 5 asks again.
        rateDialogButtons(fourth).getChildAt(2).performClick();
        assertFalse(fourth.isShowing());
        assertFalse(dontShowAgain(fourthHome));

        PianoMain fifth = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(4, rateDialogButtons(dialog).getChildCount());
        assertEquals("No, thanks", ((Button) rateDialogButtons(dialog).getChildAt(3)).getText().toString());
        rateDialogButtons(dialog).getChildAt(3).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(dontShowAgain(fifth));
    }

    @Test
    public void checkAndRateWithFinishEndsTheActivity() {
        Activity first = Robolectric.buildActivity(Activity.class).setup().get();
        // With finish set and nothing to show, checkAndRate finishes the activity itself.
        AppRater.checkAndRate(first, true);
        assertTrue("first launch: nothing to show", first.isFinishing());

        Activity second = Robolectric.buildActivity(Activity.class).setup().get();
        AppRater.checkAndRate(second, true);
        assertFalse(second.isFinishing());
        ShadowDialog.getLatestDialog().dismiss();
        // Idling the main looper lets the dismissal's handling run before isFinishing is checked.
        ShadowLooper.idleMainLooper();
        assertTrue("dismissing the dialog finishes", second.isFinishing());

        second.getSharedPreferences("apprater", 0).edit().putBoolean("dontshowagain", true).commit();
        Activity third = Robolectric.buildActivity(Activity.class).setup().get();
        AppRater.checkAndRate(third, true);
        assertTrue(third.isFinishing());
        // The count reaches 3 even though the flag suppressed the dialog.
        assertEquals(3, third.getSharedPreferences("apprater", 0).getLong("launch_count", 0));
    }
}
