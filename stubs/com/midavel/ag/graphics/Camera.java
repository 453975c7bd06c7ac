// Stand-in for the engine's orthographic camera: a view of viewportWidth x viewportHeight world
// units centred on position, and the window pixels it maps to.
package com.midavel.ag.graphics;

import com.midavel.ag.math.Matrix4;
import com.midavel.ag.math.Vector3;
import com.midavel.core.Engine;

public class Camera {
	public final Vector3 position = new Vector3();
	public float viewportWidth;
	public float viewportHeight;
	/** World to normalised device coordinates, as of the last update. */
	public final Matrix4 combined = new Matrix4();

	public void update() {
		combined.setToOrtho(position.x, position.y, viewportWidth, viewportHeight);
	}

	/** Window pixels (origin top left) to world coordinates. */
	public void unproject(Vector3 point) {
		float width = Engine.graphics.getWidth();
		float height = Engine.graphics.getHeight();
		point.x = position.x + (point.x / width - 0.5f) * viewportWidth;
		point.y = position.y + ((height - point.y) / height - 0.5f) * viewportHeight;
	}
}
