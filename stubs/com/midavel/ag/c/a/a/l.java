// Stand-in for the engine's "scale to" action.
package com.midavel.ag.c.a.a;

import com.midavel.ag.c.a.b_2;

public final class l extends TemporalAction {
	private final float endX, endY;
	private float startX, startY;

	private l(float x, float y, float duration) {
		super(duration);
		endX = x;
		endY = y;
	}

	public static l a(float x, float y, float duration) {
		return new l(x, y, duration);
	}

	@Override
	protected void begin(b_2 actor) {
		startX = actor.j_2;
		startY = actor.k;
	}

	@Override
	protected void apply(b_2 actor, float percent) {
		actor.j_2 = startX + (endX - startX) * percent;
		actor.k = startY + (endY - startY) * percent;
	}
}
