package com.dratanex.wildkilling;

import com.midavel.ag.c.a.b.b;

final class MenuListener implements b {
    final GameOverScreen screen;

    /**
     * Instantiates a new Menu listener.
     *
     * @param screen the screen
     */
    MenuListener(GameOverScreen screen) {
        this.screen = screen;
    }

    @Override
    public void a() {
        // Returns to startScreen, the menu screen built at launch.
        screen.game2.setScreen(screen.game2.startScreen);
    }
}
