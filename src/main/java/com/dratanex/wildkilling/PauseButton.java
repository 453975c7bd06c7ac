/*
 * Pause toggle. Each tap while not locked flips GameScene.paused, copies it to the player, swaps
 * the button image and centres pausedSprite on the camera. On pause it sets j_2 and k to 0 and
 * adds an l.a action built with 1, 1, 0.5; on resume it adds one built with 0, 0, 0.5.
 */
package com.dratanex.wildkilling;

final class PauseButton extends Button2 {
    final GameScene scene;

    PauseButton(GameScene scene, com.midavel.ag.graphics.g2d.e up, com.midavel.ag.graphics.g2d.e down) {
        super(up, down);
        this.scene = scene;
    }

    @Override
    protected final void onReset() {
        // Called from GameScene.restart: it shows the up image while playing and the down image
        // while paused.
        current = !GameScene.paused ? upImage : downImage;
    }

    @Override
    public final void onTap() {
        if (!GameScene.locked) {
            GameScene.paused = !GameScene.paused;
            scene.player.paused = GameScene.paused;
            current = !GameScene.paused ? upImage : downImage;

            scene.pausedSprite.x = GameScene.stageCamera.position.x - scene.pausedSprite.width * 0.5f;
            scene.pausedSprite.y = GameScene.stageCamera.position.y - scene.pausedSprite.height * 0.5f;
            // h_2 and i are set to half of the sprite's width and height before either action is
            // added.
            scene.pausedSprite.h_2 = scene.pausedSprite.width * 0.5f;
            scene.pausedSprite.i = scene.pausedSprite.height * 0.5f;
            scene.pausedSprite.a();

            if (GameScene.paused) {
                scene.pausedSprite.j_2 = 0;
                scene.pausedSprite.k = 0;
                scene.pausedSprite.a(com.midavel.ag.c.a.a.l.a(1f, 1f, 0.5f));
            } else {
                scene.pausedSprite.a(com.midavel.ag.c.a.a.l.a(0f, 0f, 0.5f));
            }
        }
    }
}
