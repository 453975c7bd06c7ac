/*
 * Listener whose a method switches the help scene's game to game2.gameScreen.
 */
package com.dratanex.wildkilling;

final class StartClickListener implements com.midavel.ag.c.a.b.b {
    final HelpScene scene;

    StartClickListener(HelpScene scene) {
        this.scene = scene;
    }

    @Override
    public final void a() {
        scene.game2.setScreen(scene.game2.gameScreen);
    }
}
