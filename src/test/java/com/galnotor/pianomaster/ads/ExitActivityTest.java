/*
 * Exercises the exit screen: promo icons shown only for apps the package manager lacks, its exit
 * and cancel result codes, the double back press, and leaving at once when nothing is left to
 * promote. install adds packages to Robolectric's package manager before the activity is built,
 * because the activity reads installed apps while it starts. Frames are paused before each test so
 * the endless icon animation does not run every time the looper idles.
 */
package com.galnotor.pianomaster.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.galnotor.pianomaster.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowPackageManager;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ExitActivityTest {

    /**
     * Eleven package names; tests install slices of this list to decide which icons remain.
     */
    private static final List<String> PROMO_APPS = Arrays.asList("com.galnotor.calltracker", "com.galnotor.catandmouse",
            "com.galnotor.callernamespeaker", "com.galnotor.flashlight", "com.galnotor.flashalerts",
            "com.galnotor.gallerylock", "com.galnotor.photocollage", "com.galnotor.pencileffectfree",
            "com.galnotor.socialselfie", "com.galnotor.stylishtext", "com.galnotor.mynamelivewallpaper");

    @Before
    public void holdFrames() {
        // The promo icons zoom in and out for ever: frames run only when the clock moves.
        ShadowChoreographer.setPaused(true);
    }

    private static void install(List<String> packages) {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        for (String name : packages) pm.addPackage(name);
    }

    private static ExitActivity open() {
        return Robolectric.buildActivity(ExitActivity.class).setup().get();
    }

    @Test
    public void iconsShowOnlyAppsNotInstalledAndATapOpensTheMarket() {
        // The first eight are installed, leaving the last three to fill three icons.
        install(PROMO_APPS.subList(0, 8));
        ExitActivity exit = open();
        List<String> missing = PROMO_APPS.subList(8, 11);
        // Icons are not in list order, so each tap is checked only for opening one of the missing
        // apps, through the id parameter of the market link.
        for (int id : new int[]{R.id.ivOne, R.id.ivZero, R.id.ivThree}) {
            ImageView icon = exit.findViewById(id);
            assertEquals(View.VISIBLE, icon.getVisibility());
            icon.performClick();
            Intent market = shadowOf(exit).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, market.getAction());
            assertTrue(market.getDataString(), missing.contains(market.getData().getQueryParameter("id")));
        }
        // Three apps left to show, so the fourth icon is gone.
        assertEquals(View.GONE, exit.findViewById(R.id.ivTwo).getVisibility());
        assertFalse(exit.isFinishing());
    }

    @Test
    public void exitGives847AndCancel848() {
        ExitActivity exit = open();
        // One frame lays the screen out: the banner, the four icons and both buttons show in it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        View window = exit.getWindow().getDecorView();
        int[] at = new int[2];
        for (int id : new int[]{R.id.adHolder, R.id.ivZero, R.id.ivOne, R.id.ivTwo, R.id.ivThree, R.id.buttonCancel, R.id.buttonExit}) {
            View view = exit.findViewById(id);
            view.getLocationInWindow(at);
            // Each view must have a size and end within the window's height, so nothing is cut off
            // at the bottom.
            assertTrue(view.getWidth() > 0 && view.getHeight() > 0 && at[1] + view.getHeight() <= window.getHeight());
        }
        exit.findViewById(R.id.buttonExit).performClick();
        assertEquals(847, shadowOf(exit).getResultCode());
        assertTrue(exit.isFinishing());

        ExitActivity cancel = open();
        cancel.findViewById(R.id.buttonCancel).performClick();
        assertEquals(848, shadowOf(cancel).getResultCode());
        assertTrue(cancel.isFinishing());
    }

    @Test
    public void theSecondBackPressExits() {
        ExitActivity exit = open();
        // One back press alone leaves the screen open.
        exit.onBackPressed();
        assertFalse(exit.isFinishing());
        exit.onBackPressed();
        assertEquals(847, shadowOf(exit).getResultCode());
        assertTrue(exit.isFinishing());
    }

    @Test
    public void withEveryPromoAppInstalledItExitsAtOnce() {
        // Every app installed means no icon to show, so the activity finishes during setup with
        // the exit code.
        install(PROMO_APPS);
        ExitActivity exit = open();
        assertEquals(847, shadowOf(exit).getResultCode());
        assertTrue(exit.isFinishing());
    }
}
