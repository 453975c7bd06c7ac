package com.midavel.union.android;

/**
 * One promoted game. The icon and banner are images cached by URL.
 */
public final class UnionItem {
	
	String key;
	int showLimit;
	CachedImage icon;
	// game banner
	CachedImage banner;
	// game title
	String title;
	// html formatted game promotion message
	String message;

}
