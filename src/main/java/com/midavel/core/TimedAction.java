package com.midavel.core;

/**
 * Runs once when its timer reaches 0 or below. Screen then drops it.
 */
public abstract class TimedAction implements Updatable, Runnable {
	protected float delay = 0f;
	/**
	 * The timer copies delay when the object is built, so a later change to delay has no effect.
	 */
	private float timer = delay;

	public final float getTimer() {
		return timer;
	}

	@Override
	public final void update(float delta) {
		timer -= delta;
	}
}
