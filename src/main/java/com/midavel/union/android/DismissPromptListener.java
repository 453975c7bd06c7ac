/*
 * Cancels the promotion prompt in UpdatePrompt.dialog, with no tracking or navigation.
 */
package com.midavel.union.android;

import android.view.View;

final class DismissPromptListener implements View.OnClickListener {
	
	@Override public final void onClick(View view) {
		UpdatePrompt.dialog.cancel();
	}
}
