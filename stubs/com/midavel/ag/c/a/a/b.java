// Stand-in for the engine's "fade out" action: a fade to alpha 0.
package com.midavel.ag.c.a.a;

public final class b {
	private b() {
	}

	public static d c(float duration) {
		return d.a(0, duration);
	}
}
