// Stand-in for the engine's GL calls: nothing is rendered, so they do nothing.
package com.midavel.ag.graphics;

public class GlApi {
	public void reset() {
	}

	public void bindTexture(int target) {
	}
}
