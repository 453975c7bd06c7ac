/*
 * Dialog button handler that cancels the upgrade dialog and opens the market page for
 * Config.targetPackage, tagged "upgrade".
 */
package com.midavel.union.android;

import android.content.DialogInterface;

final class ConfirmUpgradeListener implements DialogInterface.OnClickListener {
	
	@Override public final void onClick(DialogInterface dialogInterface, int which) {
		UpgradeChecker.dialog.cancel();
		Utils.openMarket(Utils.buildMarketUrl(Config.targetPackage, "upgrade"));
	}
}
