/*
 * Ok action of the rationale dialog built by PermissionHelper: closes the dialog, then requests
 * the same permissions with request code 56, so results arrive as on the direct path.
 */
package com.galnotor.pianomaster.util;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

final class PermissionRetryListener implements DialogInterface.OnClickListener {
    final Activity activity;
    final String[] permissions;

    PermissionRetryListener(Activity activity, String[] permissions) {
        this.activity = activity;
        this.permissions = permissions;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        ActivityCompat.requestPermissions(activity, permissions, 56);
    }
}
