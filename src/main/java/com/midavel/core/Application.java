package com.midavel.core;

/**
 * Engine.app holds this: the running application, which tells its type, logs, and runs posted
 * runnables on the render thread before the next frame.
 */
public interface Application {
	ApplicationType getType();

	void log(String tag, String message);

	void postRunnable(Runnable runnable);
}
