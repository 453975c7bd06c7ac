/*
 * Dismisses each dialog registered through UnionManager.showDialog, then runs
 * UnionManager.exitAction, which finishes the activity by default.
 */
package com.midavel.union.android;

import android.app.Dialog;
import android.view.View;

final class CloseAllListener implements View.OnClickListener {
	
	@Override public final void onClick(View view) {
		for (int i = 0; i < UnionManager.dialogs.size(); i++) {
			Dialog d = (Dialog)UnionManager.dialogs.get(i);
			d.dismiss();
		}
		UnionManager.exitAction.run();
	}
}
