/*
 * Help screen: a background plus a start button whose StartClickListener switches to
 * game2.gameScreen. Hiding the scene makes the same switch, and each showing calls
 * onHelpSceneShown on the activity.
 */
package com.dratanex.wildkilling;

/**
 * Help scene shows text for instructions.
 */
public final class HelpScene extends BaseScreen {
    public HelpScene(WildKillingGame game) {
        super(game);
        setBackground(Assets.help_scene_bg);
        com.midavel.ag.c.a.b.c startButton = new com.midavel.ag.c.a.b.c(Assets.btn_start_up, Assets.btn_start_down);
        // Centred horizontally at 47% of game2.virtualHeight, with the same action chain as GameScene's
        // helpSprite.
        startButton.x = (game2.virtualWidth - startButton.width) * 0.5f;
        startButton.y = game2.virtualHeight * 0.47f;
        startButton.a(com.midavel.ag.c.a.a.f.a(com.midavel.ag.c.a.a.n.a(com.midavel.ag.c.a.a.l.a(1.1f, 1.1f, 0.6f), com.midavel.ag.c.a.a.l.a(1f, 1f, 0.6f))));
        startButton.q = new StartClickListener(this);
        stage.addActor(startButton);
    }

    @Override
    public final void onHide() {
        // Leaving help always goes on to the game screen, never back to another screen.
        game2.setScreen(game2.gameScreen);
    }

    @Override
    public final void onShow() {
        super.onShow();
        ((GameActivity) com.midavel.core.Engine.app).onHelpSceneShown();
    }
}
