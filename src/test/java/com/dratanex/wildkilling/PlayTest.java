/*
 * Runs play scenarios on the game screen under GameDriver's calm random source. Tests place
 * enemies and items straight into the scene, then check state codes, lives, ammo, energy, pause
 * and the boss. Each test starts from a fresh launch with one second of play.
 */
package com.dratanex.wildkilling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.midavel.ag.c.a.b_2;

import java.util.Random;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Play, driven by the game's buttons and the back key.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayTest {
	private GameDriver driver;
	private GameScene scene;
	private Player player;

	@Before
	public void startPlaying() {
		driver = GameDriver.launch();
		driver.game.setScreen(driver.game.gameScreen);
		scene = driver.game.gameScreen;
		player = scene.player;
		driver.idle(1);
	}

	private b_2 button(String name) {
		return GameDriver.read(scene, GameScene.class, name);
	}

	/**
	 * Reuses the enemy at index 5 of the scene's list, placed on the ground the given distance
	 * ahead of the player; under the calm source no other enemy spawns.
	 */
	private Enemy enemyAhead(float distance) {
		Enemy enemy = (Enemy) scene.enemies.get(5);
		enemy.respawn(player.x + distance, Player.jumpLimit);
		return enemy;
	}

	@Test
	public void jumpLandsOnTheRoadAndAFallIntoAGapEndsTheRun() {
		assertEquals(0, player.state);
		// Takes the pick-up out of play so only the jump and the road act on the player.
		scene.cannon.a();
		driver.tap(button("jumpButton")).idle(0.3);
		assertTrue(player.y > Player.jumpLimit);
		driver.idle(1);
		assertEquals(Player.jumpLimit, player.y, 0);
		assertEquals(0, player.state);

		// With no more jumps the player runs into the first gap; state 5 is the fall.
		driver.idle(7);
		assertEquals(5, player.state);
		assertSame(driver.game.gameOverScreen, driver.screen());
	}

	@Test
	public void attackWithNoAmmoKillsAnEnemyInReachWithTheHitLight() {
		// At 110 ahead the enemy is in melee reach; with no ammo the attack button gives state 4
		// and the hit light.
		Enemy enemy = enemyAhead(110);
		driver.tap(button("attackButton")).idle(0.1);
		assertEquals(4, player.state);
		assertTrue(scene.hitLight.playing);
		driver.idle(1);
		assertTrue(enemy.dead);
		assertEquals(3, player.lives);
	}

	@Test
	public void shootingWithAmmoKillsAnEnemyWithABullet() {
		player.addAmmo(5);
		// At 350 only a bullet can reach the enemy, and firing spends one of the five rounds.
		Enemy enemy = enemyAhead(350);
		driver.tap(button("attackButton")).idle(0.05);
		assertEquals(6, player.state);
		assertEquals(4, scene.ammoLabel.value);
		driver.idle(1);
		assertTrue(enemy.dead);
		assertTrue(((Bullet) scene.fireballs.get(0)).inactive);
		assertEquals(3, player.lives);
	}

	@Test
	public void bigFireSweepsEnemiesAndHidesTheButtonUntilEnergyIsFull() {
		Enemy enemy = enemyAhead(400);
		driver.tap(scene.fireButton).idle(1);
		assertTrue(enemy.dead);
		assertFalse(scene.fireButton.enabled);
		assertEquals(0, scene.powerBar.width, 0);

		int sweeps = Sounds.bigFireSound.plays;
		driver.tap(scene.fireButton).idle(0.1);
		assertEquals(sweeps, Sounds.bigFireSound.plays);
		// The sweep drained energy to zero: 50 leaves the button hidden, and 100 brings it back.
		player.addEnergy(50);
		assertFalse(scene.fireButton.enabled);
		player.addEnergy(50);
		assertTrue(scene.fireButton.enabled);
	}

	@Test
	public void pauseStopsThePlayerAndEnemiesAndBackResumes() {
		Enemy enemy = enemyAhead(600);
		// The 0.6-second waits let the paused sprite finish changing before it is checked.
		driver.tap(button("pauseButton")).idle(0.6);
		assertTrue(GameScene.paused);
		assertEquals(1, scene.pausedSprite.j_2, 0);
		float playerX = player.x, enemyX = enemy.x;
		driver.idle(1);
		assertEquals(playerX, player.x, 0);
		assertEquals(enemyX, enemy.x, 0);

		driver.back().idle(0.6);
		assertFalse(GameScene.paused);
		assertSame(scene, driver.screen());
		assertEquals(0, scene.pausedSprite.j_2, 0);
		assertTrue(player.x > playerX);
		assertTrue(enemy.x < enemyX);
	}

	@Test
	public void eachPickUpDoesItsEffect() {
		// One hit and 60 less energy leave room for the heal and the energy pick-up to show.
		player.onHit();
		player.addEnergy(-60);
		int[] before = {player.lives, (int) player.energy, player.ammo};
		for (int type = 0; type < 4; type++) {
			// Each type is spawned overlapping the player, so it is collected within 0.04 seconds.
			scene.cannon.spawn(player.x + 20, player.y + 20, type);
			driver.idle(0.04);
			assertTrue(scene.cannon.outOfPlay);
		}
		assertEquals(before[0] + 1, player.lives);
		assertEquals(before[1] + 50, (int) player.energy);
		assertEquals(before[2] + 10, player.ammo);
		assertEquals(1, player.state);
	}

	@Test
	public void enemiesSpawnOnTheGroundAndInTheSkyAndThreeHitsEndTheRun() {
		// Every draw returns its highest value, so enemies spawn, unlike under CALM, while bound
		// 100 still gives 99, as it does under CALM.
		GameScene.random = new Random(7) {
			@Override
			public int nextInt(int bound) {
				return bound - 1;
			}
		};
		boolean ground = false, sky = false;
		// Runs frame by frame, jumping gaps, until the game leaves the scene or 2000 frames (40
		// seconds) pass, noting whether a live enemy showed on each side.
		for (int i = 0; i < 2000 && driver.screen() == scene; i++) {
			driver.run(GameDriver.FRAME);
			for (Object each : scene.enemies) {
				Enemy enemy = (Enemy) each;
				ground |= !enemy.dead && enemy.side == 0 && enemy.y == Player.jumpLimit;
				sky |= !enemy.dead && enemy.side == 1 && enemy.y >= 180;
			}
		}
		assertTrue(ground);
		assertTrue(sky);
		assertEquals(0, player.lives);
		assertEquals(3, player.state);
		assertSame(driver.game.gameOverScreen, driver.screen());
	}

	@Test
	public void theBossComesAfter30SecondsShootsAndGoesAfter20Hits() {
		// 28 seconds in, the boss has not come; by 30.5 it has.
		driver.run(28);
		assertTrue(scene.boss.idle);
		driver.run(2.5);
		assertFalse(scene.boss.idle);
		int hurts = Sounds.hurtSound.plays;
		driver.run(6);
		assertTrue(((FlyingEnemy) scene.bossBullets.get(0)).hit);
		assertTrue(Sounds.hurtSound.plays > hurts);

		for (int hit = 0; hit < 20; hit++) {
			assertFalse(scene.boss.idle);
			// Each call passes a one-unit box at the boss's corner, inside its body, to count
			// twenty hits.
			scene.boss.takeHit(scene.boss.x, scene.boss.y, scene.boss.x + 1, scene.boss.y + 1);
		}
		driver.idle(2);
		assertTrue(scene.boss.idle);
	}

	@Test
	public void scoreGrowsWithDistance() {
		float score = GameScene.score;
		driver.idle(1);
		// Score grows by about 30 per second of play, within one point.
		assertEquals(score + 30, GameScene.score, 1);
		assertEquals((int) GameScene.score, scene.scoreLabel.value);
	}
}
