/*
 * Android activity base that sets up the game at launch. It reads build flags from a classpath
 * properties file, installs crash reporting when not in debug, and wires up the exit action,
 * analytics tracker, settings, update checker and ad banner. It then builds the game view and lays
 * it out with the banner in a full-window RelativeLayout. Subclasses supply the game, its disposal
 * and the tracking id. A launch counter kept in the settings store sends a download event on the
 * first launch, and onDestroy saves settings and releases the game and tracker.
 */
package com.midavel.core;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.midavel.ag.backends.android.AndroidApplication;
import com.midavel.ag.backends.android.AndroidConfig;
import com.midavel.ag.common.AdBannerHolder;
import com.midavel.ag.common.AppRater;
import com.midavel.ag.common.CrashReporter;
import com.midavel.ag.common.DeviceInfo;
import com.midavel.ag.common.SettingsStore;
import com.midavel.ag.common.UpdateChecker;
import com.midavel.ag.files.FileHandle;
import com.midavel.union.android.UnionManager;
import com.google.android.apps.analytics.h;

import java.io.File;
import java.io.InputStream;
import java.util.Properties;

public abstract class BaseActivity extends
		 AndroidApplication {
	/** Ad service id used for the banner. */
	protected String getAppId() {
		return "YOUR_AD_UNIT_ID";
	}

	/**
	 * Set in onCreate from the package name: true only when it ends with ".paid".
	 */
	public static boolean isPaid;
	public static boolean debug;
	public static String channelName;

	static {
		// Defaults used when game.properties is missing. If the file is present but has no "debug"
		// key, Boolean.parseBoolean(null) yields false, so debug turns off.
		debug = true;
		channelName = "unknown";
	}

	public h tracker;
	public AdBannerHolder bannerManager;
	public GameLoop game;
	public UpdateChecker updateChecker;
	private SettingsStore preferences;


	protected RelativeLayout rootLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isPaid = getPackageName().endsWith(".paid");
		// The properties file is looked up at the classpath root through FileHandle's class;
		// backslashes become slashes so Windows-style separators still resolve. A null stream
		// skips loading, and any exception is only printed, so onCreate continues with the
		// defaults.
		try (InputStream input = FileHandle.class.getResourceAsStream("/" + new File("game.properties").getPath().replace('\\', '/'))) {
			if (input != null) {
				Properties properties = new Properties();
				properties.load(input);
				debug = Boolean.parseBoolean(properties.getProperty("debug"));
				channelName = properties.getProperty("channel.name", channelName);
			}
		} catch (Exception e) {
			e.printStackTrace(System.err);
		}

		// This runs after the properties are read, so debug already holds its final value here.
		if (!debug) {
			new CrashReporter().install(this);
		}
		
		UnionManager.init(this);
		// ExitTask disposes the game and finishes the app when UnionManager runs its exit action.
		UnionManager.exitAction = new ExitTask(this);

		tracker = h.a();
		tracker.a(getTrackingId(), this);
		tracker.trackPageView("/on_create");
		preferences = new SettingsStore(this);
		updateChecker = new UpdateChecker(this, "m.gamestudio.example");
		bannerManager = new AdBannerHolder(this, getAppId());

		AndroidConfig config = new AndroidConfig();
		config.sensorDelay = 50;
		config.useCompass = false;
		config.useAccelerometer = false;


		// createGame must return the loop before initializeForView, which builds the view that
		// renders it.
		game = createGame();
		View gameView = initializeForView(game, config);
		gameView.setKeepScreenOn(true);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		RelativeLayout layout = new RelativeLayout(this);
		// A root that fills the window. The game view is full width and wraps its height.
		addContentView(layout, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		layout.addView(gameView, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		View adView = bannerManager.getView();
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// The banner wraps its content, sits at the bottom of the parent and is placed
		// horizontally by getRuleAnchor.
		params.addRule(getRuleAnchor(), RelativeLayout.TRUE);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		layout.addView(adView, params);
		this.rootLayout = layout;
		
		// Reads the stored count, adds one and stores it. When the count read back is 1, a
		// download event is sent once with the channel name and app version.
		Integer runCount = getIntPreference("KEY_RUN_COUNT") + 1;
		preferences.put("KEY_RUN_COUNT", runCount);
		if (getIntPreference("KEY_RUN_COUNT") == 1) {
			String pageName = channelName;
			String eventAction = "download";
			String eventLabel = DeviceInfo.getAppVersion(this);
			tracker.a(pageName, eventAction, eventLabel);
		}
		AppRater.onLaunch(this);
	}

	/**
	 * The default keeps the banner on the right. Subclasses override this to move it.
	 */
	protected int getRuleAnchor() {
		return RelativeLayout.ALIGN_PARENT_RIGHT;
	}

	/**
	 * Everything before super.onDestroy is in one try block, so a failure in saving, disposal or
	 * the tracker is printed and super.onDestroy still runs. The null check covers an onCreate
	 * that failed before the settings store was made.
	 */
	@Override
	protected void onDestroy() {
		try {
			if (preferences != null) {
				preferences.save();
			}
			disposeGame();
			AppRater.dismissDialog();
			tracker.b();
			tracker.d();
		} catch (Exception e) {
			e.printStackTrace(System.err);
		}
		super.onDestroy();
	}
	
	protected abstract void disposeGame();

	protected abstract GameLoop createGame();

	protected abstract String getTrackingId();

	public final void pauseAds() {
		bannerManager.show();
	}

	public final void resumeAds() {
		bannerManager.hide();
	}

	/**
	 * Runs resumeTask on the UI thread, where AppRater can show its dialog.
	 */
	public final void runResumeTask() {
		runOnUiThread(resumeTask);
	}

	/**
	 * Built when the object is constructed and reused on every runResumeTask call.
	 */
	Runnable resumeTask = new ActivityStarter(this);

	/**
	 * Depends on preferences, which onCreate sets, so calling this earlier throws a
	 * NullPointerException.
	 */
	private int getIntPreference(String key) {
		return preferences.getInt(key);
	}
}
