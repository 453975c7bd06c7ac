/*
 * View click handler that cancels the upgrade dialog and opens the market page for
 * Config.targetPackage, tagged "upgrade".
 */
package com.midavel.union.android;

import android.view.View;

final class UpgradeClickListener implements View.OnClickListener {
	
	@Override
    public final void onClick(View v) {
        UpgradeChecker.dialog.cancel();
        Utils.openMarket(Utils.buildMarketUrl(Config.targetPackage, "upgrade"));
    }
}
