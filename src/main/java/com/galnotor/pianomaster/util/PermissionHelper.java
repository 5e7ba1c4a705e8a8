/*
 * Requests runtime permissions, first showing an explanation dialog when the platform says a
 * rationale should be shown for any of them. The dialog's Ok button asks again through
 * PermissionRetryListener; Cancel only dismisses it.
 */
package com.galnotor.pianomaster.util;

import android.app.Activity;
import android.app.AlertDialog;

import androidx.core.app.ActivityCompat;

public class PermissionHelper {
    public static void requestPermissions(Activity activity, String[] permissions, String message) {
        boolean needsDialog = false;
        for(String permission : permissions) {
            if(ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                needsDialog = true;
            }
        }
        if(needsDialog) {
            AlertDialog dialog = new AlertDialog.Builder(activity).create();
            dialog.setMessage(message);
            dialog.setTitle("Permissions Required");
            dialog.setButton(AlertDialog.BUTTON_POSITIVE, "Ok",
                    new PermissionRetryListener(activity, permissions));
            dialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Cancel", new PermissionDismissListener());
            dialog.show();
        } else {
            // Request code 56 is the code the activity's onRequestPermissionsResult receives, the
            // same one PermissionRetryListener uses.
            ActivityCompat.requestPermissions(activity, permissions, 56);
        }
    }
}
