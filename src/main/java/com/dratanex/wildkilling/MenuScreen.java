/*
 * Builds the menu on the screen's stage from three buttons. Start and more games are stacked near
 * the middle, and each has its own listener. The sound toggle sits in the bottom-right corner.
 */
package com.dratanex.wildkilling;

import com.midavel.ag.c.a.b.c;

/**
 * The first screen: start, more games, and the sound toggle.
 */
public final class MenuScreen extends BaseScreen {
    public MenuScreen(WildKillingGame game) {
        super(game);
        setBackground(Assets.menu_scene_bg);

        c startBtn = new c(Assets.btn_start_up, Assets.btn_start_down);
        // Centred across the screen; more games reuses this x so the two line up.
        startBtn.x = (width - startBtn.width) * 0.5f;
        startBtn.y = height * 0.45f;
        startBtn.q = new PlayListener(this);

        c moreBtn = new c(Assets.btn_more_up, Assets.btn_more_down);
        moreBtn.x = startBtn.x;
        // One button height plus a 20-unit gap below start.
        moreBtn.y = startBtn.y - moreBtn.height - 20f;
        moreBtn.q = new MoreGamesListener();

        SoundButton soundBtn = new SoundButton(game, Assets.btn_sound_on, Assets.btn_sound_off);
        soundBtn.x = width - soundBtn.width - 10f;
        soundBtn.y = 10f;

        stage.addActor(startBtn);
        stage.addActor(moreBtn);
        stage.addActor(soundBtn);
    }
}
