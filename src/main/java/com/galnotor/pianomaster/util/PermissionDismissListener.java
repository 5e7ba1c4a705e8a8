/*
 * Cancel action for the permission rationale dialog: it only closes the dialog and requests
 * nothing.
 */
package com.galnotor.pianomaster.util;

import android.content.DialogInterface;

final class PermissionDismissListener implements DialogInterface.OnClickListener {
    PermissionDismissListener(){}

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
