package com.dratanex.wildkilling;

import com.midavel.union.server.UnionServer;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: GameActivity as Android starts it, with the union server stand-in up. It prints the
 * screen that is current.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() throws Exception {
		UnionServer server = UnionServer.start(new File("stubs/union"));
		try {
			GameDriver driver = GameDriver.launch().idle(1);
			System.out.println("Current screen: " + driver.screen().getClass().getSimpleName());
		} finally {
			server.stop();
		}
	}
}
