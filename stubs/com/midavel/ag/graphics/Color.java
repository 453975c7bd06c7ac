// Stand-in for the engine's colour: its alpha, the one part the game sets.
package com.midavel.ag.graphics;

public final class Color {
	/** Alpha, 0 to 1. */
	public float i = 1f;
}
