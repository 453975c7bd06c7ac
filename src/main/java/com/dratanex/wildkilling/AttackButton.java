package com.dratanex.wildkilling;

/**
 * Attack button that the user presses
 */
final class AttackButton extends Button2 {
    final GameScene scene;

    AttackButton(GameScene scene, com.midavel.ag.graphics.g2d.e up, com.midavel.ag.graphics.g2d.e down) {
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
                // With no ammo the player attacks in state 4 with attackCount 0. Otherwise one
                // round is spent and a bullet fires from the player's right side.
                if (scene.player.ammo <= 0) {
                    scene.player.setState(4);
                    scene.player.attackCount = 0;
                    Sounds.play(Sounds.hitSound);
                } else {
                    scene.player.setState(6);
                    scene.player.addAmmo(-1);
                    Sounds.play(Sounds.shootSound);
                    scene.fireAt(scene.player.x + scene.player.width, scene.player.y + scene.player.height * 0.21f);
                }
            }
        }
    }
}
