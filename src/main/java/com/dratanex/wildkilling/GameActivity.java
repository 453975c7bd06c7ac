package com.dratanex.wildkilling;

import com.midavel.core.BaseActivity;
import com.midavel.core.GameLoop;

/**
 * The launcher activity: it runs a WildKillingGame and shows the banner outside of play.
 */
public final class GameActivity extends BaseActivity {
	@Override
	protected GameLoop createGame() {
		return new WildKillingGame();
	}

	@Override
	protected String getTrackingId() {
		return "YOUR_TRACKING_ID";
	}

	@Override
	protected void disposeGame() {
		if (Sounds.music != null) {
			Sounds.music.b();
		}
	}

	/** The help screen shows the banner. */
	public final void onHelpSceneShown() {
		pauseAds();
	}

	/** Play hides the banner. */
	public final void onGameSceneShown() {
		resumeAds();
	}
}
