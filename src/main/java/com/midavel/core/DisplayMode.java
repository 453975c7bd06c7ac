/*
 * Display mode value. Its only constructor sets width and height and leaves refresh rate and bits
 * per pixel at 0, so toString gives, for example, "800x480, bpp: 0, hz: 0".
 */
package com.midavel.core;

public class DisplayMode {

	public final int width;
	public final int height;
	public final int refreshRate;
	public final int bitsPerPixel;

	protected DisplayMode(int width, int height) {
		this.width = width;
		this.height = height;
		this.refreshRate = 0;
		this.bitsPerPixel = 0;
	}

	@Override
	public String toString() {
		return width + "x" + height + ", bpp: " + bitsPerPixel + ", hz: " + refreshRate;
	}
}
