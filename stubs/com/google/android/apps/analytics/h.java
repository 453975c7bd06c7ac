// Stand-in for the analytics service's tracker: page views and events are kept in memory.
package com.google.android.apps.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class h {
	private static final h instance = new h();

	public String accountId;
	public final List<String> pageViews = new ArrayList<String>();
	public final List<String> events = new ArrayList<String>();
	public int dispatches;
	public boolean stopped;

	/** The tracker. */
	public static h a() {
		return instance;
	}

	/** Starts tracking for the account. */
	public void a(String accountId, Context context) {
		this.accountId = accountId;
		stopped = false;
	}

	public void trackPageView(String page) {
		pageViews.add(page);
	}

	/** Tracks an event. */
	public void a(String category, String action, String label) {
		events.add(category + "/" + action + "/" + label);
	}

	/** Dispatches what was tracked. */
	public void b() {
		dispatches++;
	}

	/** Stops tracking. */
	public void d() {
		stopped = true;
	}
}
