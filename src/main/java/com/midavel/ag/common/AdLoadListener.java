/*
 * Re-applies the holder's negative top margin whenever a() runs while the holder's visible flag is
 * false, so a hidden banner stays above view.
 */
package com.midavel.ag.common;

import com.midavel.core.BaseActivity;

final class AdLoadListener implements com.google.ads.b {
	AdLoadListener(AdBannerHolder holder, BaseActivity activity) {
		this.owner = holder;
		this.activity = activity;
	}
	
	@Override
	public final void a() {
		if (! owner.visible) { owner.applyTopMargin(activity); }
	}
	
	private final BaseActivity activity;
	final AdBannerHolder owner;
}
