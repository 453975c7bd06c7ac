/*
 * Wraps a banner ad view in a RelativeLayout and slides it in or out with one-second translate
 * animations. The constructor builds the view, the listeners and both animations up front. show()
 * and hide() change the shared visible flag and run AdVisibilityUpdater on the UI thread, which
 * reads that flag and starts the matching animation. AdLoadListener reads the same flag through
 * its owner reference to decide whether to push the banner off view. When BaseActivity.isPaid is
 * set, show and hide do nothing.
 */
package com.midavel.ag.common;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.midavel.core.BaseActivity;
import com.midavel.union.android.Config;
import com.google.ads.AdView;

public final class AdBannerHolder {
	public AdBannerHolder(final BaseActivity activity, final String adUnitId) {
		// Extra-large screen layouts pick a different ad size constant here and a 60dp rather than
		// 50dp offset later in applyTopMargin.
		isLargeScreen = (activity.getResources().getConfiguration().screenLayout & 
				Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE;
		
		this.activity = activity;
		String actualAdUnitId = Config.pickAdId(adUnitId);
		
		com.google.ads.f size = isLargeScreen ? com.google.ads.f.c : com.google.ads.f.a;
		adView = new AdView(activity, size, actualAdUnitId);
		if (! BaseActivity.isPaid) {
			adView.a(new com.google.ads.c());
		}
		adView.a(new AdLoadListener(this, activity));
		adView.bringToFront();
		
		container = new RelativeLayout(activity);
		container.addView(adView, new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
		
		// The show animation starts the banner one own-height below its place (Y from 1.0 to 0.0,
		// relative to itself) and moves it up to rest; the hide animation below does the reverse.
		TranslateAnimation anim = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, 
				Animation.RELATIVE_TO_SELF, 0.0f, 
				Animation.RELATIVE_TO_SELF, 1.0f, 
				Animation.RELATIVE_TO_SELF, 0.0f);
		anim.setDuration(1000);
		this.showAnimation = anim;
		anim = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, 
				Animation.RELATIVE_TO_SELF, 0.0f, 
				Animation.RELATIVE_TO_SELF, 0.0f, 
				Animation.RELATIVE_TO_SELF, 1.0f);
		anim.setDuration(1000);
		anim.setAnimationListener(new AdHideListener(this, activity));
		this.hideAnimation = anim;
	}
	
	public final View getView() { return container; }
	
	/**
	 * Moves the banner up by its own height so that it stays out of view.
	 */
	protected final void applyTopMargin(Activity activity) {
		// The cast holds because the ad view was added to a RelativeLayout with
		// RelativeLayout.LayoutParams, which are margin params.
		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) adView.getLayoutParams();
		
		final float bannerHeight = isLargeScreen ? 60 : 50;
		final DisplayMetrics dm = activity.getResources().getDisplayMetrics();
		// Example: a 50dp banner at density 1.5 gives topMargin -75 pixels, lifting it by its full
		// height.
		params.topMargin = -(int) (bannerHeight * dm.density);
		
		adView.setLayoutParams(params);
	}
	
	private void setVisible(boolean visible) {
		if (BaseActivity.isPaid) { return; }
		
		// Asking for the state already held returns early, so an animation is not restarted.
		if (visible == this.visible) return;
		this.visible = visible;
		// Drops any update still queued on the handler so that only the latest state is applied.
		handler.removeCallbacks(updateRunnable);
		long delay = 0;
		if (delay == 0) {
			activity.runOnUiThread(updateRunnable);
		} else {
			handler.postDelayed(updateRunnable, delay);
		}
	}
	
	public final void show() { setVisible(true); }
	public final void hide() { setVisible(false); }
	
	/** True if the ad is supposed to be visible. */
	boolean visible = true;
	/**
	 * The updater is shared and reads visible only when it runs, so it applies the newest state
	 * rather than the state at the time it was queued.
	 */
	Runnable updateRunnable = new AdVisibilityUpdater(this);
	Handler handler = new Handler();
	boolean isLargeScreen;
	BaseActivity activity;
	AdView adView;
	RelativeLayout container;
	Animation showAnimation, hideAnimation;
}
