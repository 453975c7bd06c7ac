/*
 * Display queries used by the game: GL extensions, size in pixels, continuous rendering, density
 * and frames per second.
 */
package com.midavel.core;

import com.midavel.ag.graphics.GlExtensions;

public interface DisplayInfo {

	public GlExtensions getGl();

	public int getWidth();

	public int getHeight();

	boolean isContinuous();

	public float getDensity();

	public int getFramesPerSecond();
}
