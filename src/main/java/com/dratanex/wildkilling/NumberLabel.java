package com.dratanex.wildkilling;

import com.midavel.ag.graphics.g2d.Batch;
import com.midavel.ag.graphics.g2d.e;

import java.util.List;

/**
 * Draws a number with one region per digit. With LEFT x is its left edge, with RIGHT its right edge.
 */
public final class NumberLabel extends Actor {
	private final List<e> digits;
	private final Align align;
	int value;

	public NumberLabel(List<e> digits, Align align) {
		this.digits = digits;
		this.align = align;
		height = digits.get(0).f;
	}

	public final void setValue(int value) {
		this.value = value;
	}

	@Override
	protected void draw(Batch batch, float parentAlpha) {
		String text = Integer.toString(value);
		width = 0;
		for (int i = 0; i < text.length(); i++) {
			width += digits.get(text.charAt(i) - '0').e;
		}
		float left = align == Align.LEFT ? x : x - width;
		batch.a(color);
		for (int i = 0; i < text.length(); i++) {
			e digit = digits.get(text.charAt(i) - '0');
			batch.a(digit, left, y);
			left += digit.e;
		}
	}
}
