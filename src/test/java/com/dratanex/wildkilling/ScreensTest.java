/*
 * Drives the launched game with taps at fixed points on the 800 x 480 view and with the back key,
 * and checks which screen GameDriver reports after each step. The same approach covers a screen's
 * timers, the more-games page and its link handling, the sound toggle and whether it survives a
 * relaunch, and leaving the app from the menu. Each test launches its own GameDriver. A tap is
 * followed by idle so the screens act on it before the check.
 */
package com.dratanex.wildkilling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.midavel.core.Screen;
import com.midavel.core.TimedAction;
import com.midavel.union.android.GameList;
import com.midavel.union.android.UnionList;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The way between the screens, by the buttons and the back key.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	// button middles, from the screens' layouts on the 800 x 480 view
	static final float[] MENU_START = {400, 246}, MENU_MORE = {400, 166}, MENU_SOUND = {750, 40};
	static final float[] HELP_START = {400, 255}, OVER_REPLAY = {508, 113}, OVER_MENU = {292, 113};

	@Test
	public void menuStartsOnHelpAndHelpStartsTheGame() {
		GameDriver driver = GameDriver.launch();
		assertSame(driver.game.startScreen, driver.screen());

		// Start on the menu leads to help first, not straight into play.
		driver.tap(MENU_START[0], MENU_START[1]).idle(0.1);
		assertSame(driver.game.helpScreen, driver.screen());
		driver.tap(HELP_START[0], HELP_START[1]).idle(0.1);
		assertSame(driver.game.gameScreen, driver.screen());

		// Back during play returns to the menu.
		driver.back().idle(0.1);
		assertSame(driver.game.startScreen, driver.screen());
		// Tap and back are both handled in the idle that follows. Back on the help screen is
		// expected to start the game, just as its button does.
		driver.tap(MENU_START[0], MENU_START[1]).back().idle(0.1);
		assertSame(driver.game.gameScreen, driver.screen());
	}

	@Test
	public void aTimedActionRunsOnceItsDelayHasPassed() {
		GameDriver driver = GameDriver.launch();
		final int[] runs = {0};
		TimedAction action = new TimedAction() {
			{
				delay = 0.5f;
			}

			@Override
			public void run() {
				runs[0]++;
			}
		};
		// timers is private to Screen, so it is read by reflection and the action is added to it
		// directly. The initializer block sets the delay on the anonymous subclass.
		List<TimedAction> timers = GameDriver.read(driver.screen(), Screen.class, "timers");
		timers.add(action);

		// After 0.2 of idle the action has not run. After 0.7 in all it has run exactly once and
		// has been removed from the list, so it does not repeat.
		driver.idle(0.2);
		assertEquals(0, runs[0]);
		driver.idle(0.5);
		assertEquals(1, runs[0]);
		assertFalse(timers.contains(action));
	}

	@Test
	public void moreGamesOpensTheUnionsMorePage() {
		GameDriver driver = GameDriver.launch();
		// The tap starts UnionList. Built from that intent, the activity shows a WebView two
		// levels under its content view, loaded with the union's more page for this package.
		driver.tap(MENU_MORE[0], MENU_MORE[1]).idle(0.1);

		Intent started = shadowOf(driver.activity).getNextStartedActivity();
		assertEquals(UnionList.class.getName(), started.getComponent().getClassName());
		UnionList list = Robolectric.buildActivity(UnionList.class, started).setup().get();
		ViewGroup content = list.findViewById(android.R.id.content);
		WebView web = (WebView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
		String more = "https://m.union.example/more?f=com.dratanex.wildkilling";
		assertEquals(more, shadowOf(web).getLastLoadedUrl());

		// a link to another site opens outside, away from the page's bridge; the union's own stay
		web.getWebViewClient().shouldOverrideUrlLoading(web, "http://other.example/");
		// The other site's link leaves the loaded page unchanged and goes out as a new activity
		// with that address as its data. The union's own link loads inside the same WebView.
		assertEquals(more, shadowOf(web).getLastLoadedUrl());
		assertEquals("http://other.example/", shadowOf(driver.activity).getNextStartedActivity().getDataString());
		web.getWebViewClient().shouldOverrideUrlLoading(web, "https://m.union.example/more?p=2");
		assertEquals("https://m.union.example/more?p=2", shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void soundToggleSwitchesMusicAndEffectsAndIsKeptForTheNextLaunch() {
		GameDriver driver = GameDriver.launch();
		// Music plays from launch while sound is on.
		assertTrue(Sounds.music.playing);

		// The toggle stops the music, and Sounds.play then plays no effect: hitSound's count does
		// not move.
		driver.tap(MENU_SOUND[0], MENU_SOUND[1]).idle(0.1);
		assertFalse(Sounds.music.playing);
		int plays = Sounds.hitSound.plays;
		Sounds.play(Sounds.hitSound);
		assertEquals(plays, Sounds.hitSound.plays);

		// After a relaunch the setting is still off. Toggling again starts the music and stores
		// true under "SOUND".
		driver = driver.relaunch();
		assertFalse(driver.game.soundOn);
		assertFalse(Sounds.music.playing);
		driver.tap(MENU_SOUND[0], MENU_SOUND[1]).idle(0.1);
		assertTrue(Sounds.music.playing);
		assertTrue(driver.game.preferences.a("SOUND"));
	}

	@Test
	public void gameOverLeadsToHelpOrMenuAndBackOnTheMenuExits() {
		// The static game list is emptied so this run starts with no union games listed.
		GameList.gameList.clear();
		GameDriver driver = GameDriver.launch();
		driver.game.setScreen(driver.game.gameOverScreen);
		// From game over, replay leads to help and menu leads to the start screen, as does back.
		// Back on the start screen finishes the activity.
		driver.tap(OVER_REPLAY[0], OVER_REPLAY[1]).idle(0.1);
		assertSame(driver.game.helpScreen, driver.screen());

		driver.game.setScreen(driver.game.gameOverScreen);
		driver.tap(OVER_MENU[0], OVER_MENU[1]).idle(0.1);
		assertSame(driver.game.startScreen, driver.screen());

		driver.game.setScreen(driver.game.gameOverScreen);
		driver.back().idle(0.1);
		assertSame(driver.game.startScreen, driver.screen());
		driver.back().idle(0.1);
		assertTrue(driver.activity.isFinishing());
	}
}
