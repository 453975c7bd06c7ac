/*
 * Keeps per-app counters and flags in a private SharedPreferences file and sends show and click
 * pings. init must run first: it opens the file, reads the app's package and version, and bumps
 * the persisted run count. Show counts and click flags per promoted package drive GameList's
 * choice of game, seen flags keep upgrade and message prompts from repeating, and the last show
 * time with Config.intervalTime spaces prompts apart; the server JSON is also cached here between
 * starts.
 */
package com.midavel.union.android;

import android.content.Context;
import android.content.SharedPreferences;

public final class Tracker
{
	private static SharedPreferences prefs;
	private static String packageName;
	private static String versionName;

	public static int runCount;

	public static void init(Context context)
	{
		prefs = context.getSharedPreferences(String.format("midavel.union.tracker_%s", context.getPackageName()), Context.MODE_PRIVATE);

		packageName = context.getPackageName();
		versionName = Utils.getAppVersion();

		// Counts starts including this one, so the first init stores 1.
		runCount = prefs.getInt("KEY_RUN_COUNT", 0);
		runCount++;
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("KEY_RUN_COUNT", runCount);
		// commit writes synchronously, so the count is on disk before init returns.
		editor.commit();
	}

	public static void reportShow(String pkg, String name, boolean exitOnly)
	{
		// The ping goes out only for test dialogs, but the count below grows on every call.
		Tracker.sendStat(pkg, name, exitOnly, "http://m.union.example/static/union.jpg?f=%s&v=%s&t=%s&d=%s&l=%s&a=show");

		final String key = String.format("KEY_SHOW_PKGNAME_%s", pkg);
		final int count = prefs.getInt(key, 0) + 1;
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt(key, count);
		editor.commit();
	}

	public static void reportClick(String pkg, String name, boolean exitOnly)
	{
		Tracker.sendStat(pkg, name, exitOnly, "http://m.union.example/static/union.jpg?f=%s&v=%s&t=%s&d=%s&l=%s&a=click");

		final String key = String.format("KEY_CLICK_PKGNAME_%s", pkg);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(key, true);
		editor.commit();
	}

	private static void sendStat(String pkg, String name, boolean exitOnly, String fmt)
	{
		if (Config.isTestDialog(name))
		{
			String l = exitOnly ? "exit" : "start";
			// Fills f, v, t, d and l in order: host package, host version, promoted package,
			// dialog name, and exit or start.
			String url = String.format(fmt, packageName, versionName, pkg, name, l);
			// Pings on its own thread so the caller is not held up by the network.
			new UrlPinger(url).start();
		}
	}

	public static boolean isUpgradeSeen(String ver)
	{
		final String key = "KEY_SAW_UPGRADE." + ver;
		return prefs.getBoolean(key, false);
	}

	public static boolean isMessageSeen(String msgId)
	{
		final String key = "KEY_SAW_MESSAGE." + msgId;
		return prefs.getBoolean(key, false);
	}

	public static void markUpgradeSeen(String ver)
	{
		final String key = "KEY_SAW_UPGRADE." + ver;
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(key, true);
		editor.commit();
	}

	public static void markMessageSeen(String msgId)
	{
		final String key = "KEY_SAW_MESSAGE." + msgId;
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(key, true);
		editor.commit();
	}

	public static String getServerJson()
	{
		// Null until a fetched answer has been saved.
		return prefs.getString("KEY_SEVER_JSON", null);
	}

	public static void setServerJson(String json)
	{
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("KEY_SEVER_JSON", json);
		editor.commit();
	}

	public static boolean isIntervalElapsed()
	{
		// A never-saved time reads as 0, making the elapsed time the full epoch time, which lets
		// the first prompt through for any ordinary interval.
		final long lastShowTime = prefs.getLong("KEY_SHOW_TIME", 0);
		final long timeElapsed = System.currentTimeMillis() - lastShowTime;
		// The interval is in seconds; the default 1200 gives 1,200,000 ms, and the check is
		// strict, so exactly 20 minutes is not yet enough.
		final long minMillis = Config.intervalTime * 1000;
		return timeElapsed > minMillis;
	}

	public static void saveShowTime()
	{
		SharedPreferences.Editor editor = prefs.edit();
		editor.putLong("KEY_SHOW_TIME", System.currentTimeMillis());
		editor.commit();
	}

	public static int getShowCount(String pkgname)
	{
		final String key = String.format("KEY_SHOW_PKGNAME_%s", pkgname);
		return prefs.getInt(key, 0);
	}

	public static boolean isClicked(String pkgname)
	{
		final String key = String.format("KEY_CLICK_PKGNAME_%s", pkgname);
		return prefs.getBoolean(key, false);
	}

	public static void resetPackage(String pkgname)
	{
		// Clears both the click flag and the show count, as parseGames does when every game is
		// used up.
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(String.format("KEY_CLICK_PKGNAME_%s", pkgname), false);
		editor.putInt(String.format("KEY_SHOW_PKGNAME_%s", pkgname), 0);
		editor.commit();
	}

	public static boolean readMarketFlag()
	{
		try
		{
			final String prefsName = String.format("market.receiver_%s", UnionManager.activity.getPackageName());
			// Reads another preferences file by name; any failure, including opening it, yields
			// false.
			SharedPreferences prefs = UnionManager.activity.getSharedPreferences(prefsName, Context.MODE_WORLD_READABLE);
			return prefs.getBoolean("is_market", false);
		}
		catch (Throwable t)
		{
			t.printStackTrace(System.err);
		}

		return false;
	}
}
