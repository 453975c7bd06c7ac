/*
 * A boss that stays hidden (idle) until stateTime passes 30 seconds while the scene is not locked,
 * then enters at the camera's right edge with 100 lives, a health bar and a volley of two boss
 * bullets every 5 seconds. takeHit removes 5 lives per overlapping hit and moves it to hurt state
 * 3 or, at zero lives, dying state 2. In state 2 it slides right and down until past the camera's
 * right edge, then goes idle again. State 1 is the normal active state, in which clampPosition
 * keeps it inside the view.
 */
package com.dratanex.wildkilling;

import com.midavel.ag.graphics.g2d.Batch;

import java.util.List;

public final class BossEnemy extends Creature {
    private Animation2 anim;
    public boolean idle = true;
    private float shootTimer = 0;
    private float hitInset;
    private float hurtTimer = 0;
    private com.midavel.ag.c.a.b.d bloodBar, blood, smallBar;
    private float offsetX, offsetY;

    /**
     * Instantiates a new boss enemy.
     *
     * @param game the game
     */
    public BossEnemy(WildKillingGame game) {
        super(game);
        anim = new Animation2(frameDuration, Assets.boss);
        bloodBar = new com.midavel.ag.c.a.b.d(Assets.blood_bar_boss);
        blood = new com.midavel.ag.c.a.b.d(Assets.blood_boss);
        smallBar = new com.midavel.ag.c.a.b.d(Assets.small_boss);
        currentFrame = Assets.boss.get(0);
        width = currentFrame.e;
        height = currentFrame.f;
        offsetX = currentFrame.e + 80;
        offsetY = currentFrame.f + 80;
    }

    /**
     * stateTime restarts only on a real change, so a second hit during state 3 does not lengthen
     * the 0.2 s hurt pose, though hurtTimer is set back to 0.2.
     */
    private void setState(int newState) {
        if (state != newState) {
            state = newState;
            stateTime = 0f;
        }
    }

    public boolean takeHit(float left, float bottom, float right, float top) {
        if (idle)
            return false;

        // The comparisons are strict, so boxes that only touch at an edge do not count as a hit.
        if (left < x + width - hitInset && right > x + hitInset) {
            if (bottom < y + height - hitInset && top > y + hitInset) {
                // At 5 lives per hit, a fresh boss with 100 lives survives 19 hits and enters
                // state 2 on the 20th.
                lives -= 5;
                if (lives <= 0) {
                    setState(2);
                } else {
                    hurtTimer = 0.2f;
                    // The fill shrinks in proportion to lives: with 60 lives and a bar width of
                    // 204, it is 0.6 × 200 = 120 wide.
                    blood.width = (lives / 100f) * (bloodBar.width - 4f);
                    setState(3);
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void update(float delta) {
        if (scene.paused) {
            return;
        }

        super.update(delta);
        stateTime += delta;
        // idle 30 seconds then comeback..
        if (stateTime > 30f) {
            // stateTime counts from the last state change, so a boss that died comes back about 30
            // s after it entered state 2.
            if (idle) {
                if (!scene.locked) {
                    setState(1);
                    active = true;
                    lives = 100;

                    // Spawns exactly at the camera's right edge, half a virtual width right of its
                    // centre.
                    x = scene.stageCamera.position.x + game.virtualWidth * 0.5f;

                    // The bar is centred on stageCamera.position.x. The small bar hangs left of it,
                    // overlapping it by 16 units.
                    bloodBar.x = scene.stageCamera.position.x - bloodBar.width * 0.5f;
                    bloodBar.y = game.virtualHeight - bloodBar.height - 20f;
                    blood.x = bloodBar.x + 2f;
                    blood.y = bloodBar.y + 2f;
                    blood.width = bloodBar.width - 4f;
                    smallBar.y = bloodBar.y - 22f;
                    smallBar.x = bloodBar.x - smallBar.width + 16f;

                    y = 480;
                    shootTimer = 0;
                    Sounds.play(Sounds.bossShowSound);
                    idle = false;// bring out boss now
                }
            }
        }

        if (idle) {
            return;
        }

        x += (scene.scrollSpeed * delta);

        // The frame is first chosen from the full frame range. State 3 overrides it with the last
        // frame only.
        currentFrame = anim.getFrame(stateTime, 0, anim.frameCount - 1, 0);

        switch (state) {
            case 1:
                clampPosition();
                break;
            case 3:
                currentFrame = anim.getFrame(stateTime, anim.frameCount - 1, anim.frameCount - 1, 0);
                if (stateTime > 0.2f) {
                    setState(1);
                }
                clampPosition();
                break;
            case 2:
                // Moves a fixed 5 units per update call, not scaled by delta.
                x += 5f;
                y -= 5f;
                if (x > scene.stageCamera.position.x + game.virtualWidth * 0.5f) {
                    idle = true;
                }
                break;
        }

        shootTimer += delta;
        // shooting logic
        if (shootTimer > 5f && lives > 0) {
            List<FlyingEnemy> bullets = game.gameScreen.bossBullets;
            bullets.get(0).respawn(x, y - 16);

            bullets.get(1).respawn(x - 75, y + 8);

            shootTimer = 0;

        }
        // timer for hurt state
        if (hurtTimer > 0) {
            hurtTimer -= delta;
        }

        bloodBar.update(delta);
        blood.update(delta);
        smallBar.update(delta);
    }

    /**
     * Each call steps the boss 5 units back while it sits within offsetX of camRight. For example,
     * camRight 800 and width 120 give offsetX 200, so x is pushed left whenever it exceeds 595.
     * Vertically, with camBottom 480 and offsetY 180, y starting at 480 drops by 5 per update
     * until it reaches 295.
     */
    private void clampPosition() {
        float camRight = scene.stageCamera.position.x + game.virtualWidth * 0.5f;
        float camBottom = scene.stageCamera.position.y + game.virtualHeight * 0.5f;

        if (camRight - offsetX - x < 5f) {
            x -= 5f;
        }

        if (camBottom - offsetY - y < 5f) {
            y -= 5f;
        }
    }

    @Override
    protected void draw(Batch batch, float alpha) {
        if (idle)
            return;

        super.draw(batch, alpha);

        batch.a(color);
        batch.a(currentFrame, x + currentFrame.c, y + currentFrame.d);

        if (hurtTimer > 0) {
            batch.a(Assets.boss_hurt, x + Assets.boss_hurt.c, y + Assets.boss_hurt.d);
        }

        // The bars are hidden once lives reach zero, while the dying slide is still drawn.
        if (lives > 0) {
            bloodBar.draw(batch, alpha);
            blood.draw(batch, alpha);
            smallBar.draw(batch, alpha);
        }
    }

    /**
     * Leaves lives and active untouched. Going idle hides the boss, and the zero stateTime means
     * 30 s pass before it can appear again.
     */
    public void reset() {
        stateTime = 0;
        state = 0;
        idle = true;
    }
}
