/*
 * Checks that SettingsStore keeps a value across instances through its settings.xml file, whose
 * saved text does not show the key's name, and that it still reads a plain JSON file of string
 * values. savedFile looks under GameData/<package> on external storage first, then falls back to
 * the app's private files.
 */
package com.midavel.ag.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsStoreTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void runCountSurvivesReloadThroughTheEncryptedFile() throws Exception {
		SettingsStore store = new SettingsStore(context);
		store.put("KEY_RUN_COUNT", 3);
		store.save();

		assertEquals(3, new SettingsStore(context).getInt("KEY_RUN_COUNT"));
		String saved = new String(java.nio.file.Files.readAllBytes(savedFile().toPath()), StandardCharsets.UTF_8);
		assertFalse(saved.contains("KEY_RUN_COUNT"));
	}

	@Test
	public void plainJsonFileIsReadAsTheFallback() throws Exception {
		// The value is the string "5", which getInt is expected to read as 5.
		try (OutputStream out = context.openFileOutput("settings.xml", 0)) {
			out.write("{\"KEY_RUN_COUNT\":\"5\"}".getBytes(StandardCharsets.UTF_8));
		}

		assertEquals(5, new SettingsStore(context).getInt("KEY_RUN_COUNT"));
	}

	private java.io.File savedFile() {
		java.io.File external = new java.io.File(android.os.Environment.getExternalStorageDirectory(),
				"GameData/" + context.getPackageName() + "/settings.xml");
		return external.exists() ? external : context.getFileStreamPath("settings.xml");
	}
}
