package com.dratanex.wildkilling;

import com.midavel.ag.graphics.g2d.Batch;

/**
 * Something in flight that the player meets. It is off screen until respawned.
 */
public class Obstacle extends Creature {
	public boolean dead;
	public boolean hit;
	public boolean offScreen = true;
	/** How far inside its box a touch must reach. */
	protected float hitInset;

	public Obstacle(WildKillingGame game) {
		super(game);
	}

	@Override
	protected void draw(Batch batch, float parentAlpha) {
		if (!offScreen) {
			batch.a(color);
			batch.a(currentFrame, x, y);
		}
	}
}
