/*
 * Input callbacks that return true when the event was handled. GameLoop implements them and
 * forwards touches to the current Screen.
 */
package com.midavel.core;

public interface InputProcessor {
	boolean keyDown(int keycode);

	boolean touchDown(int x, int y, int pointer, int button);

	boolean touchUp(int x, int y, int pointer, int button);

	boolean touchDragged(int x, int y, int pointer);
}
