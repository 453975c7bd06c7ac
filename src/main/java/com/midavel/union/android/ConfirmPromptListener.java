/*
 * Confirm handler for the promotion prompt: cancels it, opens the market page for the first game
 * list item tagged "single", and reports the click with the exitOnly flag.
 */
package com.midavel.union.android;

import android.view.View;

final class ConfirmPromptListener implements View.OnClickListener {
	
	private final boolean exitOnly;
	
	ConfirmPromptListener(boolean exitOnly) {
		this.exitOnly = exitOnly;
	}
	
	@Override public final void onClick(View view) {
		UpdatePrompt.dialog.cancel();
		UnionItem item = GameList.gameList.get(0);
		Utils.openMarket(Utils.buildMarketUrl(item.key, "single"));
		Tracker.reportClick(item.key, "single", exitOnly);
	}
}
