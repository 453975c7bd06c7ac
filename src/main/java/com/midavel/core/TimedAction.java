package com.midavel.core;

/**
 * Runs once when its timer reaches 0 or below. Screen then drops it.
 */
public abstract class TimedAction implements Updatable, Runnable {
	protected float delay = 0f;
	/**
	 * The time run so far. The timer is what is left of delay, so a delay that a subclass sets in
	 * its constructor counts.
	 */
	private float elapsed;

	public final float getTimer() {
		return delay - elapsed;
	}

	@Override
	public final void update(float delta) {
		elapsed += delta;
	}
}
