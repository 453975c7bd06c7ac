/*
 * Shared random source; randomPercent returns a uniform integer from 1 to 100 inclusive.
 */
package com.midavel.union.android;

import java.util.Random;

public final class RandomUtil {

	public static Random random = new Random();
	
	public static final int randomPercent() {
		return random.nextInt(100) + 1;
	}
	
}
