/*
 * Handles "Yes, sure!" by logging the choice, setting key_neverShow so the prompt does not come
 * back, opening the market details page for AppRater.packageName with an ACTION_VIEW intent, and
 * closing the dialog. packageName is set only in AppRater.onLaunch, so that method must have run
 * first.
 */
package com.midavel.ag.common;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import com.midavel.core.BaseActivity;

final class RateYesListener implements View.OnClickListener {
	RateYesListener(BaseActivity activity, SharedPreferences.Editor editor) { 
		this.activity = activity; 
		this.editor = editor; 
	}
	
	@Override
	public final void onClick(View v) {
		activity.tracker.trackPageView("/rate_yes");
		AppRater.setNeverShow(editor);
		String url = "http://market.android.com/details?id=" + AppRater.packageName;
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		AppRater.dialog.dismiss();
	}
	
	private final SharedPreferences.Editor editor;
	private final BaseActivity activity;
}
