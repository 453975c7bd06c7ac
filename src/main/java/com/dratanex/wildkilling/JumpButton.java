/*
 * Jump button. When the game is neither paused nor locked and the player is not in state 1, a
 * player who is not falling gets falling set, jump called and state 2. A player already falling
 * gets jumpStage 3, only if jumpStage is still 0.
 */
package com.dratanex.wildkilling;

/**
 * When the jump button is tapped
 */
final class JumpButton extends Button2 {
    final GameScene scene;

    JumpButton(GameScene scene, com.midavel.ag.graphics.g2d.e up, com.midavel.ag.graphics.g2d.e down) {
        super(up, down);
        this.scene = scene;
    }

    @Override
    protected final void onReset() {
    }

    @Override
    public final void onTap() {
        if (!GameScene.paused && !GameScene.locked) {
            if (scene.player.state != 1) {
                if (scene.player.falling) {
                    // Once jumpStage is nonzero, more taps during the fall do nothing.
                    if (scene.player.jumpStage == 0) {
                        scene.player.jumpStage = 3;
                    }
                } else {
                    scene.player.falling = true;
                    scene.player.jump();
                    scene.player.setState(2);
                }
            }
        }
    }
}
