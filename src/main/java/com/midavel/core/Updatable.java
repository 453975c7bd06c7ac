/*
 * An object advanced each frame by delta. GameLoop listeners, Screen updatables and timed actions
 * use it.
 */
package com.midavel.core;

public interface Updatable {
	
	public void update(float delta);
}
