/*
 * Runnable that shows AppRater's prompt for the given BaseActivity if AppRater decides to;
 * BaseActivity.runResumeTask posts it to the UI thread.
 */
package com.midavel.core;

import com.midavel.ag.common.AppRater;

final class ActivityStarter implements Runnable {

	final BaseActivity activity;

	ActivityStarter(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		AppRater.maybeShowPrompt(activity);
	}
}
