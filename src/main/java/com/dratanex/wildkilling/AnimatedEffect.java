/*
 * Plays a one-shot frame sequence at a fixed frame time and carries it along with the scene's
 * scroll. Setting playing to true starts it. update advances elapsed, picks the frame and clears
 * playing once the animation reports finished, and draw renders nothing while playing is false.
 */
package com.dratanex.wildkilling;

import com.midavel.ag.graphics.g2d.Batch;
import com.midavel.ag.graphics.g2d.e;

import java.util.List;

public final class AnimatedEffect extends Actor {
    public e frame;
    public float elapsed;
    public float extentX, extentY;
    public boolean playing = false;
    /**
     * Field initialisers run before the constructor body, so the Animation2 is built with 0.08;
     * changing frameDuration later does not reach it.
     */
    public float frameDuration = 0.08f;
    public int frameIndex = 0;
    public Animation2 animation;

    /**
     * Instantiates a new animation effect.
     *
     * @param frames the frames
     */
    public AnimatedEffect(List<e> frames) {
        animation = new Animation2(frameDuration, frames);
    }

    @Override
    protected void draw(Batch batch, float alpha) {
        if (!playing)
            return;

        batch.a(color);
        batch.a(frame, x + frame.c, y + frame.d);
    }

    @Override
    protected void update(float delta) {
        if (!playing || scene.paused)
            return;

        super.update(delta);

        elapsed += delta;
        // Applies the same per-second scroll shift that BossEnemy and Bullet apply, keeping the
        // effect in step with the scene.
        x += (scene.scrollSpeed * delta);

        frame = animation.getFrame(elapsed, 0, animation.frameCount - 1, 1);

        extentX = frame.c + frame.e;
        extentY = frame.d + frame.f;

        // elapsed is not reset anywhere in this class, so starting a second play needs elapsed
        // cleared first.
        if (animation.finished) {
            playing = false;
        }
    }
}
