package com.midavel.union.android;

import android.text.TextUtils;

final class FetchThread extends Thread
{
	private final String url;

	private final String lastJson;

	FetchThread(String url, String lastJson)
	{
		this.url = url;
		this.lastJson = lastJson;
	}

	@Override
	public final void run()
	{
		final String json = Utils.fetchText(url);
		if (!TextUtils.isEmpty(json) && !json.equals(lastJson))
		{
			GameList.parseConfig(json);
			GameList.parseGames(json);
		}

		// a failed or empty fetch leaves the saved answer for the next start
		if (!TextUtils.isEmpty(json) && GameList.gameList.size() > 1)
			Tracker.setServerJson(json);
	}
}
