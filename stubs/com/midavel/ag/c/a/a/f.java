// Stand-in for the engine's "forever" action: it repeats another action.
package com.midavel.ag.c.a.a;

import com.midavel.ag.c.a.b_2;

public final class f extends Action {
	private final Action action;

	private f(Action action) {
		this.action = action;
	}

	public static f a(Action action) {
		return new f(action);
	}

	@Override
	public boolean act(b_2 actor, float delta) {
		if (action.act(actor, delta)) {
			action.restart();
		}
		return false;
	}
}
