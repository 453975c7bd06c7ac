package com.dratanex.wildkilling;

import com.midavel.ag.graphics.g2d.Batch;
import com.midavel.ag.graphics.g2d.e;

/**
 * A game button: it shows current and taps on touch down, both only while enabled.
 */
public abstract class Button2 extends Actor {
	public e upImage, downImage, current;
	public boolean enabled = true;

	public Button2(e up, e down) {
		upImage = up;
		downImage = down;
		current = up;
		width = up.e;
		height = up.f;
	}

	protected abstract void onReset();

	public abstract void onTap();

	@Override
	protected boolean touchDown(float x, float y, int pointer) {
		if (enabled) {
			onTap();
		}
		return enabled;
	}

	@Override
	protected void draw(Batch batch, float parentAlpha) {
		if (enabled) {
			batch.a(color);
			batch.a(current, x, y);
		}
	}
}
