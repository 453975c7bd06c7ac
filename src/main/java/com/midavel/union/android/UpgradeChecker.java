package com.midavel.union.android;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;

public final class UpgradeChecker {

    static Dialog dialog;
    
    public static View.OnClickListener upgradeListener = new UpgradeClickListener();
    public static View.OnClickListener dismissListener = new UpgradeDismissListener();
    
	/**
	 * Shows nothing unless the versionId is non-empty, sorts after the installed version string,
	 * and has not been seen yet.
	 */
	public static boolean checkUpgrade() {
		if (TextUtils.isEmpty(Config.versionId)) return false;
		if (Config.versionId.compareTo(Utils.getAppVersion()) <= 0) return false;
		if (Tracker.isUpgradeSeen(Config.versionId)) return false;
		// An empty title or body falls back to a default HTML headline or a generic message.
		String title = TextUtils.isEmpty(Config.versionTitle) ?
				String.format("<font color='red'><b>New Version %s Released!</b></font>", Config.versionId) : Config.versionTitle;
		String message = TextUtils.isEmpty(Config.versionBody) ? 
				String.format("Bugs fixed for some certain devices!") : Config.versionBody;
		UnionManager.activity.runOnUiThread(new ShowUpgradeTask(title, message));
		return true;
	}
}
