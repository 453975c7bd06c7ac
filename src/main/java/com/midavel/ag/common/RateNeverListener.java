/*
 * Handles "No, thanks" by logging the choice, setting key_neverShow so that onLaunch, onPlay and
 * maybeShowPrompt return at once from then on, and closing AppRater's dialog.
 */
package com.midavel.ag.common;

import android.content.SharedPreferences;
import android.view.View;

import com.midavel.core.BaseActivity;

final class RateNeverListener implements View.OnClickListener {
	RateNeverListener(BaseActivity activity, SharedPreferences.Editor editor) { 
		this.activity = activity; 
		this.editor = editor; 
	}
	
	@Override
	public final void onClick(View v) {
		activity.tracker.trackPageView("/rate_never");
		AppRater.setNeverShow(editor);
		AppRater.dialog.dismiss();
	}
	
	private final SharedPreferences.Editor editor;
	private final BaseActivity activity;
}
