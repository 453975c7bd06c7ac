package com.dratanex.wildkilling;

import com.midavel.ag.graphics.g2d.e;

/**
 * A minion. It spawns (state 0), moves left by speedX and explodes (state 3) when killed; dead
 * ones are out of play. side is where it spawns: 0 on the ground, 1 in the sky.
 */
public class Enemy extends Creature implements Comparable<Enemy> {
	public boolean dead;
	public int side;
	/** Contacts in this life. */
	protected int hits;
	protected float minY = Player.jumpLimit;
	protected Animation2 flyAnim, walkAnim, explodeAnim, spawnAnim;

	public Enemy(WildKillingGame game) {
		super(game);
		init();
		reset();
		e body = (flyAnim != null ? flyAnim : walkAnim).getFrame(0, 0, 0, 0);
		width = body.e;
		height = body.f;
	}

	protected void init() {
		side = 0;
		spawnAnim = new Animation2(frameDuration, Assets.spawn);
	}

	/** Takes it out of play. */
	protected void reset() {
		dead = true;
	}

	/** Puts it in play at x, and at y but not below the ground. */
	public void respawn(float x, float y) {
		this.x = x;
		this.y = Math.max(y, minY);
		dead = false;
		hits = 0;
		state = 0;
		stateTime = 0;
		speedX = -100;
	}

	protected void setState(int newState) {
		if (state != newState) {
			state = newState;
			stateTime = 0;
		}
	}

	/**
	 * Counts one contact with the box per life: killed, it explodes; else it hurts the player.
	 * True on contact.
	 */
	public boolean checkTouch(float left, float bottom, float right, float top, boolean killed) {
		if (dead || hits > 0) {
			return false;
		}
		if (left < x + width && right > x && bottom < y + height && top > y) {
			hits++;
			if (killed) {
				setState(3);
				Sounds.play(Sounds.minionDiedSound);
			} else {
				game.gameScreen.player.onHit();
			}
			return true;
		}
		return false;
	}

	@Override
	protected void update(float delta) {
		if (dead || scene.paused) {
			return;
		}
		super.update(delta);
		stateTime += delta;
		x += speedX * delta;
		// out of play once past the view's left edge
		if (x + width < scene.stageCamera.position.x - game.virtualWidth * 0.5f) {
			dead = true;
		}
	}

	@Override
	public int compareTo(Enemy other) {
		return Float.compare(x, other.x);
	}
}
