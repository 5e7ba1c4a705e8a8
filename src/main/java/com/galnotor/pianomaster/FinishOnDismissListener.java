/*
 * Ends the activity whenever the rate dialog is dismissed; AppRater attaches it only when finish
 * is set.
 */
package com.galnotor.pianomaster;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

/**
* On dismiss listener, which ends the current activity
*/
final class FinishOnDismissListener implements DialogInterface.OnDismissListener
{
	private final Context context;

	FinishOnDismissListener(final Context context)
	{
		this.context = context;
	}

	@Override
	public void onDismiss(final DialogInterface dialog)
	{
		((Activity) context).finish();
	}
}
