/*
 * Checks the game's rules against a running game: how Animation2 picks frames in its two modes,
 * how an enemy spawns, is touched and leaves the view, how enemies are ordered, how the player
 * lands or falls past the road, and how a pick-up is collected. Before each test, startPlaying
 * launches the game through GameDriver, switches to the game screen and lets it idle. It then
 * keeps that scene and its player in fields that every test shares.
 */
package com.dratanex.wildkilling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.midavel.ag.graphics.g2d.e;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules that play rests on: animations, enemies, the player's landing, and the pick-ups.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
	private GameScene scene;
	private Player player;

	@Before
	public void startPlaying() {
		GameDriver driver = GameDriver.launch();
		// The scene and player are read only after the game screen is set and has idled, so the
		// tests see it after it has run.
		driver.game.setScreen(driver.game.gameScreen);
		driver.idle(1);
		scene = driver.game.gameScreen;
		player = scene.player;
	}

	@Test
	public void animationLoopsInMode0AndHoldsTheLastFrameInMode1() {
		List<e> frames = Arrays.asList(new e(), new e(), new e(), new e());
		Animation2 animation = new Animation2(0.1f, frames);

		// At 0.1 a frame, 0.35 is three frames in; in mode 0 over the range 1 to 3 the test
		// expects this to wrap back to frame 1, and a looping animation never reports finished.
		assertSame(frames.get(1), animation.getFrame(0.35f, 1, 3, 0));
		assertEquals(1, animation.frameIndex);
		assertFalse(animation.finished);

		// In mode 1, 0.15 gives frame 2 and 0.25 gives frame 3. At 0.55, past the end of the
		// range, it stays on frame 3 and sets finished.
		assertSame(frames.get(2), animation.getFrame(0.15f, 1, 3, 1));
		assertFalse(animation.finished);
		assertSame(frames.get(3), animation.getFrame(0.25f, 1, 3, 1));
		assertFalse(animation.finished);
		assertSame(frames.get(3), animation.getFrame(0.55f, 1, 3, 1));
		assertTrue(animation.finished);
		// A time of 0 clears finished again, so a held animation can start over.
		animation.getFrame(0, 1, 3, 1);
		assertFalse(animation.finished);
	}

	@Test
	public void anEnemyIsInPlayAboveTheGroundAndTouchesOncePerLife() {
		Enemy enemy = (Enemy) scene.enemies.get(0);
		// A respawn 300 to the right of the player with y 0 is expected to put the enemy alive, at
		// ground height Player.jumpLimit, in state 0.
		enemy.respawn(player.x + 300, 0);
		assertFalse(enemy.dead);
		assertEquals(Player.jumpLimit, enemy.y, 0);
		assertEquals(0, enemy.state);

		// A box whose right edge only reaches the enemy's x is no touch. A box starting at its
		// corner is a touch, and with false it leaves the player at 2 lives.
		assertFalse(enemy.checkTouch(enemy.x - 20, enemy.y, enemy.x, enemy.y + 10, false));
		assertTrue(enemy.checkTouch(enemy.x, enemy.y, enemy.x + 1, enemy.y + 1, false));
		assertEquals(2, player.lives);
		// A second touch in the same life is refused even with true, and the state stays 0.
		assertFalse(enemy.checkTouch(enemy.x, enemy.y, enemy.x + 1, enemy.y + 1, true));
		assertEquals(0, enemy.state);

		// After a fresh respawn, a touch with true puts the enemy in state 3 and plays
		// minionDiedSound exactly once, with no life lost.
		enemy.respawn(player.x + 300, 0);
		int deaths = Sounds.minionDiedSound.plays;
		assertTrue(enemy.checkTouch(enemy.x, enemy.y, enemy.x + 1, enemy.y + 1, true));
		assertEquals(3, enemy.state);
		assertEquals(deaths + 1, Sounds.minionDiedSound.plays);
		assertEquals(2, player.lives);

		// Respawned a scene's width left of the camera, the enemy is marked dead after one update,
		// and a dead enemy takes no touch.
		enemy.respawn(GameScene.stageCamera.position.x - scene.width, 0);
		enemy.update(0.02f);
		assertTrue(enemy.dead);
		assertFalse(enemy.checkTouch(enemy.x, enemy.y, enemy.x + 1, enemy.y + 1, false));
	}

	@Test
	public void enemiesSortByX() {
		// compareTo orders by x: the enemy at 100 sorts before the one at 200.
		Enemy left = (Enemy) scene.enemies.get(0), right = (Enemy) scene.enemies.get(1);
		left.respawn(100, 0);
		right.respawn(200, 0);
		assertTrue(left.compareTo(right) < 0);
		assertTrue(right.compareTo(left) > 0);
	}

	@Test
	public void thePlayerLandsOnlyOverTheRoadAndDiesBelowIt() {
		// The player starts one unit above jumpLimit, falling in state 2 at velocity -100. One
		// update of 0.02 carries it below that height, so landing snaps y to exactly jumpLimit,
		// clears falling and returns to state 0.
		player.y = Player.jumpLimit + 1;
		player.falling = true;
		player.setState(2);
		player.velocityY = -100;
		player.update(0.02f);
		assertEquals(Player.jumpLimit, player.y, 0);
		assertFalse(player.falling);
		assertEquals(0, player.state);

		Road road = (Road) scene.groundTiles.get(0);
		// One unit past the right edge of the first road tile there is no road, so the same fall
		// goes on below jumpLimit.
		player.x = road.x + road.width + 1;
		player.y = Player.jumpLimit + 1;
		player.falling = true;
		player.setState(2);
		player.velocityY = -100;
		player.update(0.02f);
		assertTrue(player.y < Player.jumpLimit);
		assertTrue(player.falling);
		// At most 50 updates, stopping once the scene locks. The death is expected to put the
		// player in state 5, lock the scene and set scrollSpeed to 0.
		for (int i = 0; i < 50 && !GameScene.locked; i++) {
			player.update(0.02f);
		}
		assertEquals(5, player.state);
		assertTrue(GameScene.locked);
		assertEquals(0, GameScene.scrollSpeed, 0);
	}

	@Test
	public void aPickUpIsCollectedOnceOnTouchAndNotAfterThePlayersDeath() {
		int ammo = player.ammo;
		// The box ending at (499, 299) falls just short of the pick-up at (500, 300), so it is not
		// collected. The box to (501, 301) takes it out of play, and a repeated touch adds
		// nothing, so ammo rises by exactly 10.
		scene.cannon.spawn(500, 300, 2);
		scene.cannon.collect(400, 100, 499, 299);
		assertFalse(scene.cannon.outOfPlay);
		scene.cannon.collect(400, 100, 501, 301);
		assertTrue(scene.cannon.outOfPlay);
		scene.cannon.collect(400, 100, 501, 301);
		assertEquals(ammo + 10, player.ammo);

		scene.cannon.spawn(500, 300, 2);
		// After a() on the cannon, the same touch leaves the ammo unchanged.
		scene.cannon.a();
		scene.cannon.collect(400, 100, 501, 301);
		assertEquals(ammo + 10, player.ammo);
	}
}
