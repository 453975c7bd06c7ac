// Stand-in for the engine's Android backend. It renders nothing: frames run on the main looper,
// first create(), then each frame the posted runnables and render(); the view's touches and the
// activity's keys go to the input processor; sounds and files are the stand-ins beside it.
package com.midavel.ag.backends.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.midavel.ag.files.FileHandle;
import com.midavel.ag.graphics.GlApi;
import com.midavel.ag.graphics.GlExtensions;
import com.midavel.ag.resources.ResourceHandle;
import com.midavel.ag.resources.ResourceSource;
import com.midavel.ag.u;
import com.midavel.core.AppHost;
import com.midavel.core.Application;
import com.midavel.core.ApplicationType;
import com.midavel.core.DisplayInfo;
import com.midavel.core.Engine;
import com.midavel.core.FileResolver;
import com.midavel.core.FileType;
import com.midavel.core.InputProcessor;
import com.midavel.core.LifecycleListener;
import com.midavel.core.ResourceFactory;

import java.util.ArrayList;
import java.util.List;

public class AndroidApplication extends Activity implements Application, AppHost, DisplayInfo,
		FileResolver, ResourceFactory, View.OnTouchListener, Runnable {
	/** Time between two frames, in milliseconds. */
	private static final long FRAME_MILLIS = 20;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<Runnable> runnables = new ArrayList<Runnable>();
	private LifecycleListener listener;
	private InputProcessor processor;
	private boolean created;
	private boolean running;
	private long lastFrameTime;
	private float delta;

	public View initializeForView(LifecycleListener listener, AndroidConfig config) {
		this.listener = listener;
		Engine.app = this;
		Engine.graphics = this;
		Engine.audio = this;
		Engine.input = this;
		Engine.files = this;
		Engine.gl = new GlApi();
		View view = new View(this);
		view.setOnTouchListener(this);
		return view;
	}

	/** The preferences stored under the given name. */
	public u a(String name) {
		return new u(getSharedPreferences(name, MODE_PRIVATE));
	}

	/** One frame: create() the first time, then the posted runnables and render(). */
	@Override
	public void run() {
		long now = SystemClock.uptimeMillis();
		delta = lastFrameTime == 0 ? 0 : (now - lastFrameTime) / 1000f;
		lastFrameTime = now;
		if (!created) {
			created = true;
			listener.create();
		}
		List<Runnable> pending;
		synchronized (runnables) {
			pending = new ArrayList<Runnable>(runnables);
			runnables.clear();
		}
		for (Runnable runnable : pending) {
			runnable.run();
		}
		listener.render();
		if (running) {
			handler.postDelayed(this, FRAME_MILLIS);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (listener != null && !running) {
			running = true;
			lastFrameTime = 0;
			if (created) {
				listener.resume();
			}
			handler.post(this);
		}
	}

	@Override
	protected void onPause() {
		running = false;
		handler.removeCallbacks(this);
		if (created) {
			listener.pause();
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		if (created) {
			listener.dispose();
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (processor != null && processor.keyDown(keyCode)) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (processor == null) {
			return false;
		}
		int index = event.getActionIndex();
		int pointer = event.getPointerId(index);
		int x = (int) event.getX(index);
		int y = (int) event.getY(index);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_DOWN:
			processor.touchDown(x, y, pointer, 0);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
		case MotionEvent.ACTION_CANCEL:
			processor.touchUp(x, y, pointer, 0);
			break;
		case MotionEvent.ACTION_MOVE:
			for (int i = 0; i < event.getPointerCount(); i++) {
				processor.touchDragged((int) event.getX(i), (int) event.getY(i), event.getPointerId(i));
			}
			break;
		}
		return true;
	}

	// Application
	@Override
	public ApplicationType getType() {
		return ApplicationType.Android;
	}

	@Override
	public void log(String tag, String message) {
		Log.i(tag, message);
	}

	@Override
	public void postRunnable(Runnable runnable) {
		synchronized (runnables) {
			runnables.add(runnable);
		}
	}

	// AppHost: touches and keys are delivered as they come, on the frames' thread.
	@Override
	public void pollEvents() {
	}

	@Override
	public void setInputProcessor(InputProcessor processor) {
		this.processor = processor;
	}

	// DisplayInfo: the game view fills the screen.
	@Override
	public GlExtensions getGl() {
		return Engine.glExtensions;
	}

	@Override
	public int getWidth() {
		return getResources().getDisplayMetrics().widthPixels;
	}

	@Override
	public int getHeight() {
		return getResources().getDisplayMetrics().heightPixels;
	}

	@Override
	public boolean isContinuous() {
		return true;
	}

	/** The time the last frame took, in seconds. */
	@Override
	public float getDensity() {
		return delta;
	}

	@Override
	public int getFramesPerSecond() {
		return delta > 0 ? Math.round(1 / delta) : 0;
	}

	// FileResolver
	@Override
	public FileHandle getFile(String path) {
		return getFile(path, FileType.Internal);
	}

	@Override
	public FileHandle getFile(String path, FileType type) {
		return new FileHandle(path, type, getAssets());
	}

	@Override
	public String getBasePath() {
		return getFilesDir().getPath();
	}

	// ResourceFactory
	@Override
	public ResourceSource resolveSource(FileHandle handle) {
		return new ResourceSource(handle);
	}

	@Override
	public ResourceHandle resolveHandle(FileHandle handle) {
		return new ResourceHandle(handle);
	}
}
