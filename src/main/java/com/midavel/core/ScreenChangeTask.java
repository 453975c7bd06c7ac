/*
 * Applies a screen change for GameLoop, either at once or through a transition that GameLoop
 * completes in render. GameLoop fills in screen and transition, then runs or posts this task.
 */
package com.midavel.core;

final class ScreenChangeTask implements Runnable {
	Screen screen;
	Transition transition;
	final GameLoop loop;

	ScreenChangeTask(GameLoop loop) {
		this.loop = loop;
	}

	@Override
	public final void run() {
		// Does nothing while a transition is already running or when the screen is already
		// current.
		if ((loop.transition == null) && (loop.screen != screen)) {
			// A transition is used only when there is a screen to leave. Otherwise the old
			// screen's timers are cleared and the swap happens at once.
			if ((transition != null) && (loop.screen != null)) {
				loop.transition = transition;
				loop.nextScreen = screen;
			} else {
				if (loop.screen != null) {
					loop.screen.clearTimers();
				}
				loop.screen = screen;
			}
			// onShow is called at once, even when the swap is deferred until the transition ends.
			screen.onShow();
			Engine.graphics.getWidth();
			Engine.graphics.getHeight();
		}
	}
}
