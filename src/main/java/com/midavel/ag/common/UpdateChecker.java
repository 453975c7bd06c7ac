package com.midavel.ag.common;

import android.app.Activity;

/**
 * Kept by BaseActivity with the host that its updates come from. The upgrade prompt itself is the
 * union's UpgradeChecker, which runs from UnionManager.init.
 */
public final class UpdateChecker {
	final Activity activity;
	final String host;

	public UpdateChecker(Activity activity, String host) {
		this.activity = activity;
		this.host = host;
	}
}
