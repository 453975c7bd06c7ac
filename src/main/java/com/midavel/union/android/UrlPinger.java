/*
 * Thread that requests a URL once and closes the stream unread, serving as a fire-and-forget stats
 * ping; network errors are only printed.
 */
package com.midavel.union.android;

import java.io.IOException;
import java.net.URL;

final class UrlPinger extends Thread
{
	private final String url;

	UrlPinger(String url)
	{
		this.url = url;
	}

	@Override
	public final void run()
	{
		try
		{
			new URL(url).openStream().close();
		}
		catch (IOException e)
		{
			e.printStackTrace(System.err);
		}
	}
}
