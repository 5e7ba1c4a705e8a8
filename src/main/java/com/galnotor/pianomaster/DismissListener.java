/*
 * Click listener that only dismisses the dialog it was constructed with.
 */
package com.galnotor.pianomaster;

import android.app.Dialog;
import android.view.View;

final class DismissListener implements View.OnClickListener {

    final Dialog dialog;

    DismissListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        //Just dismiss the app rater dialog
        dialog.dismiss();
    }
}
