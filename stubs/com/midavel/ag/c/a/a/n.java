// Stand-in for the engine's sequence action: its actions one after the other.
package com.midavel.ag.c.a.a;

import com.midavel.ag.c.a.b_2;

public final class n extends Action {
	private final Action[] actions;
	private int current;

	private n(Action[] actions) {
		this.actions = actions;
	}

	public static n a(Action... actions) {
		return new n(actions);
	}

	@Override
	public boolean act(b_2 actor, float delta) {
		if (current < actions.length && actions[current].act(actor, delta)) {
			current++;
		}
		return current >= actions.length;
	}

	@Override
	public void restart() {
		current = 0;
		for (Action action : actions) {
			action.restart();
		}
	}
}
