// Stand-in for the engine's button: an up and a down image; a touch that goes down and up on it
// clicks its listener q.
package com.midavel.ag.c.a.b;

import com.midavel.ag.c.a.b_2;
import com.midavel.ag.graphics.g2d.Batch;
import com.midavel.ag.graphics.g2d.e;

public class c extends b_2 {
	public b q;
	private final e up, down;
	private boolean pressed;

	public c(e up, e down) {
		this.up = up;
		this.down = down;
		width = up.e;
		height = up.f;
	}

	@Override
	protected boolean touchDown(float x, float y, int pointer) {
		pressed = true;
		return true;
	}

	@Override
	protected void touchUp(float x, float y, int pointer) {
		boolean inside = x >= 0 && x < width && y >= 0 && y < height;
		if (inside && q != null) {
			q.a();
		}
		pressed = false;
	}

	@Override
	protected void draw(Batch batch, float parentAlpha) {
		batch.a(color);
		batch.a(pressed ? down : up, x, y, h_2, i, width, height, j_2, k, l_2);
	}
}
