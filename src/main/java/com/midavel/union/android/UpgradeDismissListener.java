/*
 * View click handler that only cancels the dialog in UpgradeChecker.dialog.
 */
package com.midavel.union.android;

import android.view.View;

final class UpgradeDismissListener implements View.OnClickListener {
	
	@Override
    public final void onClick(View v) {
        UpgradeChecker.dialog.cancel();
    }
}
