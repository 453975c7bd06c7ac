// Stand-in for the ad service's banner view. No ad is served: it counts requests, and a request's
// load is done on the main looper, empty, and tells the listener.
package com.google.ads;

import android.app.Activity;
import android.view.View;

public final class AdView extends View {
	public final String adUnitId;
	public final f size;
	public int requests;
	private b listener;

	public AdView(Activity activity, f size, String adUnitId) {
		super(activity);
		this.size = size;
		this.adUnitId = adUnitId;
	}

	/** Loads an ad. */
	public void a(c request) {
		requests++;
		post(new LoadDone(this));
	}

	/** Sets the listener. */
	public void a(b listener) {
		this.listener = listener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension((int) (size.width * density), (int) (size.height * density));
	}

	static final class LoadDone implements Runnable {
		private final AdView view;

		LoadDone(AdView view) {
			this.view = view;
		}

		@Override
		public void run() {
			if (view.listener != null) {
				view.listener.a();
			}
		}
	}
}
