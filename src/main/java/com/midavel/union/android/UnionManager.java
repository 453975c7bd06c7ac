/*
 * Static hub shared by the whole package: it holds the activity, the list of shown dialogs and the
 * exit action. init must run first, because every other path reads activity. showPendingUpdates
 * and requestExit both route through UpdatePrompt, which posts the prompt to the UI thread.
 */
package com.midavel.union.android;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public final class UnionManager {

	public static Activity activity;
	public static boolean initialized;
	
	/**
	 * Every dialog shown through showDialog is appended here so CloseAllListener can dismiss them
	 * together.
	 */
	static List dialogs = new ArrayList();
	
	/**
	 * Replaceable exit hook, run after all dialogs are dismissed.
	 */
	public static Runnable exitAction = new FinishTask();
	
	/**
	 * activity is set before Tracker.init and GameList.checkUpdate, which may rely on it.
	 */
	public static final void init(Activity activity) {
		UnionManager.activity = activity;
		initialized = true;
		Tracker.init(UnionManager.activity);
		GameList.checkUpdate();
	}
	
	/**
	 * Returns false until the tracker's interval has elapsed; the show time is saved only when a
	 * prompt was actually posted.
	 */
	public static final boolean showPendingUpdates() {
		if (!Tracker.isIntervalElapsed()) return false;
		boolean shown = UpdatePrompt.showIfPending(false);
		if (shown) {
			Tracker.saveShowTime();
		}
		return shown;
	}
	
	/**
	 * Always returns true: either an exit-mode prompt is posted, or the dialogs close and the exit
	 * action runs at once, with a null view that CloseAllListener ignores.
	 */
	public static final boolean requestExit() {
		if (UpdatePrompt.showIfPending(true)) {
			return true;
		}
		exitListener.onClick(null);
		return true;
	}
	
	public static View.OnClickListener listListener = new OpenListListener();
	
	protected static View.OnClickListener exitListener = new CloseAllListener();

	static final void showDialog(Dialog dialog) {
		// Skips a null dialog, a missing activity or one that is finishing, so nothing is shown on
		// a closing window.
		if (dialog != null && UnionManager.activity != null && !UnionManager.activity.isFinishing()) {
			dialogs.add(dialog);
			dialog.show();
		}
	}
}
