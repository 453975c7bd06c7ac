/*
 * Exit action that disposes the activity's game and then, on Android, calls finish on the running
 * application by reflection.
 */
package com.midavel.core;

import java.lang.reflect.Method;

final class ExitTask implements Runnable {
	ExitTask(BaseActivity activity) {
		this.activity = activity;
	}

	final BaseActivity activity;

	@Override
	public final void run() {
		activity.game.dispose();
		if (Engine.app.getType() == ApplicationType.Android) {
			try {
				// finish is found by name at runtime. Any failure is logged under the "error" tag
				// rather than thrown, and the game stays disposed.
				Method method = Engine.app.getClass().getMethod("finish");
				method.invoke(Engine.app);
			} catch (Exception e) {
				Engine.app.log("error", e.getMessage());
			}
		}
	}
}
