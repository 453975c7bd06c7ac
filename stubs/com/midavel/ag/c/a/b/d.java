// Stand-in for the engine's image actor: one region, drawn at the actor's box.
package com.midavel.ag.c.a.b;

import com.midavel.ag.c.a.b_2;
import com.midavel.ag.graphics.g2d.Batch;
import com.midavel.ag.graphics.g2d.e;

public class d extends b_2 {
	public e region;

	public d(e region) {
		this.region = region;
		width = region.e;
		height = region.f;
	}

	@Override
	public void update(float delta) {
		super.update(delta);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		batch.a(color);
		batch.a(region, x, y, h_2, i, width, height, j_2, k, l_2);
	}
}
