/*
 * Frame driver and input router for the game. create registers this loop for input and shows the
 * first screen, render runs once per frame on the render thread, and touch and key events go to
 * the current screen in world coordinates. Screen changes go through one ScreenChangeTask that
 * shares the screen, nextScreen and transition fields with this class. While a transition is set,
 * the screen is neither rendered nor given input. Each frame updates listeners, resets GL state,
 * renders or swaps screens, then sleeps to cap the frame rate.
 */
package com.midavel.core;

import android.opengl.GLES20;
import android.view.KeyEvent;

import com.midavel.ag.graphics.GlApi;
import com.midavel.ag.math.Vector3;

import java.util.ArrayList;
import java.util.List;

public abstract class GameLoop implements LifecycleListener, InputProcessor {

	/**
	 * Pending timers of the current screen are dropped without running.
	 */
	@Override
	public final void pause() {
		if (screen != null) {
			screen.clearTimers();
		}
	}
	
	/**
	 * Height is fixed at 480 and width follows the display's aspect ratio. For example, 1280x720
	 * gives 1280/720*480 = 853.3. Screens read these values in their constructor, so a screen
	 * built before this call gets sizes of 0.
	 */
	public final void updateViewport(){
		virtualHeight = 480;
		virtualWidth = (float) Engine.graphics.getWidth() / Engine.graphics.getHeight() * 480f;
	}

	@Override
	public final void resize() {
	}

	@Override
	public final void resume() {
	}

	public abstract Screen createInitialScreen();
	private int frameRate = 30;
	/**
	 * Integer division: 1000 / 30 = 33 ms per frame.
	 */
	private long frameDelay = 1000 / frameRate;
	Transition transition;
	Screen nextScreen;
	Screen screen;
	public float virtualWidth;
	public float virtualHeight;

	/**
	 * Recorded on the first render call. setScreen uses it to tell whether it is called from the
	 * render thread.
	 */
	private Thread renderThread;
	private Transition pendingTransition;
	/**
	 * Holds Updatable objects. Each one is updated every frame before the screen.
	 */
	private List listeners = new ArrayList(8);
	/**
	 * One task reused for every setScreen. A second call before a posted run overwrites its
	 * fields, so the posted run uses the latest screen and transition.
	 */
	ScreenChangeTask screenRunner = new ScreenChangeTask(this);

	/**
	 * renderThread is still null here, so the first setScreen runs inline and the screen is
	 * current before the first frame.
	 */
	@Override
	public final void create() {
		Engine.input.setInputProcessor(this);
		Engine.input.pollEvents();
		setScreen(createInitialScreen());
	}

	/**
	 * 1000 / 100000000 is 0, so frameDelay becomes 0 and render no longer sleeps.
	 */
	public final void uncapFrameRate() {
		frameRate = 100000000;
		frameDelay = 1000 / frameRate;
	}

	private long lastFrameTime = 0L;
	long lastFpsLog = System.currentTimeMillis();

	/**
	 * The transition used is pendingTransition, not a parameter.
	 */
	public final void setScreen(Screen screen) {
		screenRunner.screen = screen;
		screenRunner.transition = pendingTransition;
		// Calls from another thread are posted so the change happens on the render thread. Before
		// the first frame, or on the render thread itself, the change runs immediately.
		if ((renderThread != null) && (renderThread != Thread.currentThread())) {
			Engine.app.postRunnable(screenRunner);
		} else {
			screenRunner.run();
		}
	}

	@Override
	public final void render() {
		if (renderThread == null) {
			renderThread = Thread.currentThread();
		}
		float delta = Engine.graphics.getDensity();
		int size = listeners.size();
		for (int i = 0; i < size; i++) {
			((Updatable) listeners.get(i)).update(delta);
		}
		GlApi gl = Engine.gl;
		gl.reset();
		gl.bindTexture(GLES20.GL_TEXTURE_2D);
		// During a transition the screen is not rendered. Once isDone returns true, the old
		// screen's timers are cleared and nextScreen becomes current, and that frame draws no
		// screen.
		if (transition != null) {
			if (transition.isDone()) {
				screen.clearTimers();
				this.transition = null;
				this.screen = nextScreen;
			}
		} else if (screen != null) {
			screen.render(delta);
		}
		// In debug builds, frames per second are logged at most once every 5 seconds.
		if ((BaseActivity.debug) && (System.currentTimeMillis() - lastFpsLog > 5000L)) {
			Engine.app.log("FPS", "fps: " + Engine.graphics.getFramesPerSecond());
			lastFpsLog = System.currentTimeMillis();
		}
		// Sleeps for whatever remains of the frame budget. With a 33 ms delay and 20 ms since the
		// last frame ended, it sleeps 13 ms. On the first frame lastFrameTime is 0, so the result
		// is negative and there is no sleep. Interrupts are ignored.
		long sleep = frameDelay - (System.currentTimeMillis() - lastFrameTime);
		if (sleep > 0L) {
			try {
				Thread.sleep(sleep);
			} catch (InterruptedException _ex) {
			}
		}
		// Taken after the sleep, so the next frame's budget starts from here.
		lastFrameTime = System.currentTimeMillis();
	}

	private void pauseScreen() {
		if (screen != null) {
			screen.onHide();
		}
	}

	@Override
	public final boolean keyDown(int keycode) {
		boolean handled = false;
		// No key is handled while a transition runs or before any screen is set.
		if ((transition == null) && (screen != null)) {
			if (Engine.app.getType() == ApplicationType.Android) {
				// Back on Android and Delete elsewhere both call onHide and consume the key.
				if (keycode == KeyEvent.KEYCODE_BACK) {
					pauseScreen();
					handled = true;
				}
			} else if (keycode == KeyEvent.KEYCODE_DEL) {
				pauseScreen();
				handled = true;
			}
		}
		return handled;
	}

	/**
	 * One vector reused by every touch event; each event overwrites it.
	 */
	Vector3 touchPoint = new Vector3();

	@Override
	public final boolean touchDown(int x, int y, int pointer, int button) {
		boolean handled = false;
		if ((transition == null) && (screen != null)) {
			// Pixel coordinates are converted to world coordinates through the screen's camera
			// before the screen sees them.
			Screen.unproject(x, y, screen, touchPoint);
			handled = screen.touchDown(touchPoint.x, touchPoint.y, pointer, button);
		}
		return handled;
	}

	@Override
	public final boolean touchDragged(int x, int y, int pointer) {
		boolean handled = false;
		if ((transition == null) && (screen != null)) {
			Screen.unproject(x, y, screen, touchPoint);
			handled = screen.touchDragged(touchPoint.x, touchPoint.y, pointer);
		}
		return handled;
	}

	@Override
	public final boolean touchUp(int x, int y, int pointer, int button) {
		boolean handled = false;
		if ((transition == null) && (screen != null)) {
			Screen.unproject(x, y, screen, touchPoint);
			handled = screen.touchUp(touchPoint.x, touchPoint.y, pointer, button);
		}
		return handled;
	}

	@Override
	public final void dispose() {
	}
}
