/*
 * Builds an alert dialog from HTML title and message text, stores it in UpgradeChecker.dialog for
 * the button listeners, shows it through UnionManager.showDialog, and marks the version as seen.
 */
package com.midavel.union.android;

import android.app.AlertDialog;
import android.text.Html;

final class ShowUpgradeTask implements Runnable {
	
	private final String title;
	private final String message;
	
	ShowUpgradeTask(String title, String message) {
		this.title = title;
		this.message = message;
	}
	
	@Override public final void run() {
		AlertDialog.Builder builder = new AlertDialog.Builder(UnionManager.activity);
		builder.setTitle(Html.fromHtml(title));
		builder.setMessage(Html.fromHtml(message));
		// The positive button carries the "Cancel" label and handler; the negative one starts the
		// upgrade.
		builder.setPositiveButton("Cancel", new CancelUpgradeListener());
		builder.setNegativeButton("Upgrade", new ConfirmUpgradeListener());

		UpgradeChecker.dialog = builder.create();
		UnionManager.showDialog(UpgradeChecker.dialog);
		// Marking the version as seen makes UpgradeChecker.checkUpgrade skip it later; this
		// happens even if showDialog declined to show the dialog.
		Tracker.markUpgradeSeen(Config.versionId);
	}
}
