// Stand-in for the engine's timed action: it moves the actor from where it was at the start to
// the action's end over the duration.
package com.midavel.ag.c.a.a;

import com.midavel.ag.c.a.b_2;

public abstract class TemporalAction extends Action {
	private final float duration;
	private float time;
	private boolean began;

	protected TemporalAction(float duration) {
		this.duration = duration;
	}

	/** Takes the actor's starting values. */
	protected abstract void begin(b_2 actor);

	/** Sets the actor to the given share, 0 to 1, of the way. */
	protected abstract void apply(b_2 actor, float percent);

	@Override
	public boolean act(b_2 actor, float delta) {
		if (!began) {
			began = true;
			begin(actor);
		}
		time += delta;
		apply(actor, duration > 0 ? Math.min(1, time / duration) : 1);
		return time >= duration;
	}

	@Override
	public void restart() {
		time = 0;
		began = false;
	}
}
