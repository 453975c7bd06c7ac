/*
 * A thread whose run makes one MarketReceiver.fetchUrl call for the URL given at construction,
 * which keeps the network call off the caller's thread.
 */
package com.midavel.ag.common;

final class ReferrerSender extends Thread {
	ReferrerSender(MarketReceiver receiver, String url) {
		this.receiver = receiver;
		this.url = url;
	}
	
	@Override
	public final void run() { MarketReceiver.fetchUrl(url); }
	
	private final String url;
	final MarketReceiver receiver;
}
