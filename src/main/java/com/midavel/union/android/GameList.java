/*
 * Turns the union server's JSON into settings and an ordered list of games to promote. checkUpdate
 * first applies the answer cached by Tracker synchronously, then starts a FetchThread that fetches
 * a fresh one and reparses it only when it differs. parseConfig copies the global block and then
 * this app's own entry into Config, and may show the server message; parseGames builds the list of
 * uninstalled priority games, moves the first one still under its show limit and not clicked to
 * the front, and publishes it by a single reference swap.
 */
package com.midavel.union.android;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class GameList
{
	/**
	 * Replaced whole by parseGames; volatile so other threads see the new list.
	 */
	public static volatile List<UnionItem> gameList = new ArrayList<UnionItem>();

	public final static void checkUpdate()
	{
		final String channel = Config.channel;
		final String packageName = UnionManager.activity.getPackageName();
		final String version = Utils.getAppVersion();
		final int run_count = Tracker.runCount;
		final boolean is_market = Tracker.readMarketFlag();
		final String market_version = Utils.getMarketVersion();
		// The boolean and int format through %s as their text, e.g. run_count=3&mr=false.
		final String url = String.format("https://m.union.example/union.json?channel=%s&f=%s&version=%s&run_count=%s&mr=%s&mv=%s", channel, packageName, version, run_count, is_market, market_version);

		// Applying the cached answer first gives settings and games right away, before the network
		// answer arrives.
		String lastJson = Tracker.getServerJson();
		if (!TextUtils.isEmpty(lastJson))
		{
			GameList.parseConfig(lastJson);
			GameList.parseGames(lastJson);
		}

		Thread t = new FetchThread(url, lastJson);
		t.start();
	}

	protected static void parseConfig(String json)
	{
		try
		{
			JSONObject jroot = new JSONObject(json);
			// Global values go in first so the matched entry's values override them; applyConfig
			// writes every field, so a key missing from the entry resets that field to null or its
			// default.
			if (jroot.has("global"))
				GameList.applyConfig(jroot.getJSONObject("global"));

			final JSONArray jgames = jroot.getJSONArray("games");
			final int len = jgames.length();
			for (int i = 0; i < len; i++)
			{
				if (jgames.isNull(i))
					continue;

				final JSONObject jentry = jgames.getJSONObject(i);
				final String gamePackageName = Utils.optString(jentry, "pkgname");

				// Only the first entry whose pkgname equals this app's package counts.
				if (UnionManager.activity.getPackageName().equals(gamePackageName))
				{
					Config.targetPackage = gamePackageName;
					GameList.applyConfig(jentry);
					// The message is offered only after initialization and when checkUpgrade
					// returns false.
					if (UnionManager.initialized && !UpgradeChecker.checkUpgrade())
						Dialogs.showMessage();
					break;
				}
			}
		}
		catch (JSONException e)
		{
			// A missing games array or bad JSON stops here, keeping whatever was applied before
			// the error.
			e.printStackTrace(System.err);
		}
	}

	private static void applyConfig(JSONObject json) throws JSONException
	{
		Config.adTimeout = Utils.optLong(json, "ad_timeout", 5L);
		Config.versionId = Utils.optString(json, "ver_id");
		Config.versionTitle = Utils.optString(json, "ver_title");
		Config.versionBody = Utils.optString(json, "ver_body");
		Config.messageId = Utils.optString(json, "msg_id");
		Config.messageTitle = Utils.optString(json, "msg_title");
		Config.messageBody = Utils.optString(json, "msg_body");
		Config.messagePackage = Utils.optString(json, "msg_pkgname");
		Config.intervalTime = Utils.optLong(json, "interval_time", 1200L);

		final String dialogs = Utils.optString(json, "test_dialogs");
		// Without the key the previous list stays; split keeps spaces, which isTestDialog trims.
		if (dialogs != null)
			Config.testDialogs = dialogs.split(",");
	}

	static final void parseGames(String json)
	{
		// Per-game show limit when neither the global block nor the entry gives one.
		int defaultShowLimit = 5;
		try
		{
			JSONObject jroot = new JSONObject(json);
			if (jroot.has("global"))
			{
				JSONObject global = jroot.getJSONObject("global");
				defaultShowLimit = Utils.optInt(global, "show_limit", 5);
			}

			List<UnionItem> temp = new ArrayList<UnionItem>();
			JSONArray jgames = jroot.getJSONArray("games");
			final int len = jgames.length();
			for (int i = 0; i < len; i++)
			{
				if (jgames.isNull(i))
					continue;

				final JSONObject jentry = jgames.getJSONObject(i);
				final String gamePackageName = Utils.optString(jentry, "pkgname");

				// 已经安装了的游戏，不再推荐
				if (Utils.isAppInstalled(gamePackageName))
					continue;

				final int priority = Utils.optInt(jentry, "priority", 0);
				// Installed games are skipped before this check, but the first uninstalled entry
				// whose priority is not 1 ends the list; later entries are ignored even with
				// priority 1.
				if (priority != 1)
					break;

				UnionItem g = new UnionItem();
				g.key = gamePackageName;
				g.title = Utils.optString(jentry, "name");
				g.icon = new CachedImage("https://m.union.example/static/game.icon/");
				g.banner = new CachedImage("https://m.union.example/static/promo/");
				g.icon.setUrl(Utils.optString(jentry, "icon"));
				g.banner.setUrl(Utils.optString(jentry, "promo_image"));
				g.message = Utils.optString(jentry, "description");
				g.showLimit = Utils.optInt(jentry, "show_limit", defaultShowLimit);
				temp.add(g);
			}

			final int len2 = temp.size();
			// No candidates: the published list and cached images stay untouched.
			if (len2 == 0)
				return;

			UnionItem g = null;
			for (int i = 0; i < len2; i++)
			{
				UnionItem gn = temp.get(i);
				String key = gn.key;
				// Picks the first game not yet clicked and shown fewer times than its limit, e.g.
				// limits of 5 with show counts A=5, B=2 pick B and give the order B, A, C.
				if (Tracker.isClicked(key) || Tracker.getShowCount(key) >= gn.showLimit)
					continue;

				g = gn;
				break;
			}

			// When every game is used up, all counters reset and the server order stays, so the
			// first game leads again.
			if (g == null)
				for (int i = 0; i < len2; i++)
					Tracker.resetPackage(temp.get(i).key);
			else
			{
				temp.remove(g);
				temp.add(0, g);
			}

			// Only the leading game's images are loaded here.
			UnionItem gg = temp.get(0);
			gg.icon.load();
			gg.banner.load();

			// one swap, so that a reader on another thread never sees the list empty or half built
			gameList = temp;
			CachedImage.clearStaleFiles();
		}
		catch (JSONException e)
		{
			// On a parse error gameList keeps its previous contents.
			e.printStackTrace(System.err);
		}
	}
}
