package com.midavel.union.android;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;

import java.math.BigInteger;

public final class UpgradeChecker {

    static Dialog dialog;
    
    public static View.OnClickListener upgradeListener = new UpgradeClickListener();
    public static View.OnClickListener dismissListener = new UpgradeDismissListener();
    
	/**
	 * Shows nothing unless the versionId is non-empty, is newer than the installed version, and
	 * has not been seen yet.
	 */
	public static boolean checkUpgrade() {
		if (TextUtils.isEmpty(Config.versionId)) return false;
		if (compareVersions(Config.versionId, Utils.getAppVersion()) <= 0) return false;
		if (Tracker.isUpgradeSeen(Config.versionId)) return false;
		// An empty title or body falls back to a default HTML headline or a generic message.
		String title = TextUtils.isEmpty(Config.versionTitle) ?
				String.format("<font color='red'><b>New Version %s Released!</b></font>", Config.versionId) : Config.versionTitle;
		String message = TextUtils.isEmpty(Config.versionBody) ? 
				String.format("Bugs fixed for some certain devices!") : Config.versionBody;
		UnionManager.activity.runOnUiThread(new ShowUpgradeTask(title, message));
		return true;
	}

	/** Compares dotted versions part by part, numbers as numbers, so 1.10 is newer than 1.9. */
	private static int compareVersions(String a, String b) {
		String[] as = a.split("\\."), bs = b.split("\\.");
		for (int i = 0; i < Math.max(as.length, bs.length); i++) {
			String x = i < as.length ? as[i] : "0", y = i < bs.length ? bs[i] : "0";
			int diff = x.matches("\\d+") && y.matches("\\d+") ? new BigInteger(x).compareTo(new BigInteger(y)) : x.compareTo(y);
			if (diff != 0) return diff;
		}
		return 0;
	}
}
