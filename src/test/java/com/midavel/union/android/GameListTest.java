/*
 * Tests the union's game list and config. It checks how GameList.parseGames filters and orders
 * games, with Tracker's show and click records changing the order. It checks which id
 * Config.pickAdId takes from the server JSON's ads under a fixed random draw. It also checks the
 * full load of union.json from a UnionServer after UnionManager.init. The tests set the static
 * UnionManager.activity and Tracker state, and stopServer stops any server a test started.
 */
package com.midavel.union.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.midavel.union.server.UnionServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Random;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameListTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private UnionServer server;

	@After
	public void stopServer() {
		if (server != null) {
			server.stop();
		}
	}

	/**
	 * Every game built here has a show_limit of 2. keys() reads the list back as short names, such
	 * as "a b".
	 */
	private static String game(String name, int priority) {
		return "{\"pkgname\": \"com.example." + name + "\", \"priority\": " + priority + ", \"show_limit\": 2}";
	}

	private static String keys() {
		StringBuilder keys = new StringBuilder();
		for (UnionItem item : GameList.gameList) {
			keys.append(item.key.substring("com.example.".length())).append(' ');
		}
		return keys.toString().trim();
	}

	@Test
	public void parseGamesLeavesOutInstalledGamesStopsAtTheFirstNonPriorityGameAndRotatesByShowsAndClicks() {
		Activity activity = Robolectric.setupActivity(Activity.class);
		UnionManager.activity = activity;
		Tracker.init(activity);
		android.content.pm.PackageInfo installed = new android.content.pm.PackageInfo();
		installed.packageName = "com.example.installed";
		installed.applicationInfo = new android.content.pm.ApplicationInfo();
		installed.applicationInfo.packageName = installed.packageName;
		shadowOf(activity.getPackageManager()).installPackage(installed);
		// The list holds this game itself, an installed package, a, b, c with priority 0, then d.
		// The first two are left out, and c ends the list, so d never appears, giving "a b".
		String json = "{\"games\": [{\"pkgname\": \"com.dratanex.wildkilling\", \"priority\": 1}, "
				+ game("installed", 1) + ", " + game("a", 1) + ", " + game("b", 1) + ", " + game("c", 0) + ", " + game("d", 1) + "]}";

		GameList.parseGames(json);
		assertEquals("a b", keys());

		// A click on a moves it behind b.
		Tracker.reportClick("com.example.a", "single", false);
		GameList.parseGames(json);
		assertEquals("b a", keys());

		// Two shows reach b's show_limit of 2, which puts a first again. The test expects both
		// records to be cleared: a is no longer clicked and b's show count is 0.
		Tracker.reportShow("com.example.b", "single", false);
		Tracker.reportShow("com.example.b", "single", false);
		GameList.parseGames(json);
		assertEquals("a b", keys());
		assertFalse(Tracker.isClicked("com.example.a"));
		assertEquals(0, Tracker.getShowCount("com.example.b"));
	}

	@Test
	public void pickAdIdFollowsTheAdmobPercentagesAndKeepsTheGivenIdOtherwise() {
		Activity activity = Robolectric.setupActivity(Activity.class);
		UnionManager.activity = activity;
		Tracker.init(activity);
		// Only the admob entries are counted: first holds 30 and second 20 out of 100, while
		// other's 50 is not counted.
		Tracker.setServerJson("{\"ads\": [{\"name\": \"other\", \"id\": \"x\", \"percent\": 50},"
				+ " {\"name\": \"admob\", \"id\": \"first\", \"percent\": 30},"
				+ " {\"name\": \"admob\", \"id\": \"second\", \"percent\": 20}]}");
		// nextInt returns percent - 1. So a draw of 30 picks first, 31 and 50 pick second, and 51
		// falls past their 50 and keeps the given id.
		int[] draws = {30, 31, 50, 51};
		String[] picked = {"first", "second", "second", "given"};
		for (int i = 0; i < draws.length; i++) {
			final int percent = draws[i];
			RandomUtil.random = new Random() {
				@Override
				public int nextInt(int bound) {
					return percent - 1;
				}
			};
			assertEquals(picked[i], Config.pickAdId("given"));
		}
		// With no server JSON, the given id is kept.
		Tracker.setServerJson(null);
		assertEquals("given", Config.pickAdId("given"));
	}

	@Test
	public void buildsTheGameListAndConfigFromTheServedUnionJson() throws Exception {
		// The first game is this package, so it is left out of the list, but its ad_timeout of 7
		// goes into Config. The global show_limit of 3 reaches a game that sets none, and
		// description becomes the item's message.
		String json = "{\"global\": {\"show_limit\": 3, \"interval_time\": 60},"
				+ " \"games\": ["
				+ "{\"pkgname\": \"com.dratanex.wildkilling\", \"ad_timeout\": 7},"
				+ "{\"pkgname\": \"com.example.one\", \"priority\": 1, \"name\": \"One\", \"description\": \"Play one\"},"
				+ "{\"pkgname\": \"com.example.two\", \"priority\": 1, \"name\": \"Two\"}]}";
		Files.write(new File(folder.getRoot(), "union.json").toPath(), json.getBytes(StandardCharsets.UTF_8));
		server = UnionServer.start(folder.getRoot());
		GameList.gameList.clear();

		UnionManager.init(Robolectric.setupActivity(Activity.class));
		// Loading runs off the test thread, so the test polls up to 200 times at 50 ms, about 10
		// seconds, until both games are listed.
		for (int i = 0; i < 200 && GameList.gameList.size() < 2; i++) {
			Thread.sleep(50);
		}

		assertEquals(2, GameList.gameList.size());
		assertEquals("com.example.one", GameList.gameList.get(0).key);
		assertEquals("Play one", GameList.gameList.get(0).message);
		assertEquals(3, GameList.gameList.get(1).showLimit);
		assertEquals("com.dratanex.wildkilling", Config.targetPackage);
		assertEquals(7L, Config.adTimeout);
		// The first request asks for union.json with the channel, the package, the version and the
		// run count.
		assertTrue(server.requests.get(0), server.requests.get(0).startsWith(
				"https://m.union.example/union.json?channel=androidmarket&f=com.dratanex.wildkilling&version=1.0&run_count="));
	}
}
