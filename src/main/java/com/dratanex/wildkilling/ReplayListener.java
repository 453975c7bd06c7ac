package com.dratanex.wildkilling;

import com.midavel.ag.c.a.b.b;

final class ReplayListener implements b {
    final GameOverScreen screen;

    /**
     * Instantiates a new Replay listener.
     *
     * @param screen the screen
     */
    ReplayListener(GameOverScreen screen) {
        this.screen = screen;
    }

    @Override
    public void a() {
        // Replay goes to helpScreen, not straight back into gameScreen.
        screen.game2.setScreen(screen.game2.helpScreen);
    }
}
