/*
 * Hands the value held in ScoreSubmitter.score to a score client when run.
 */
package com.dratanex.wildkilling;

final class ScoreSubmitTask implements Runnable {
	@Override
	public final void run() {
		com.scoreloop.client.android.ui.n.a().a(ScoreSubmitter.score);
	}
}
