/*
 * Handles "Remind me later" by logging the choice, resetting the launch and play counters to zero
 * through the shared editor, and closing the dialog. key_dateFirstRun is left alone, so the
 * two-day condition still counts from the first launch.
 */
package com.midavel.ag.common;

import android.content.SharedPreferences;
import android.view.View;

import com.midavel.core.BaseActivity;

final class RateLaterListener implements View.OnClickListener {
	RateLaterListener(BaseActivity activity, SharedPreferences.Editor editor) { 
		this.activity = activity; 
		this.editor = editor; 
	}
	
	@Override
	public final void onClick(View v) {
		activity.tracker.trackPageView("/rate_later");
		editor.putLong("key_runCount", 0);
		editor.putLong("key_playCount", 0);
		editor.commit();
		
		AppRater.dialog.dismiss();
	}
	
	private final SharedPreferences.Editor editor;
	private final BaseActivity activity;
}
