/*
 * Input processor whose four handlers all return false, so every event counts as unhandled.
 * Subclasses can override the touch handlers, but keyDown is final.
 */
package com.midavel.core;

public class InputAdapter implements InputProcessor {

	@Override
	public final boolean keyDown(int keycode) {
		return false;
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		return false;
	}
}
