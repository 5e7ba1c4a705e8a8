/*
 * Handles the rate button of a dialog. It saves a don't-show flag when an editor was given, opens
 * the market details page for AppRater's package name, then dismisses the dialog.
 */
package com.galnotor.pianomaster;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

final class RateNowListener implements View.OnClickListener {

    final SharedPreferences.Editor editor;
    final Context context;
    final Dialog dialog;

    RateNowListener(SharedPreferences.Editor editor, Context context, Dialog dialog) {
        this.editor = editor;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        //Rate button click
        if (editor != null) {
            // commit writes synchronously, so the flag is stored before the store page opens; with
            // a null editor nothing is saved.
            editor.putBoolean("dontshowagain", true);
            editor.commit();
        }
        //Open the Google Play page
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + AppRater.getPackageName())));

        //Dismiss the app rater dialog
        dialog.dismiss();
    }
}
