/*
 * Checks that losing every life ends the run. After the death delay, the game-over screen must
 * show the score as both score and best, and that score must be the last one submitted. The banner
 * must show and one play must be counted, and the best score must still be stored after a
 * relaunch.
 */
package com.dratanex.wildkilling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.midavel.ag.common.AdBannerHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeathTest {
	@Test
	public void deathShowsTheScoresStoresAndSubmitsANewBestAndCountsThePlay() {
		GameDriver driver = GameDriver.launch();
		driver.game.setScreen(driver.game.gameScreen);
		driver.idle(1);
		// Three hits take the player's three lives.
		for (int hit = 0; hit < 3; hit++) {
			driver.game.gameScreen.player.onHit();
		}
		// The switch to game over comes between 1.9 and 2.1 seconds after death, so at 1.9 the
		// game screen must still show.
		driver.idle(1.9);
		assertSame(driver.game.gameScreen, driver.screen());
		driver.idle(0.2);
		assertSame(driver.game.gameOverScreen, driver.screen());

		int score = (int) GameScene.score;
		assertTrue(score > 0);
		assertEquals(score, driver.game.gameOverScreen.bestLabel.value);
		assertEquals(score, driver.game.gameOverScreen.scoreLabel.value);
		java.util.List<Double> scores = com.scoreloop.client.android.ui.n.a().scores;
		assertEquals(score, scores.get(scores.size() - 1), 0);
		assertTrue(GameDriver.<Boolean>read(driver.activity.bannerManager, AdBannerHolder.class, "visible"));
		assertEquals(1, driver.activity.getSharedPreferences("apprater", 0).getLong("key_playCount", 0));

		driver = driver.relaunch();
		assertEquals(score, driver.game.preferences.b("KEY_BEST_SCORE"));
	}
}
