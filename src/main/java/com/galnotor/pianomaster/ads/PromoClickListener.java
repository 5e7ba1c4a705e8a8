/*
 * Opens the store page of the promo app behind a tapped icon. It expects the view's tag to hold a
 * PromoApp, as ExitActivity.onCreate sets it, and passes that app's package name to openMarket.
 */
package com.galnotor.pianomaster.ads;

import android.view.View;
import android.widget.ImageView;

class PromoClickListener implements View.OnClickListener {
    final ExitActivity exitActivity;

    PromoClickListener(ExitActivity exitActivity) {
        this.exitActivity = exitActivity;
    }

    @Override
    public void onClick(View v) {
        if (v instanceof ImageView) {
            PromoApp app = (PromoApp) v.getTag();
            exitActivity.openMarket(app.packageName);
        }
    }
}
