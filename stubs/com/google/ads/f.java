// Stand-in for the ad service's banner sizes.
package com.google.ads;

public final class f {
	/** A phone banner. */
	public static final f a = new f(320, 50);
	/** A tablet banner. */
	public static final f c = new f(728, 90);

	public final int width, height;

	private f(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
