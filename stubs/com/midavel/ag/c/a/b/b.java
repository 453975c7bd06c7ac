// Stand-in for the engine's button click listener.
package com.midavel.ag.c.a.b;

public interface b {
	/** The button was clicked. */
	void a();
}
