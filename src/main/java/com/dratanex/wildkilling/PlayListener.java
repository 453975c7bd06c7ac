package com.dratanex.wildkilling;

import com.midavel.ag.c.a.b.b;

final class PlayListener implements b {
    final MenuScreen screen;

    PlayListener(MenuScreen screen) {
        this.screen = screen;
    }

    @Override
    public void a() {
        // Like Replay, start goes to helpScreen first.
        screen.game2.setScreen(screen.game2.helpScreen);
    }
}
