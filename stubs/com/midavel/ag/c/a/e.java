// Stand-in for the engine's scene group: actors placed relative to the group, acted and drawn in
// the order they were added.
package com.midavel.ag.c.a;

import com.midavel.ag.graphics.g2d.Batch;

import java.util.ArrayList;
import java.util.List;

public class e extends b_2 {
	private final List<b_2> children = new ArrayList<b_2>();

	/** Adds an actor. */
	public void a(b_2 actor) {
		children.add(actor);
		actor.parent = this;
	}

	/** Removes an actor. */
	public void b(b_2 actor) {
		children.remove(actor);
		actor.parent = null;
	}

	@Override
	protected void update(float delta) {
		super.update(delta);
		for (int n = 0; n < children.size(); n++) {
			if (!children.get(n).paused) {
				children.get(n).update(delta);
			}
		}
	}

	@Override
	protected void draw(Batch batch, float parentAlpha) {
		for (int n = 0; n < children.size(); n++) {
			children.get(n).draw(batch, parentAlpha * color.i);
		}
	}

	/** The topmost child that takes the touch. */
	@Override
	b_2 touched(float x, float y, int pointer) {
		for (int n = children.size() - 1; n >= 0; n--) {
			b_2 actor = children.get(n).touched(x - this.x, y - this.y, pointer);
			if (actor != null) {
				return actor;
			}
		}
		return null;
	}
}
