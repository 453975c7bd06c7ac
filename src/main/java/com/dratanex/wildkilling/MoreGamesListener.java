package com.dratanex.wildkilling;

import com.midavel.ag.c.a.b.b;

final class MoreGamesListener implements b {
    @Override
    public void a() {
        // The union's list of more games.
        com.midavel.union.android.UnionManager.listListener.onClick(null);
    }
}
