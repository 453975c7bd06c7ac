/*
 * An Enemy variant that sets side to 1 and uses mosquito frames for flying and sky-explosion
 * frames for dying. update keeps y at or above minY and picks a frame per state: 0 plays the spawn
 * frames and then moves to 1, 1 shows the fly frames, and 3 shows the explosion until it finishes
 * and sets dead.
 */
package com.dratanex.wildkilling;

import com.midavel.ag.graphics.g2d.Batch;

public final class Mosquito extends Enemy {

    /**
     * Instantiates a new Mosquito.
     *
     * @param game the game
     */
    public Mosquito(WildKillingGame game) {
        super(game);
    }

    @Override
    protected void init() {
        // super.init runs first, so the values set here replace whatever it assigned.
        super.init();
        side = 1;
        flyAnim = new Animation2(frameDuration, Assets.mosquito);
        explodeAnim = new Animation2(frameDuration, Assets.explode_sky);
    }

    @Override
    protected void update(float delta) {
        super.update(delta);
        if (y < minY) {
            y = minY;
        }

        switch (state) {
            case 0:
                currentFrame = spawnAnim.getFrame(stateTime, 0, spawnAnim.frameCount - 1, 1);
                if (spawnAnim.finished) {
                    setState(1);
                }
                break;
            case 1:
                currentFrame = flyAnim.getFrame(stateTime, 0, flyAnim.frameCount - 1, 0);
                break;
            case 3:
                // The range ends at frameCount - 4, so the last three explosion frames are never
                // used.
                currentFrame = explodeAnim.getFrame(stateTime, 0, explodeAnim.frameCount - 4, 1);
                if (explodeAnim.finished) {
                    dead = true;
                }
                break;
        }
    }

    @Override
    protected void draw(Batch batch, float alpha) {
        if (dead)
            return;

        batch.a(color);
        super.draw(batch, alpha);
    	
    	if (state == 3) {
    		// Explosion frames are offset by half the size difference. For example, width 60 and
    		// currentFrame.e 100 draw at x - 20.
    		batch.a(currentFrame, x + (width - currentFrame.e) * 0.5f, y + (height - currentFrame.f) * 0.5f);
    	} else {
    		batch.a(currentFrame, x, y);
    	}
    }
}
