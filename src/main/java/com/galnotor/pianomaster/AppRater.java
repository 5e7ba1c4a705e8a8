/*
 * Counts app launches in the "apprater" shared preferences and, on qualifying launches, builds and
 * shows a rate dialog with rate and remind-later buttons, plus an optional do-not-remind button.
 * checkAndRate stores the new count in the static launchCount, which showRateDialog then reads to
 * decide on the third button, so checkAndRate must run first. The button listeners share the same
 * preferences editor that checkAndRate commits after showing the dialog. The finish flag either
 * ends the activity at once or defers that until the dialog is dismissed.
 */
package com.galnotor.pianomaster;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
* Class that handles the "App Rater" feature. It shows an "Rate me!" dialog after a given amount of launches.
*/
public class AppRater
{
	/**
	 * Count from the most recent checkAndRate call, read by showRateDialog; it stays 0 until
	 * checkAndRate has run.
	 */
	public static long launchCount;
	private final static String packageName = AppRater.class.getPackage().getName();

	/**
	* Returns the package name of the application
	*/
	static String getPackageName()
	{
		return AppRater.packageName;
	}

	/**
	* Counts the launch and shows the rate dialog from the second launch on,
	* unless the user chose not to be reminded again.
	*/
	public static void checkRateDialog(final Context context)
	{
		checkAndRate(context, false);
	}

	/**
	 * Builds the dialog in code. The do-not-remind button is added only when launchCount exceeds
	 * 4, so launch 3 shows two buttons and launch 5 shows three.
	 */
	public static void showRateDialog(final Context context, final SharedPreferences.Editor editor, final boolean finish)
	{
		final String appTitle = context.getString(R.string.app_name);
		final String rate = context.getString(R.string.rate);
		final String greetText1 = context.getString(R.string.greet_text_one);
		final String greetText2 = context.getString(R.string.greet_text_two);
		final String laterText = context.getString(R.string.remind_later);
		final String neverText = context.getString(R.string.do_not_remind);

		final Dialog dialog = new Dialog(context);
		dialog.setTitle(rate + " " + appTitle);

		final LinearLayout linearLayout = new LinearLayout(context);
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		linearLayout.setBackgroundColor(Color.WHITE);

		final TextView tv = new TextView(context);
		tv.setTextColor(Color.BLACK);
		tv.setText(greetText1 + " " + appTitle + greetText2);
		tv.setPadding(4, 0, 4, 10);
		linearLayout.addView(tv);

		final Button b1 = new Button(context);
		b1.setText(rate + " " + appTitle);
		b1.setOnClickListener(new RateNowListener(editor, context, dialog));
		linearLayout.addView(b1);

		final Button b2 = new Button(context);
		b2.setText(laterText);
		b2.setOnClickListener(new DismissListener(dialog));
		linearLayout.addView(b2);

		if (launchCount > 4)
		{
			final Button b3 = new Button(context);
			b3.setText(neverText);
			b3.setOnClickListener(new DontShowAgainListener(editor, dialog));
			linearLayout.addView(b3);
		}

		dialog.setContentView(linearLayout);
		// With finish set, every dismissal ends the activity through FinishOnDismissListener,
		// whether it comes from a button or from back.
		if (finish) dialog.setOnDismissListener(new FinishOnDismissListener(context));
		dialog.show();
	}

	/**
	* @param context The context.
	* @param finish  Whether the current Activity should be finished, after the dialog is shown or not.
	*/
	public static void checkAndRate(final Context context, final boolean finish)
	{
		// Mode 0 is Context.MODE_PRIVATE.
		final SharedPreferences preferences = context.getSharedPreferences("apprater", 0);
		final SharedPreferences.Editor editor = preferences.edit();

		// Increment launch counter
		launchCount = preferences.getLong("launch_count", 0) + 1;
		editor.putLong("launch_count", launchCount);

		// Check whether the user has voted before
		if (preferences.getBoolean("dontshowagain", false))
		{
			// With finish true the context must be an Activity for this cast. The commit still
			// runs so that the incremented count is saved even when the dialog is suppressed.
			if (finish) ((Activity) context).finish();
			editor.commit();
			return;
		}

		// Check, when the user first launched the app and set it, if it isn't already set
		long date_firstLaunch = preferences.getLong("date_firstlaunch", 0);
		// A stored 0 means no first-launch time has been recorded, so the current time is written
		// once and kept on later launches.
		if (date_firstLaunch == 0)
		{
			date_firstLaunch = System.currentTimeMillis();
			editor.putLong("date_firstlaunch", date_firstLaunch);
		}

		// Check, if the user needs to be reminded and show him the dialog, if necessary
		if (launchCount >= 2)
		{
			// No delay is added to the first-launch time, so this check passes unless the clock
			// has moved back. The dialog then appears on every launch from the second on.
			if (System.currentTimeMillis() >= date_firstLaunch + 0) showRateDialog(context, editor, finish);
		}
		else if (finish) ((Activity) context).finish();
		// Commits the count and first-launch time. The dialog does not block, so this runs while
		// it is still on screen.
		editor.commit();
	}
}
