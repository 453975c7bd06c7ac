// Stand-in for the engine's parallel action: its actions at once, done when all are.
package com.midavel.ag.c.a.a;

import com.midavel.ag.c.a.b_2;

public final class j extends Action {
	private final Action[] actions;
	private final boolean[] done;

	private j(Action[] actions) {
		this.actions = actions;
		this.done = new boolean[actions.length];
	}

	public static j a(Action... actions) {
		return new j(actions);
	}

	@Override
	public boolean act(b_2 actor, float delta) {
		boolean all = true;
		for (int i = 0; i < actions.length; i++) {
			done[i] = done[i] || actions[i].act(actor, delta);
			all &= done[i];
		}
		return all;
	}

	@Override
	public void restart() {
		java.util.Arrays.fill(done, false);
		for (Action action : actions) {
			action.restart();
		}
	}
}
