package com.dratanex.wildkilling;

import com.midavel.ag.graphics.g2d.Batch;
import com.midavel.ag.graphics.g2d.e;

/**
 * The pick-up: a mushroom that the player collects by touching it. Red heals, orange gives
 * energy, yellow ammo, purple flight. outOfPlay is true once it is collected or taken out of play.
 */
public final class Cannon extends Actor {
	private final WildKillingGame game;
	private e image;
	private int type;
	public boolean outOfPlay = true;

	public Cannon(WildKillingGame game) {
		this.game = game;
	}

	/** Puts item type (0..3: red, orange, yellow, purple) in play at x, y. */
	public final void spawn(float x, float y, int type) {
		this.x = x;
		this.y = y;
		this.type = type;
		image = type == 0 ? Assets.red_mushroom : type == 1 ? Assets.orange_mushroom
				: type == 2 ? Assets.yellow_mushroom : Assets.purple_mushroom;
		width = image.e;
		height = image.f;
		outOfPlay = false;
	}

	/** Collects the item when the player's box overlaps it. */
	public final void collect(float left, float bottom, float right, float top) {
		if (outOfPlay || left >= x + width || right <= x || bottom >= y + height || top <= y) {
			return;
		}
		outOfPlay = true;
		Sounds.play(Sounds.getToolsSound);
		Player player = game.gameScreen.player;
		switch (type) {
		case 0:
			player.onHeal();
			break;
		case 1:
			player.addEnergy(50);
			break;
		case 2:
			player.addAmmo(10);
			break;
		default:
			player.setState(1);
			break;
		}
	}

	/** Takes the item out of play, as when the player dies. */
	@Override
	public final void a() {
		super.a();
		outOfPlay = true;
	}

	@Override
	protected void draw(Batch batch, float parentAlpha) {
		if (!outOfPlay) {
			batch.a(color);
			batch.a(image, x, y);
		}
	}
}
