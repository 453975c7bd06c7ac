package com.dratanex.wildkilling;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.midavel.ag.c.a.b_2;
import com.midavel.core.GameLoop;
import com.midavel.core.Screen;
import com.midavel.union.server.UnionServer;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Random;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Plays GameActivity as a player would: touches on the game view, the back key, and time.
 */
final class GameDriver {
	/** A random source under which no enemy spawns, road gaps are 100 wide and pick-ups are red. */
	static final Random CALM = new Random() {
		@Override
		public int nextInt(int bound) {
			return bound == 100 ? 99 : 0;
		}
	};
	static final double FRAME = 0.02;

	final ActivityController<GameActivity> controller;
	final GameActivity activity;
	final WildKillingGame game;
	private final View gameView;

	private GameDriver() {
		GameScene.random = CALM;
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		activity = controller.get();
		game = (WildKillingGame) activity.game;
		ViewGroup content = activity.findViewById(android.R.id.content);
		gameView = ((ViewGroup) content.getChildAt(0)).getChildAt(0);
		idle(0);
	}

	/** Starts the app and runs its first frames. */
	static GameDriver launch() {
		return new GameDriver();
	}

	/** Lets the game run for the given time. */
	GameDriver idle(double seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
		return this;
	}

	/** Plays on for the given time, jumping the road's gaps. */
	GameDriver run(double seconds) {
		Player player = game.gameScreen.player;
		for (double time = 0; time < seconds; time += FRAME) {
			float front = player.x + player.width - 30;
			if (player.state == 0 && !game.gameScreen.isBlocked(front, front + 30)) {
				tap(read(game.gameScreen, GameScene.class, "jumpButton"));
			}
			idle(FRAME);
		}
		return this;
	}

	Screen screen() {
		return read(game, GameLoop.class, "screen");
	}

	/** Serves union.json, and the rest of the folder, as the promotion servers. */
	static UnionServer serve(File folder, String unionJson) throws Exception {
		Files.write(new File(folder, "union.json").toPath(), unionJson.getBytes(StandardCharsets.UTF_8));
		return UnionServer.start(folder);
	}

	/** Waits for the app's own threads (fetches, pings), then runs what they posted to the main thread. */
	static void awaitBackground() throws InterruptedException {
		shadowOf(Looper.getMainLooper()).idle();
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread.getClass().getName().startsWith("com.midavel.")) {
				thread.join(5000);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Clicks the dialog's button of that text. */
	static void click(Dialog dialog, String text) {
		assertTrue(text, find(dialog.getWindow().getDecorView(), text).performClick());
	}

	static View find(View view, String text) {
		if (view instanceof Button && text.equals(((Button) view).getText().toString())) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = find(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** A field that the test may not reach otherwise. */
	@SuppressWarnings("unchecked")
	static <T> T read(Object target, Class<?> owner, String name) {
		try {
			Field field = owner.getDeclaredField(name);
			field.setAccessible(true);
			return (T) field.get(target);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** Closes the app as Android does, and starts it again. */
	GameDriver relaunch() {
		controller.pause().stop().destroy();
		return launch();
	}

	/** A tap on the middle of an actor that lies in view coordinates, as buttons do. */
	GameDriver tap(b_2 actor) {
		return tap(actor.x + actor.width / 2, actor.y + actor.height / 2);
	}

	/** A tap at the given view position, y up. */
	GameDriver tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		return this;
	}

	private void touch(int action, float x, float y) {
		float px = x * gameView.getWidth() / game.virtualWidth;
		float py = gameView.getHeight() - y * gameView.getHeight() / game.virtualHeight;
		long now = SystemClock.uptimeMillis();
		gameView.dispatchTouchEvent(MotionEvent.obtain(now, now, action, px, py, 0));
	}

	GameDriver back() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		return this;
	}
}
