/*
 * Base for one game screen. It owns a camera sized to the game's virtual viewport, a batch, an
 * optional background filling the view, and lists of updatables and timed actions that render
 * drives each frame. GameLoop converts touches with unproject before passing them on, and project
 * maps world points back to top-left pixel coordinates.
 */
package com.midavel.core;

import com.midavel.ag.graphics.Camera;
import com.midavel.ag.graphics.ScreenCamera;
import com.midavel.ag.graphics.g2d.Batch;
import com.midavel.ag.graphics.g2d.e;
import com.midavel.ag.math.Vector3;
import com.google.android.apps.analytics.h;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen's frame runs updatables, then timers, then update, then the background, then draw.
 */
public abstract class Screen {
	public GameLoop game;
	private e background;
	protected Camera camera;
	protected Batch batch;

	public final void setBackground(e background) {
		this.background = background;
	}

	/**
	 * updatables holds Updatable objects and timers holds TimedAction objects; render casts each
	 * entry to those types.
	 */
	private List updatables = new ArrayList(8);
	private List timers = new ArrayList(8);
	public h tracker;
	/**
	 * Shared by all screens and overwritten by each constructor from Engine.app, which must be a
	 * BaseActivity or the cast throws.
	 */
	public static BaseActivity activity;

	/**
	 * The camera is centered at half the virtual size, so world (0,0) is the view's bottom-left
	 * corner. For an 800x480 viewport the camera sits at (400, 240).
	 */
	public Screen(GameLoop game) {
		batch = new Batch();
		camera = new ScreenCamera(game.virtualWidth, game.virtualHeight);
		camera.position.set(game.virtualWidth / 2.0F, game.virtualHeight / 2.0F, 0.0F);
		activity = ((BaseActivity) Engine.app);
		this.game = game;
		this.tracker = activity.tracker;

	}

	/**
	 * Drops pending timers without running them. GameLoop calls this on pause and when it swaps
	 * screens.
	 */
	public void clearTimers() {
		timers.clear();
	}

	public void onShow() {
	}

	public abstract void onHide();

	public abstract void update(float delta);

	

	public abstract void draw();

	public final void render(float delta) {
		int i = 0;
		for (int size = updatables.size(); i < size; i++) {
			((Updatable) updatables.get(i)).update(delta);
		}
		i = 0;
		// The index advances only when nothing is removed, because remove shifts the next timer
		// into slot i. Size is read again on every pass. With delay 1.0 and a delta of 0.4 per
		// frame, the timer reads 0.6, then 0.2, then -0.2, and the action runs on the third frame.
		do {
			if (i >= timers.size())
				break;
			TimedAction action = (TimedAction) timers.get(i);
			action.update(delta);
			if (action.getTimer() <= 0.0F) {
				action.run();
				timers.remove(i);
			} else {
				i++;
			}
		} while (true);

		update(delta);

		camera.update();
		if (batch != null) {
			batch.setProjectionMatrix(camera.combined);
			if (background != null) {
				batch.begin();
				batch.resetTransform();
				float viewWidth = camera.viewportWidth;
				float viewHeight = camera.viewportHeight;
				// The background covers exactly the camera's view. With the camera at (400, 240)
				// and an 800x480 viewport, it is drawn at (0, 0) with size 800x480.
				batch.draw(background, camera.position.x - 0.5F * viewWidth, camera.position.y - 0.5F * viewHeight, viewWidth, viewHeight);
				batch.end();
			}
			// The background is flushed and the transform reset, so draw starts with a clean
			// batch.
			batch.flush();
			batch.resetTransform();
		}
		draw();

		if (batch != null) {
			batch.end();
		}
	}

	/**
	 * Converts pixel coordinates into world coordinates through the screen's camera.
	 */
	public static void unproject(int x, int y, Screen screen, Vector3 dst) {
		dst.set(x, y, 0.0F);
		screen.camera.unproject(dst);
	}

	/**
	 * Converts a world point into pixel coordinates. The point is multiplied by the camera's
	 * combined matrix, and the -1..1 range is mapped onto the display size.
	 */
	public static void project(float posX, float posY, Screen screen, Vector3 dst) {
		dst.set(posX, posY, 0.0f);
		Camera camera = screen.camera;
		float viewX = Engine.graphics.getWidth();
		float viewY = Engine.graphics.getHeight();
		dst.mul(camera.combined);
		// For example, an x of 0 after the matrix maps to 400 on an 800-pixel-wide display; z is
		// mapped into 0..1.
		dst.x = (viewX * (dst.x + 1f) / 2f + 0.0f);
		dst.y = (viewY * (dst.y + 1f) / 2f + 0.0f);
		dst.z = ((dst.z + 1f) / 2.0f);
		// Flips y so the origin is at the top-left, matching the coordinates touch events use.
		dst.y = Engine.graphics.getHeight() - dst.y;
	}

	/**
	 * The touch defaults report every event as unhandled.
	 */
	public boolean touchUp(float stageX, float stageY, int pointer, int button) {
		return false;
	}

	public boolean touchDragged(float viewX, float viewY, int pointer) {
		return false;
	}

	public boolean touchDown(float viewX, float viewY, int pointer, int button) {
		return false;
	}
}
