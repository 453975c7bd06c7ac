// Stand-in for the engine's scene actor: a box in its parent's coordinates with origin, scale,
// rotation and colour, running its actions as it acts.
package com.midavel.ag.c.a;

import com.midavel.ag.c.a.a.Action;
import com.midavel.ag.graphics.Color;
import com.midavel.ag.graphics.g2d.Batch;

import java.util.ArrayList;
import java.util.List;

public class b_2 {
	public float x, y, width, height;
	/** Origin. */
	public float h_2, i;
	/** Scale. */
	public float j_2 = 1, k = 1;
	/** Rotation in degrees. */
	public float l_2;
	public Color color = new Color();
	/** The stage does not act a paused actor. */
	public boolean paused;
	e parent;
	private final List<Action> actions = new ArrayList<Action>();

	/** Runs the actions, dropping those that are done. */
	protected void update(float delta) {
		for (int n = 0; n < actions.size();) {
			if (actions.get(n).act(this, delta)) {
				actions.remove(n);
			} else {
				n++;
			}
		}
	}

	protected void draw(Batch batch, float parentAlpha) {
	}

	/** Adds an action. */
	public void a(Action action) {
		actions.add(action);
	}

	/** Clears the actions. */
	public void a() {
		actions.clear();
	}

	/** A touch at (x, y) within this actor; true when it takes the touch. */
	protected boolean touchDown(float x, float y, int pointer) {
		return false;
	}

	/** The end of a touch this actor took, at (x, y) relative to it. */
	protected void touchUp(float x, float y, int pointer) {
	}

	/** The actor that takes a touch at (x, y) in the parent's coordinates, or null. */
	b_2 touched(float x, float y, int pointer) {
		x -= this.x;
		y -= this.y;
		boolean inside = x >= 0 && x < width && y >= 0 && y < height;
		return inside && touchDown(x, y, pointer) ? this : null;
	}
}
