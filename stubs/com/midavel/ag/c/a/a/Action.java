// Stand-in for the engine's actor action.
package com.midavel.ag.c.a.a;

import com.midavel.ag.c.a.b_2;

public abstract class Action {
	/** Advances the action on the actor; true once it is done. */
	public abstract boolean act(b_2 actor, float delta);

	/** Makes the action start over. */
	public void restart() {
	}
}
