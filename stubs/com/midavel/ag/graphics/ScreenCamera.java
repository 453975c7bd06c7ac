// Stand-in for the engine's screen camera: a Camera of the given size, centred on it.
package com.midavel.ag.graphics;

public final class ScreenCamera extends Camera {
	public ScreenCamera(float width, float height) {
		viewportWidth = width;
		viewportHeight = height;
		position.set(width / 2, height / 2, 0);
		update();
	}
}
