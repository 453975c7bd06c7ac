/*
 * Big-fire button. A tap when the game is neither paused nor locked, and the player's state is not
 * 1, spends 100 energy and puts the player in state 4 with attackCount 1. The same tap respawns
 * the sword at the view's left edge, disables the scene's fire button and plays the big-fire
 * sound. While it updates, the button alternates between its down and up images.
 */
package com.dratanex.wildkilling;

final class BigFireButton extends Button2 {
    final GameScene scene;
    final WildKillingGame game;

    BigFireButton(GameScene scene, com.midavel.ag.graphics.g2d.e up, com.midavel.ag.graphics.g2d.e down, WildKillingGame game) {
        super(up, down);
        this.scene = scene;
        this.game = game;
    }

    @Override
    protected final void onReset() {
    }

    @Override
    public final void onTap() {
        if (!GameScene.paused && !GameScene.locked) {
            if (scene.player.state != 1) {
                scene.player.addEnergy(-100);
                scene.player.setState(4);
                scene.player.attackCount = 1;
                // stageCamera.position.x minus half of game.virtualWidth is the left edge of the
                // current view, so the sword enters from there.
                scene.sword.respawn(GameScene.stageCamera.position.x - game.virtualWidth * 0.5f);
                scene.fireButton.enabled = false;
                Sounds.play(Sounds.bigFireSound);
                scene.uiGroup.b(scene.helpSprite);
            }
        }
    }

    /** Blinks between the two images while shown */
    @Override
    protected final void update(float elapsedTime) {
        super.update(elapsedTime);
        holdTime += elapsedTime;
        // holdTime cycles from 0 to 0.4: the down image shows while it is at most 0.2, the up
        // image up to 0.4, and then the count restarts at 0.
        if (holdTime > 0.2f) {
            current = upImage;
            if (holdTime > 0.4f) {
                holdTime = 0.0f;
            }
        } else {
            current = downImage;
        }
    }

    private float holdTime = 0.0f;
}
