/*
 * Finishes ExitActivity with result code 847; onCreate runs it when there are no promo apps to
 * show.
 */
package com.galnotor.pianomaster.ads;

class ExitResultRunnable implements Runnable {
    final ExitActivity activity;

    ExitResultRunnable(ExitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.setResult(847);
        activity.finish();
    }
}
