// Stand-in for the leaderboard service: submitted scores are kept in memory.
package com.scoreloop.client.android.ui;

import java.util.ArrayList;
import java.util.List;

public final class n {
	private static final n instance = new n();

	public final List<Double> scores = new ArrayList<Double>();

	/** The leaderboard. */
	public static n a() {
		return instance;
	}

	/** Submits a score. */
	public void a(Double score) {
		scores.add(score);
	}
}
