// Stand-in for the engine's 4x4 matrix, column-major.
package com.midavel.ag.math;

public final class Matrix4 {
	public final float[] val = new float[16];

	/** An orthographic view of width x height centred on (x, y), to -1..1. */
	public Matrix4 setToOrtho(float x, float y, float width, float height) {
		java.util.Arrays.fill(val, 0);
		val[0] = 2 / width;
		val[5] = 2 / height;
		val[10] = -1;
		val[12] = -2 * x / width;
		val[13] = -2 * y / height;
		val[15] = 1;
		return this;
	}
}
