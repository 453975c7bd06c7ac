// Stand-in for the ad service's ad listener.
package com.google.ads;

public interface b {
	/** An ad was received. */
	void a();
}
