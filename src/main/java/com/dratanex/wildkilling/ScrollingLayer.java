package com.dratanex.wildkilling;

/**
 * A vertical column of one texture that sweeps right faster than the scene and updates entities it
 * covers.
 */
public final class ScrollingLayer extends Actor {
	public boolean inactive = true; // active (render and update) or not
	public float speedMin = 200;
	public float speedBonus = 400; // added to the scroll speed
	private float spacing = 10; // added to texHeight to give repeat whitespace
	WildKillingGame game;
	private com.midavel.ag.graphics.g2d.e texture;
	private float texWidth, texHeight;
	private int repeatCount;
	
	public ScrollingLayer (WildKillingGame game, com.midavel.ag.graphics.g2d.e texture, float laneWidth, float pixelsHigh) {
		this.game =game;
		this.texture = texture;
		texWidth = texture.e;
		texHeight = texture.f;  
		width = laneWidth;
		height = 360;
		// For example, pixelsHigh 360 with texHeight 50 gives 360 / 60 = 6 copies.
		repeatCount = (int) ((pixelsHigh / (texHeight + spacing)));
	}

	@Override
	protected final void update(float delta) {
		// Inactive layers neither move nor update entities.
		if (! inactive )
		{
		super.update(delta);
		x += (this.scene.scrollSpeed + speedBonus) * delta;	
		// update the entities within this layer
		game.gameScreen.updateEntities(x, y, x + texWidth, y + this.height, delta);
		// The layer switches itself off once it passes the right edge of the view.
		if (x > this.scene.stageCamera.position.x + 0.5f * this.game.virtualWidth)
		inactive = true;
		}
	}
	// turn on this layer and position it to the left of currentX
	public final void respawn( float currentX) {
		inactive = false;
		// Starts one texture width left of currentX, at a fixed y of 120.
		x = currentX - texWidth;
		y = 120;
	}
	@Override
	protected final void draw(com.midavel.ag.graphics.g2d.Batch batch, float parentAlpha) {
		if (inactive) return;
		super.draw(batch, parentAlpha);
		batch.a(color);
		for (int i = 0; i < repeatCount; i++)
		batch.a(texture, x, y + i * (texHeight + spacing));
	}
}
