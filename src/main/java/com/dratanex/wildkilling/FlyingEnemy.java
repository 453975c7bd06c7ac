/*
 * A moving obstacle, also used for boss bullets, that flies by speedX, plays its fly frames in
 * state 1 and its attack frames in state 2. It marks itself offScreen once it passes left of the
 * camera view or its attack animation ends. respawn reuses only an offScreen instance. checkTouch
 * tests overlap once per life: with killed true it switches to the attack animation, otherwise it
 * reports the hit to the player.
 */
package com.dratanex.wildkilling;

import com.midavel.ag.graphics.g2d.e;

import java.util.List;

public final class FlyingEnemy extends Obstacle {
    public float speedX;
    public int state = 1;
    public Animation2 flyAnim = null;
    private float stateTime;
    private float frameDuration = 0.05f;
    private e region;
    public Animation2 attackAnim;

    /**
     * Instantiates a new flying enemy.
     *
     * @param game        the game
     * @param flyFrames   the fly frames
     * @param attackFrames the attack frames
     */
    public FlyingEnemy(WildKillingGame game, List<e> flyFrames, List<e> attackFrames) {
        super(game);
        region = flyFrames.get(0);
        currentFrame = region;
        width = currentFrame.e;
        height = currentFrame.f;
        attackAnim = new Animation2(frameDuration, attackFrames);
        flyAnim = new Animation2(frameDuration, flyFrames);
    }

    /**
     * A call on an enemy still in play is ignored, so a pooled instance is never moved mid-flight.
     */
    public void respawn(float startX, float startY) {
        if (offScreen) {
            x = startX;
            y = startY;
            dead = hit = offScreen = false;
            stateTime = 0f;
            state = 1;
            currentFrame = region;
        }
    }

    public boolean checkTouch(float left, float bottom, float right, float top, boolean killed) {
        // hit stays true until respawn, so each life registers at most one touch.
        if (hit || offScreen)
            return false;

        if (left < x + width - hitInset && right > x + hitInset) {
            if (bottom < y + height - hitInset && top > y + hitInset) {
                hit = true;
                if (killed) {
                    // Entering state 2 only once, with stateTime zeroed, makes the attack
                    // animation start from its first frame.
                    if (2 != state) {
                        state = 2;
                        stateTime = 0f;
                    }
                } else {
                    game.gameScreen.player.onHit();
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void update(float delta) {
        stateTime += delta;

        // The enemy is marked off screen once its right edge passes left of stageCamera.position.x -
        // game.virtualWidth / 2. It still keeps moving by speedX.
        if (x + width < scene.stageCamera.position.x - game.virtualWidth * 0.5f) {
            offScreen = true;
        }

        // Movement continues after offScreen is set. Only respawn stops the instance being treated
        // as gone.
        x += (speedX * delta);

        switch (state) {
            case 1:
                // The constructor always sets flyAnim, but the field is public and could be
                // cleared, in which case the current frame is kept.
                if (flyAnim != null)
                    currentFrame = flyAnim.getFrame(stateTime, 0, flyAnim.frameCount - 1, 0);
                break;

            case 2:
                currentFrame = attackAnim.getFrame(stateTime, 0, attackAnim.frameCount - 1, 1);
                // Ending the attack animation frees the instance for the next respawn.
                if (attackAnim.finished) {
                    offScreen = true;
                }
                break;
        }
    }
}
