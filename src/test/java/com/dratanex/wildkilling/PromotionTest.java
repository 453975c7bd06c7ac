/*
 * Drives the promotion client end to end. Each test writes a union.json into a temporary folder,
 * serves it with UnionServer, launches GameActivity and waits for its background work. It then
 * checks the game list and config values, the upgrade and message dialogs, the game-over and exit
 * prompts, the more-games page bridge and the ad unit choice.
 */
package com.dratanex.wildkilling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.ads.AdView;
import com.midavel.union.android.Config;
import com.midavel.union.android.GameList;
import com.midavel.union.android.Tracker;
import com.midavel.union.android.UnionList;
import com.midavel.union.android.Utils;
import com.midavel.union.server.UnionServer;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * The promotion client in GameActivity, against the union server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PromotionTest {
	/**
	 * %s takes extra fields for this app's entry, each led by a comma.
	 */
	static final String OWN = "{\"pkgname\": \"com.dratanex.wildkilling\", \"interval_time\": -1, \"test_dialogs\": \"single\"%s}";
	/**
	 * Two other games; only the first has an icon and a promo image, both served from the copied
	 * skyrunner.png.
	 */
	static final String GAMES = "{\"pkgname\": \"com.example.one\", \"priority\": 1, \"name\": \"One\", \"description\": \"Play one\","
			+ " \"icon\": \"skyrunner.png\", \"promo_image\": \"skyrunner.png\"},"
			+ "{\"pkgname\": \"com.example.two\", \"priority\": 1, \"name\": \"Two\"}";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private UnionServer server;

	@Before
	public void forgetEarlierRuns() throws Exception {
		// GameList and Config are static, so an earlier test would otherwise leave its games and
		// dialog mode behind.
		GameList.gameList.clear();
		Config.testDialogs = null;
		// Puts the one image under static/game.icon and static/promo in the served folder, where
		// the first game's icon and promo_image names point.
		for (String images : new String[] {"game.icon", "promo"}) {
			Files.copy(new File("stubs/union/static/" + images + "/skyrunner.png").toPath(),
					new File(folder.newFolder("static", images), "skyrunner.png").toPath());
		}
	}

	@After
	public void stopServer() {
		if (server != null) {
			server.stop();
		}
	}

	private GameDriver launchWith(String own) throws Exception {
		return launchServing("{\"games\": [" + String.format(OWN, own) + ", " + GAMES + "]}");
	}

	private GameDriver launchServing(String json) throws Exception {
		// Some tests launch several times, so the previous server is stopped first.
		if (server != null) {
			server.stop();
		}
		server = GameDriver.serve(folder.getRoot(), json);
		GameDriver driver = GameDriver.launch();
		// Without this the config and dialogs would not be in place when the test reads them.
		GameDriver.awaitBackground();
		return driver;
	}

	/**
	 * Runs pending main-thread work, then returns the data of the next started VIEW intent.
	 */
	private static String nextMarketPage(GameDriver driver) {
		shadowOf(Looper.getMainLooper()).idle();
		Intent intent = shadowOf(driver.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		return intent.getDataString();
	}

	@Test
	public void theConfigIsCachedAndReadAgainAtTheNextLaunchWithTheFirstGamesImages() throws Exception {
		// A leftover cache file the launch is expected to delete.
		File stale = new File(org.robolectric.RuntimeEnvironment.getApplication().getFilesDir(), "midavel.union_stale");
		Files.write(stale.toPath(), new byte[] {1});
		GameDriver driver = launchWith(", \"ad_timeout\": 9");
		assertEquals(2, GameList.gameList.size());
		assertEquals(9, Config.adTimeout);
		// Cached images are named by the md5 of their full address after the midavel.union_
		// prefix.
		String icon = "midavel.union_" + Utils.md5("https://m.union.example/static/game.icon/skyrunner.png");
		assertTrue(driver.activity.getFileStreamPath(icon).length() > 0);
		assertFalse(stale.exists());

		// With the server gone and memory cleared, the relaunch can only get the two games and
		// ad_timeout 9 back from the cache.
		server.stop();
		server = null;
		GameList.gameList.clear();
		Config.adTimeout = 0;
		driver.relaunch();
		assertEquals(2, GameList.gameList.size());
		assertEquals(9, Config.adTimeout);
	}

	@Test
	public void theUpgradeDialogShowsOnceForANewerVersion() throws Exception {
		launchWith(", \"ver_id\": \"1.1\", \"ver_title\": \"Version 1.1\"");
		AlertDialog upgrade = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Version 1.1", shadowOf(upgrade).getTitle().toString());
		// The positive button only closes the dialog; the negative one, used below, opens this
		// app's store page.
		upgrade.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(upgrade.isShowing());

		ShadowAlertDialog.reset();
		// 1.1 was already shown and 0.9 is older than the installed 1.0, so neither launch shows a
		// dialog.
		launchWith(", \"ver_id\": \"1.1\"");
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		launchWith(", \"ver_id\": \"0.9\"");
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		GameDriver driver = launchWith(", \"ver_id\": \"1.2\"");
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertTrue(nextMarketPage(driver).contains("details?id=com.dratanex.wildkilling"));

		// versions compare part by part as numbers: 1.10 is newer than an installed 1.9
		ShadowAlertDialog.reset();
		// Sets the installed version so the next launch compares 1.10 against 1.9.
		shadowOf(driver.activity.getPackageManager()).getInternalMutablePackageInfo("com.dratanex.wildkilling").versionName = "1.9";
		launchWith(", \"ver_id\": \"1.10\", \"ver_title\": \"Version 1.10\"");
		assertEquals("Version 1.10", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
	}

	@Test
	public void theMessageDialogShowsOnce() throws Exception {
		launchWith(", \"msg_id\": \"m1\", \"msg_title\": \"Hello\", \"msg_body\": \"News\"");
		AlertDialog message = ShadowAlertDialog.getLatestAlertDialog();
		// A message without msg_pkgname gets OK as its positive button, which just closes it.
		assertEquals("OK", message.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		message.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(message.isShowing());

		ShadowAlertDialog.reset();
		// The same msg_id does not show again, even with other fields.
		launchWith(", \"msg_id\": \"m1\", \"msg_title\": \"Hello\"");
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// A message naming a package opens that game's store page from its negative button.
		GameDriver driver = launchWith(", \"msg_id\": \"m2\", \"msg_title\": \"Try\", \"msg_pkgname\": \"com.example.one\"");
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertTrue(nextMarketPage(driver).contains("details?id=com.example.one"));
	}

	@Test
	public void thePromptShowsAtTheFifthGameOverOnlyAndOnExit() throws Exception {
		GameDriver driver = launchWith("");
		// Requests so far, so get(pings) below is the first one the plays cause.
		int pings = server.requests.size();
		// Ten short plays: the first other game's prompt shows at the fifth game over and not
		// again through the tenth.
		for (int play = 1; play <= 10; play++) {
			driver.game.setScreen(driver.game.gameScreen);
			driver.game.setScreen(driver.game.gameOverScreen);
			driver.idle(0.1);
			assertEquals(play < 5 ? 0 : 1, Tracker.getShowCount("com.example.one"));
			if (play == 5) {
				// Closes the prompt so later plays start with no dialog open.
				GameDriver.click(ShadowDialog.getLatestDialog(), "Later");
				assertFalse(ShadowDialog.getLatestDialog().isShowing());
			}
		}
		GameDriver.awaitBackground();
		// The show ping carries this app, version 1.0, the shown game, the dialog mode and where
		// it showed.
		assertTrue(server.requests.get(pings).contains("/static/union.jpg?f=com.dratanex.wildkilling&v=1.0&t=com.example.one&d=single&l=start&a=show"));

		driver = driver.relaunch();
		GameDriver.awaitBackground();
		// Set after the relaunch's fetch has finished, so the served value does not replace it;
		// five more plays then leave the show count at 1.
		Config.intervalTime = 1200;
		for (int play = 1; play <= 5; play++) {
			driver.game.setScreen(driver.game.gameScreen);
			driver.game.setScreen(driver.game.gameOverScreen);
		}
		driver.idle(0.1);
		assertEquals(1, Tracker.getShowCount("com.example.one"));

		// Back on the start screen asks to exit, and the exit dialog offers the promoted game.
		driver.game.setScreen(driver.game.startScreen);
		driver.back().idle(0.1);
		Dialog exit = ShadowDialog.getLatestDialog();
		GameDriver.click(exit, "Get it!");
		assertTrue(Tracker.isClicked("com.example.one"));
		assertTrue(nextMarketPage(driver).contains("details?id=com.example.one"));
		GameDriver.awaitBackground();
		assertTrue(server.requests.get(server.requests.size() - 1).endsWith("l=exit&a=click"));

		// A second back shows the exit dialog again; Exit closes it and finishes the activity.
		driver.back().idle(0.1);
		GameDriver.click(ShadowDialog.getLatestDialog(), "Exit");
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertTrue(driver.activity.isFinishing());
	}

	@Test
	public void theMoreGamesPageAnswersThroughItsBridge() throws Exception {
		GameDriver driver = launchWith("");
		// Registers an installed package for the page's bridge to find.
		shadowOf(driver.activity.getPackageManager()).installPackage(packageInfo("com.example.installed"));
		// Taps the menu's more-games button, whose listener starts UnionList.
		driver.tap(ScreensTest.MENU_MORE[0], ScreensTest.MENU_MORE[1]).idle(0.1);
		UnionList list = Robolectric.buildActivity(UnionList.class, shadowOf(driver.activity).getNextStartedActivity()).setup().get();
		ViewGroup content = list.findViewById(android.R.id.content);
		WebView web = (WebView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
		// The page's script reaches the app through the interface registered as android.
		Object bridge = shadowOf(web).getJavascriptInterface("android");

		Method installed = bridge.getClass().getMethod("isAppInstalled", String.class);
		installed.setAccessible(true);
		assertTrue((Boolean) installed.invoke(bridge, "com.example.installed"));
		assertFalse((Boolean) installed.invoke(bridge, "com.example.one"));
		Method gotoUrl = bridge.getClass().getMethod("gotoUrl", String.class);
		gotoUrl.setAccessible(true);
		// gotoUrl starts a VIEW intent with the given address unchanged.
		gotoUrl.invoke(bridge, "http://market.android.com/details?id=com.example.one");
		assertEquals("http://market.android.com/details?id=com.example.one", nextMarketPage(driver));
	}

	/**
	 * The minimum package info to install: the name, set on both the package and its application
	 * info.
	 */
	private static android.content.pm.PackageInfo packageInfo(String name) {
		android.content.pm.PackageInfo info = new android.content.pm.PackageInfo();
		info.packageName = name;
		info.applicationInfo = new android.content.pm.ApplicationInfo();
		info.applicationInfo.packageName = name;
		return info;
	}

	@Test
	public void theAdUnitIdIsPickedFromTheAdsPercentages() throws Exception {
		String games = "\"games\": [" + String.format(OWN, "") + ", " + GAMES + "]";
		GameDriver driver = launchServing("{\"ads\": [{\"name\": \"admob\", \"id\": \"picked\", \"percent\": 100}], " + games + "}");
		// The fetched id is checked at the launch after the one that fetched the ads list.
		driver = driver.relaunch();
		assertEquals("picked", adView(driver).adUnitId);

		server.stop();
		server = null;
		// At 0 percent the entry is never picked, so the next launch keeps the default ad unit id.
		launchServing("{\"ads\": [{\"name\": \"admob\", \"id\": \"picked\", \"percent\": 0}], " + games + "}");
		driver = GameDriver.launch();
		assertEquals("YOUR_AD_UNIT_ID", adView(driver).adUnitId);
	}

	private static AdView adView(GameDriver driver) {
		return (AdView) ((ViewGroup) driver.activity.bannerManager.getView()).getChildAt(0);
	}

	@Test
	public void anEmptyOrBrokenUnionJsonLeavesTheAppAsItWas() throws Exception {
		GameDriver driver = launchWith(", \"ad_timeout\": 9");
		ShadowAlertDialog.reset();
		ShadowDialog.reset();
		// An empty body, and a cut-off JSON that would otherwise offer version 9.
		for (String json : new String[] {"", "{\"games\": [{\"pkgname\": \"com.dratanex.wildkilling\", \"ver_id\": \"9\""}) {
			server.stop();
			server = GameDriver.serve(folder.getRoot(), json);
			driver = driver.relaunch();
			GameDriver.awaitBackground();
			// Each relaunch keeps the cached games and ad_timeout, shows no dialog and stays on
			// the start screen.
			assertEquals(2, GameList.gameList.size());
			assertEquals(9, Config.adTimeout);
			assertNull(ShadowDialog.getLatestDialog());
			assertSame(driver.game.startScreen, driver.screen());
		}
	}
}
