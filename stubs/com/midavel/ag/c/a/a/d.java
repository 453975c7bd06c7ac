// Stand-in for the engine's "fade to" action: it moves the actor's alpha.
package com.midavel.ag.c.a.a;

import com.midavel.ag.c.a.b_2;

public final class d extends TemporalAction {
	private final float end;
	private float start;

	private d(float alpha, float duration) {
		super(duration);
		end = alpha;
	}

	public static d a(float alpha, float duration) {
		return new d(alpha, duration);
	}

	@Override
	protected void begin(b_2 actor) {
		start = actor.color.i;
	}

	@Override
	protected void apply(b_2 actor, float percent) {
		actor.color.i = start + (end - start) * percent;
	}
}
