package com.midavel.core;

/**
 * The backend calls create once, then render every frame; pause, resume and dispose follow the
 * host's lifecycle.
 */
public interface LifecycleListener {
	void create();

	void resize();

	void render();

	void pause();

	void resume();

	void dispose();
}
