/*
 * Launches PianoMain under Robolectric, where no permission is granted, so onCreate always calls
 * PermissionHelper; the shadow package manager's rationale setting decides whether a rationale
 * AlertDialog comes first. The tests read the outcome from the shadow activity's last permission
 * request, with request code 56.
 */
package com.galnotor.pianomaster;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The storage permission request that the home screen makes through PermissionHelper.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionHelperTest {

    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    private static PianoMain launchNeedingRationale() {
        // This has to be set before the activity is built, since onCreate makes the request.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, true);
        return Robolectric.buildActivity(PianoMain.class).setup().get();
    }

    @Test
    public void withoutRationaleTheRequestGoesOutDirectly() {
        PianoMain home = Robolectric.buildActivity(PianoMain.class).setup().get();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertEquals(56, request.requestCode);
        assertArrayEquals(new String[]{STORAGE}, request.requestedPermissions);
    }

    @Test
    public void withRationaleOkAsksForThePermission() {
        PianoMain home = launchNeedingRationale();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(home.getString(R.string.storage_permission_message), shadowOf(dialog).getMessage().toString());
        // While the dialog is up, no request has gone out.
        assertNull(shadowOf(home).getLastRequestedPermission());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The click's effect shows only after the main looper runs its queued work.
        ShadowLooper.idleMainLooper();
        assertEquals(56, shadowOf(home).getLastRequestedPermission().requestCode);
    }

    @Test
    public void withRationaleCancelAsksNothing() {
        PianoMain home = launchNeedingRationale();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Cancel closes the dialog and requests nothing, even after the looper has run.
        assertNull(shadowOf(home).getLastRequestedPermission());
    }
}
