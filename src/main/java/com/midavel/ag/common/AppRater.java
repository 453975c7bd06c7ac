/*
 * Counts launches and plays and records the first-launch time in the private "apprater"
 * preferences, then shows a rate-the-app dialog once a threshold is met. onLaunch and onPlay
 * update the counters that maybeShowPrompt later reads. maybeShowPrompt builds the dialog and
 * passes one preference editor to three button listeners, which reset the counters or set
 * key_neverShow. Once key_neverShow is true, onLaunch, onPlay and maybeShowPrompt return at once.
 * The dialog, app name and package name sit in static fields that those listeners read.
 */
package com.midavel.ag.common;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.Html;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.midavel.core.BaseActivity;

/**
 * Prompts engaged users to rate the app.
 */
public final class AppRater {
	/** Call this in your main Activity's onCreate() method. */
	public static void onLaunch(BaseActivity activity) {
		// appName and packageName are set before the key_neverShow check because the dialog text
		// and RateYesListener use them, so onLaunch must run before maybeShowPrompt.
		appName = activity.getString(DeviceInfo.getResourceId(activity, "app_name", "string"));
		packageName = activity.getPackageName();
		SharedPreferences prefs = activity.getSharedPreferences("apprater", Context.MODE_PRIVATE);
		if (prefs.getBoolean("key_neverShow", false)) { return; }
		Editor editor = prefs.edit();
		
		// Increment launch counter
		long launchCount = prefs.getLong("key_runCount", 0) + 1;
		editor.putLong("key_runCount", launchCount);

		// Get date of first launch
		Long dateFirstLaunch = prefs.getLong("key_dateFirstRun", 0);
		// A stored 0 means no first launch has been recorded yet, so only the first call writes
		// the timestamp.
		if (dateFirstLaunch == 0) {
			dateFirstLaunch = System.currentTimeMillis();
			editor.putLong("key_dateFirstRun", dateFirstLaunch);
		}

		editor.commit();
	}
	
	/** Counts one more play. */
	public static void onPlay(BaseActivity activity) {
		SharedPreferences prefs = activity.getSharedPreferences("apprater", Context.MODE_PRIVATE);
		if (prefs.getBoolean("key_neverShow", false)) { return; }
		Editor editor = prefs.edit();
		
		// Increment play counter
		long playCount = prefs.getLong("key_playCount", 0) + 1;
		editor.putLong("key_playCount", playCount);

		editor.commit();
	}

	/**
	 * Shows the 'rate this app' dialog once enough launches, days or plays have passed. */
	public static void maybeShowPrompt(final BaseActivity activity) {
		SharedPreferences prefs = activity.getSharedPreferences("apprater", Context.MODE_PRIVATE);
		if (prefs.getBoolean("key_neverShow", false)) { return; }

		Editor editor = prefs.edit();

		// Get 'run' count, else set as 0
		long runCount = prefs.getLong("key_runCount", 0);
		// Get 'playCount' count, else set as 0
		long playCount = prefs.getLong("key_playCount", 0);
		/// Get date of first launch
		Long dateFirstLaunch = prefs.getLong("key_dateFirstRun", 0);

		boolean showPrompt = false;
		
		// The launch path needs both conditions: at least 4 launches and at least 2 days since the
		// first launch. Example: 2 * 24 * 60 * 60 * 1000 = 172,800,000 ms, so a first launch 49
		// hours ago passes and one 47 hours ago does not.
		if (runCount >= LAUNCHES_UNTIL_PROMPT) {
			if (System.currentTimeMillis() >= dateFirstLaunch + (DAYS_UNTIL_PROMPT * 24 * 60 * 60 * 1000)) {
				showPrompt = true;
			}
		}

		// The play path stands on its own: 7 plays are enough regardless of launches or elapsed
		// days.
		if (playCount >= TIMES_UNTIL_PLAY_PROMPT) {
			showPrompt = true;
		}

		if (showPrompt) {
			activity.tracker.trackPageView("/rate_shown");
			
			// Dismissing the previous dialog before replacing the static reference keeps a single
			// prompt on screen, and the listeners' AppRater.dialog then points at the one being
			// shown.
			if (dialog != null) {
				dialog.dismiss();
			}
			dialog = new Dialog(activity);
			dialog.setTitle("Please rate our game, thanks!");

			LinearLayout ll = new LinearLayout(activity);
			ll.setOrientation(LinearLayout.VERTICAL);

			TextView tv = new TextView(activity);
			tv.setText(
					Html.fromHtml("If you enjoy playing '" + appName + "', please take a moment to " +
							"<font color='red'>rate it 5 stars.<br />It will help us a lot.</font>" +
							"<br />Thanks for your support!"));
			// The text is half the engine's graphics width but at least 240 pixels. Example: a
			// width of 800 gives 400, and 320 gives 240.
			tv.setWidth(Math.max(240, com.midavel.core.Engine.graphics.getWidth() / 2));
			tv.setPadding(4, 0, 4, 10);
			ll.addView(tv);

			Button b1 = new Button(activity);
			b1.setText("Yes, sure!");
			// All three listeners share this editor, and each one commits its own writes.
			b1.setOnClickListener(new RateYesListener(activity, editor));
			ll.addView(b1);

			Button b2 = new Button(activity);
			b2.setText("Remind me later");
			b2.setOnClickListener(new RateLaterListener(activity, editor));
			ll.addView(b2);

			Button b3 = new Button(activity);
			b3.setText("No, thanks");
			b3.setOnClickListener(new RateNeverListener(activity, editor));
			ll.addView(b3);

			dialog.setContentView(ll);        
			dialog.show();
		}

	}
	
	public static void dismissDialog() {
		if (dialog != null) {
			dialog.dismiss();
		}
	}
	
	/**
	 * A null editor is ignored, so nothing is written.
	 */
	protected static void setNeverShow(Editor editor) {
		if (editor != null) {
			editor.putBoolean("key_neverShow", true);
			editor.commit();
		}
	}
	
	static String appName, packageName;
	static final int LAUNCHES_UNTIL_PROMPT = 4;
	static final int TIMES_UNTIL_PLAY_PROMPT = 7;
	static final int DAYS_UNTIL_PROMPT = 2;
	static Dialog dialog;
}
