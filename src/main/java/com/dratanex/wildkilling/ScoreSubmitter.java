/*
 * Stores the score in a static field and posts one shared task to the Android UI thread, which
 * reads that field when it runs.
 */
package com.dratanex.wildkilling;

import android.app.Activity;

public final class ScoreSubmitter {
	public static double score;
	private static final Runnable submitTask = new ScoreSubmitTask();
	public static void submit(int score){
		ScoreSubmitter.score = score;
		((Activity)com.midavel.core.Engine.app).runOnUiThread(submitTask);
	}
}
