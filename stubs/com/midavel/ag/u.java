// Stand-in for the engine's preferences: SharedPreferences of one name, each put stored at once.
package com.midavel.ag;

import android.content.SharedPreferences;

public final class u {
	private final SharedPreferences preferences;

	public u(SharedPreferences preferences) {
		this.preferences = preferences;
	}

	/** A flag that was never stored reads as on. */
	public boolean a(String key) {
		return preferences.getBoolean(key, true);
	}

	public int b(String key) {
		return preferences.getInt(key, 0);
	}

	public void a(String key, int value) {
		preferences.edit().putInt(key, value).commit();
	}

	public void a(String key, boolean value) {
		preferences.edit().putBoolean(key, value).commit();
	}
}
