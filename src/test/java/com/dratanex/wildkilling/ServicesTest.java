/*
 * Tests the helpers around play on a launched game: when the rating prompt shows, the crash email
 * sent by the default uncaught exception handler, the install referrer and its ping to
 * UnionServer, the ad banner's show and hide, and the run count with its analytics events. The
 * analytics tracker h keeps page views, events and dispatches in memory and is shared by all
 * tests. For that reason the tests compare counts taken before and after an action. gameOver is
 * what the rating test counts as one play.
 */
package com.dratanex.wildkilling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;

import com.google.ads.AdView;
import com.google.android.apps.analytics.AnalyticsReceiver;
import com.google.android.apps.analytics.h;
import com.midavel.ag.common.AdBannerHolder;
import com.midavel.ag.common.SettingsStore;
import com.midavel.core.BaseActivity;
import com.midavel.union.android.GameList;
import com.midavel.union.server.UnionServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The helpers around the game: rating prompt, crash report, install referrer, ad banner,
 * settings store and analytics.
 */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Passing through the game screen each time means the game-over screen is entered anew on
	 * every call.
	 */
	private static void gameOver(GameDriver driver) {
		driver.game.setScreen(driver.game.gameScreen);
		driver.game.setScreen(driver.game.gameOverScreen);
		driver.idle(0.1);
	}

	@Test
	public void theRatingPromptShowsAfterFourLaunchesAndTwoDaysOrSevenPlays() {
		GameList.gameList.clear();
		// Four launches in all. Even so, the first game over shows no prompt, since the first run
		// was not two days back.
		GameDriver driver = GameDriver.launch().relaunch().relaunch().relaunch();
		SharedPreferences rater = driver.activity.getSharedPreferences("apprater", 0);
		gameOver(driver);
		assertNull(ShadowDialog.getLatestDialog());
		// Moving the first run three days back (3 × 24 × 60 × 60 × 1000 ms) meets the time rule,
		// so the next game over shows the prompt. "Remind me later" then resets both the run count
		// and the play count to 0.
		rater.edit().putLong("key_dateFirstRun", System.currentTimeMillis() - 3L * 24 * 60 * 60 * 1000).commit();
		gameOver(driver);
		GameDriver.click(ShadowDialog.getLatestDialog(), "Remind me later");
		assertEquals(0, rater.getLong("key_runCount", -1));
		assertEquals(0, rater.getLong("key_playCount", -1));

		ShadowDialog.reset();
		// Six game overs after the reset are not enough. The seventh shows the prompt, and "Yes,
		// sure!" opens the market page for this package.
		for (int play = 1; play < 7; play++) {
			gameOver(driver);
		}
		assertNull(ShadowDialog.getLatestDialog());
		gameOver(driver);
		GameDriver.click(ShadowDialog.getLatestDialog(), "Yes, sure!");
		assertEquals("http://market.android.com/details?id=com.dratanex.wildkilling",
				shadowOf(driver.activity).getNextStartedActivity().getDataString());

		ShadowDialog.reset();
		// After a yes, eight more game overs show nothing. Only clearing key_neverShow by hand
		// brings the prompt back, and "No, thanks" sets it true again.
		for (int play = 0; play < 8; play++) {
			gameOver(driver);
		}
		assertNull(ShadowDialog.getLatestDialog());
		rater.edit().putBoolean("key_neverShow", false).commit();
		gameOver(driver);
		GameDriver.click(ShadowDialog.getLatestDialog(), "No, thanks");
		assertTrue(rater.getBoolean("key_neverShow", false));
		// Each of the four prompt outcomes was recorded as a page view.
		assertTrue(h.a().pageViews.containsAll(java.util.Arrays.asList("/rate_shown", "/rate_later", "/rate_yes", "/rate_never")));
	}

	@Test
	public void anUncaughtExceptionOpensACrashReportEmail() {
		// The handler is cleared first, so the one read after launch is the one the game
		// installed.
		Thread.setDefaultUncaughtExceptionHandler(null);
		GameDriver.launch();
		Thread.UncaughtExceptionHandler reporter = Thread.getDefaultUncaughtExceptionHandler();
		// checkExit turns the handler's System.exit into a SecurityException carrying the status,
		// so the test outlives it and can check for exit 0. checkPermission is empty, so every
		// other check passes.
		SecurityManager exitGuard = new SecurityManager() {
			@Override
			public void checkPermission(java.security.Permission permission) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		};
		System.setSecurityManager(exitGuard);
		try {
			reporter.uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
			fail();
		} catch (SecurityException exit) {
			assertEquals("exit 0", exit.getMessage());
		} finally {
			// Both are reset in finally, so later tests run without the exit guard or the game's
			// handler.
			System.setSecurityManager(null);
			Thread.setDefaultUncaughtExceptionHandler(null);
		}

		// The report is a SENDTO email intent whose subject names the game, its version and the
		// channel. Its body holds the device information and the exception's text.
		Intent email = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, email.getAction());
		assertEquals("mailto:support@studio.example", email.getDataString());
		assertEquals("Error Report for Wild_Killing_1.0 from androidmarket", email.getStringExtra(Intent.EXTRA_SUBJECT));
		String body = email.getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(body.contains("Device: "));
		assertTrue(body.contains("java.lang.IllegalStateException: boom"));
	}

	@Test
	public void theInstallReferrerSetsTheMarketFlagIsForwardedAndPinged() throws Exception {
		// The server serves files from the temporary folder and records each request it gets in
		// requests.
		UnionServer server = UnionServer.start(folder.getRoot());
		try {
			Context app = RuntimeEnvironment.getApplication();
			// The receiver keeps the referrer, and the game pings the promo log with it
			// URL-encoded: = becomes %3D and & becomes %26.
			app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "utm_source=ad&x=1"));
			GameDriver.awaitBackground();
			assertEquals("utm_source=ad&x=1", AnalyticsReceiver.referrer);
			assertTrue(server.requests.contains("http://promo.example/static/promo/log.jpg?f=com.dratanex.wildkilling"
					+ "&version=1.0&market_referrer=utm_source%3Dad%26x%3D1"));

			// On a later launch, the last request carries mr=true, the market flag set after the
			// broadcast.
			GameDriver.launch();
			GameDriver.awaitBackground();
			assertTrue(server.requests.get(server.requests.size() - 1).contains("&mr=true&"));
		} finally {
			server.stop();
		}
	}

	@Test
	public void theBannerShowsOutsideOfPlayAndStaysOutOfViewWhenHidden() throws Exception {
		GameDriver driver = GameDriver.launch();
		// The banner makes one ad request at launch.
		AdBannerHolder banner = driver.activity.bannerManager;
		AdView ad = (AdView) ((ViewGroup) banner.getView()).getChildAt(0);
		assertEquals(1, ad.requests);
		driver.game.setScreen(driver.game.gameScreen);
		assertFalse(GameDriver.<Boolean>read(banner, AdBannerHolder.class, "visible"));
		assertTrue(ad.getAnimation() instanceof TranslateAnimation);
		driver.idle(1.1);
		// Hidden means moved up by the banner's 50 dp height in pixels, for example -75 at density
		// 1.5.
		int hidden = -(int) (50 * driver.activity.getResources().getDisplayMetrics().density);
		assertEquals(hidden, ((ViewGroup.MarginLayoutParams) ad.getLayoutParams()).topMargin);

		// A new ad request, loaded on the main looper and reported to the listener, does not bring
		// the hidden banner back into view.
		ad.a(new com.google.ads.c());
		driver.idle(0.1);
		assertEquals(hidden, ((ViewGroup.MarginLayoutParams) ad.getLayoutParams()).topMargin);

		// Leaving play shows the banner again with a slide and a top margin of 0.
		driver.game.setScreen(driver.game.helpScreen);
		assertTrue(GameDriver.<Boolean>read(banner, AdBannerHolder.class, "visible"));
		assertTrue(ad.getAnimation() instanceof TranslateAnimation);
		assertEquals(0, ((ViewGroup.MarginLayoutParams) ad.getLayoutParams()).topMargin);

		// With isPaid set, a new holder requests no ad, and hide() leaves it marked visible.
		// isPaid is static, so finally restores it for the other tests.
		BaseActivity.isPaid = true;
		try {
			AdBannerHolder paid = new AdBannerHolder(driver.activity, "id");
			paid.hide();
			assertEquals(0, ((AdView) ((ViewGroup) paid.getView()).getChildAt(0)).requests);
			assertTrue(GameDriver.<Boolean>read(paid, AdBannerHolder.class, "visible"));
		} finally {
			BaseActivity.isPaid = false;
		}
	}

	@Test
	public void theRunCountSurvivesRelaunchesAndTheDownloadEventFiresOnTheFirstRunOnly() {
		// The tracker is a singleton, so its event count is taken before launch. The first launch
		// adds exactly one event, the download event for the channel and version, plus an
		// on_create page view.
		h tracker = h.a();
		int events = tracker.events.size();
		GameDriver driver = GameDriver.launch();
		assertEquals(events + 1, tracker.events.size());
		assertEquals("androidmarket/download/1.0", tracker.events.get(events));
		assertTrue(tracker.pageViews.contains("/on_create"));

		// A relaunch dispatches once more and adds no second download event.
		int dispatches = tracker.dispatches;
		driver = driver.relaunch();
		assertEquals(dispatches + 1, tracker.dispatches);
		assertEquals(events + 1, tracker.events.size());
		// After a launch and two relaunches, with the last one paused, stopped and destroyed, a
		// store loaded fresh from the file holds a run count of 3.
		driver.relaunch().controller.pause().stop().destroy();
		assertEquals(3, new SettingsStore(driver.activity).getInt("KEY_RUN_COUNT"));
	}
}
