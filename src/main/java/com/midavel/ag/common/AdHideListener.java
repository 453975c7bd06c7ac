package com.midavel.ag.common;

import android.view.animation.Animation;

import com.midavel.core.BaseActivity;

/**
 * Once the hide animation ends, keeps the banner out of view, as the animation does not stay.
 */
final class AdHideListener implements Animation.AnimationListener {
	AdHideListener(AdBannerHolder holder, BaseActivity activity) {
		this.owner = holder;
		this.activity = activity;
	}
	
	@Override
	public final void onAnimationEnd(Animation animation) {
		if (! owner.visible) { owner.applyTopMargin(activity); }
	}
	
	@Override
	public final void onAnimationStart(Animation animation) { }
	
	@Override
	public final void onAnimationRepeat(Animation animation) { }
	
	private final BaseActivity activity;
	final AdBannerHolder owner;
}
