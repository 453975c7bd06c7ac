/*
 * Closes the upgrade dialog held in UpgradeChecker.dialog when this dialog button is pressed.
 */
package com.midavel.union.android;

import android.content.DialogInterface;

final class CancelUpgradeListener implements DialogInterface.OnClickListener {
	
	@Override public final void onClick(DialogInterface dialogInterface, int which) {
		UpgradeChecker.dialog.cancel();
	}
}
