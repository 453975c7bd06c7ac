// Stand-in for the engine's "move to" action.
package com.midavel.ag.c.a.a;

import com.midavel.ag.c.a.b_2;

public final class h extends TemporalAction {
	private final float endX, endY;
	private float startX, startY;

	private h(float x, float y, float duration) {
		super(duration);
		endX = x;
		endY = y;
	}

	public static h a(float x, float y, float duration) {
		return new h(x, y, duration);
	}

	@Override
	protected void begin(b_2 actor) {
		startX = actor.x;
		startY = actor.y;
	}

	@Override
	protected void apply(b_2 actor, float percent) {
		actor.x = startX + (endX - startX) * percent;
		actor.y = startY + (endY - startY) * percent;
	}
}
