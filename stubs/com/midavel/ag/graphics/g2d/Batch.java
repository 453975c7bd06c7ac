// Stand-in for the engine's sprite batch. Nothing is rendered, so every call does nothing.
package com.midavel.ag.graphics.g2d;

import com.midavel.ag.graphics.Color;
import com.midavel.ag.math.Matrix4;

public final class Batch {
	public void setProjectionMatrix(Matrix4 matrix) {
	}

	public void begin() {
	}

	public void resetTransform() {
	}

	public void end() {
	}

	public void flush() {
	}

	/** Sets the colour of what is drawn next. */
	public void a(Color color) {
	}

	public void a(e region, float x, float y) {
	}

	public void draw(e region, float x, float y, float width, float height) {
	}

	public void a(e region, float x, float y, float originX, float originY, float width, float height,
			float scaleX, float scaleY, float rotation) {
	}
}
