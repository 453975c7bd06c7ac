// Stand-in for the engine's texture region: a piece of an atlas page.
package com.midavel.ag.graphics.g2d;

public final class e {
	/** Offset of the piece within its original frame. */
	public float c, d;
	/** Size. */
	public float e, f;
}
