// Stand-in for the engine's stage: a root group seen through its own camera. Touches come in
// window pixels and go to the topmost actor under them; an actor that took a touch gets its end.
package com.midavel.ag.c.a;

import com.midavel.ag.graphics.Camera;
import com.midavel.ag.graphics.ScreenCamera;
import com.midavel.ag.graphics.g2d.Batch;
import com.midavel.ag.math.Vector3;

import java.util.HashMap;
import java.util.Map;

public class h {
	private final e root = new e();
	private final Camera camera;
	private final Batch batch = new Batch();
	private final Map<Integer, b_2> touchedActors = new HashMap<Integer, b_2>();
	private final Vector3 point = new Vector3();

	public h(float width, float height) {
		camera = new ScreenCamera(width, height);
	}

	public void addActor(b_2 actor) {
		root.a(actor);
	}

	/** The camera. */
	public Camera b() {
		return camera;
	}

	/** Draws. */
	public void a() {
		camera.update();
		batch.setProjectionMatrix(camera.combined);
		batch.begin();
		root.draw(batch, 1);
		batch.end();
	}

	/** Acts. */
	public void a(float delta) {
		root.update(delta);
	}

	/** Touch down. */
	public boolean a(int x, int y, int pointer, int button) {
		camera.unproject(point.set(x, y, 0));
		b_2 actor = root.touched(point.x, point.y, pointer);
		if (actor != null) {
			touchedActors.put(pointer, actor);
		}
		return actor != null;
	}

	/** Touch up. */
	public boolean b(int x, int y, int pointer, int button) {
		b_2 actor = touchedActors.remove(pointer);
		if (actor == null) {
			return false;
		}
		camera.unproject(point.set(x, y, 0));
		for (b_2 at = actor; at != null; at = at.parent) {
			point.x -= at.x;
			point.y -= at.y;
		}
		actor.touchUp(point.x, point.y, pointer);
		return true;
	}

	/** Touch dragged. */
	public boolean a(int x, int y, int pointer) {
		return touchedActors.containsKey(pointer);
	}
}
