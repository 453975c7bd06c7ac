/*
 * Applies an AdBannerHolder's current visible flag by picking the show or hide animation, zeroing
 * the banner's top margin and starting that animation on the ad view.
 */
package com.midavel.ag.common;

import android.view.ViewGroup;
import android.view.animation.Animation;

final class AdVisibilityUpdater implements Runnable {
	AdVisibilityUpdater(AdBannerHolder holder) { this.holder = holder; }

	@Override
	public final void run() {
		// visible is read at run time, so whichever of show() or hide() was called last decides
		// the animation.
		Animation anim = holder.visible ? holder.showAnimation : holder.hideAnimation;
		
		// clear the margin that keeps a hidden banner out of view
		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.adView.getLayoutParams();
		params.topMargin = 0;
		holder.adView.setLayoutParams(params);
		
		holder.adView.startAnimation(anim);
	}
	
	final AdBannerHolder holder;
}
