/*
 * A shot that moves right at speed plus the scene's scroll speed while spinning. launch places it
 * and reactivates it, and draw renders three trailing copies while it is active.
 */
package com.dratanex.wildkilling;

import com.midavel.ag.graphics.g2d.Batch;
import com.midavel.ag.graphics.g2d.e;

public final class Bullet extends Actor {
    public float speed = 380f;
    public boolean inactive = true;

    float angle = 0f;
    e image = Assets.bullet;

    public Bullet(float x, float y) {
        width = image.e;
        height = image.f;
        launch(x, y);
    }

    public final void launch(float startX, float startY) {
        x = startX;
        y = startY;
        inactive = false;
        angle = 0;
    }

    @Override
    protected void draw(Batch batch, float alpha) {
        if (inactive)
            return;

        int count = 3;
        for (int i = count; i > 0; i--) {
            // As i runs 3, 2, 1, color.i takes 1/3, 2/3, then 1, and the copies are drawn 24, 16
            // and 8 units left of x.
            color.i = 1 - (i - 1) / (float) count;
            batch.a(color);
            batch.a(image, x - i * 8, y, width * 0.5f, height * 0.5f, width, height, 1, 1, angle);
        }
    }

    @Override
    protected void update(float delta) {
        // super.update runs even when the scene is paused or the bullet is inactive. Only the
        // movement below is skipped.
        super.update(delta);
        if (scene.paused || inactive)
            return;

        angle += -300 * delta;
        x += (speed + scene.scrollSpeed) * delta;
    }
}
