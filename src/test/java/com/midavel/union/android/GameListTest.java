package com.midavel.union.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.midavel.union.server.UnionServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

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
		server.stop();
	}

	@Test
	public void buildsTheGameListAndConfigFromTheServedUnionJson() throws Exception {
		String json = "{\"global\": {\"show_limit\": 3, \"interval_time\": 60},"
				+ " \"games\": ["
				+ "{\"pkgname\": \"com.dratanex.wildkilling\", \"ad_timeout\": 7},"
				+ "{\"pkgname\": \"com.example.one\", \"priority\": 1, \"name\": \"One\", \"description\": \"Play one\"},"
				+ "{\"pkgname\": \"com.example.two\", \"priority\": 1, \"name\": \"Two\"}]}";
		Files.write(new File(folder.getRoot(), "union.json").toPath(), json.getBytes(StandardCharsets.UTF_8));
		server = UnionServer.start(folder.getRoot());
		GameList.gameList.clear();

		UnionManager.init(Robolectric.setupActivity(Activity.class));
		for (int i = 0; i < 200 && GameList.gameList.size() < 2; i++) {
			Thread.sleep(50);
		}

		assertEquals(2, GameList.gameList.size());
		assertEquals("com.example.one", GameList.gameList.get(0).key);
		assertEquals("Play one", GameList.gameList.get(0).message);
		assertEquals(3, GameList.gameList.get(1).order);
		assertEquals("com.dratanex.wildkilling", Config.targetPackage);
		assertEquals(7L, Config.adTimeout);
		assertTrue(server.requests.get(0), server.requests.get(0).startsWith(
				"m.union.example/union.json?channel=androidmarket&f=com.dratanex.wildkilling&version=1.0&run_count="));
	}
}
