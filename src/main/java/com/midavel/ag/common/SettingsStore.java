/*
 * Keeps string settings in a JSONObject that is loaded at construction and written back by save()
 * as DES-encrypted hex text. The file is GameData/<package>/settings.xml on external storage when
 * that is writable, and settings.xml in private app storage otherwise; loading tries the private
 * file first. load decrypts with CryptoUtil and falls back to reading the text as plain JSON, so
 * unencrypted files also load. Callers must call save() after put() for changes to persist.
 */
package com.midavel.ag.common;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

import org.json.JSONException;
import org.json.JSONObject;

public final class SettingsStore {
	public SettingsStore(Context context) {
		this.context = context;
		// Any load failure gives EMPTY_JSON instead of an exception.
		JSONObject loaded = load();
		// puts go to a store of its own, not into the shared EMPTY_JSON
		data = loaded == EMPTY_JSON ? new JSONObject() : loaded;
	}
	
	public final void save() {
		try {
			// DATA_VERSION "1" is written on every save, and load discards a decrypted store whose
			// version differs.
			data.put("DATA_VERSION", "1");
			String escaped = data.toString();
			Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
			DESKeySpec keySpec = new DESKeySpec(_KEY.getBytes("UTF-8"));
			SecretKeyFactory factory = SecretKeyFactory.getInstance("DES");
			SecretKey key = factory.generateSecret(keySpec);
			IvParameterSpec iv = new IvParameterSpec(_KEY.getBytes("UTF-8"));
			
			cipher.init(Cipher.ENCRYPT_MODE, key, iv);
			byte[] encrypted = cipher.doFinal(escaped.getBytes("UTF-8"));
			
			// Hex-encoding keeps the file ASCII-only, which is the form CryptoUtil.decrypt
			// expects.
			String hexed = CryptoUtil.toHex(encrypted);
			byte[] content = hexed.getBytes();
			
			File base = Environment.getExternalStorageDirectory();
			OutputStream out = null;
			// When the external file is written the private copy is deleted, so
			// openSettingsStream, which checks private storage first, does not read a stale copy.
			if (base.canWrite()) {
				File file = new File(String.format("%s/GameData/%s/settings.xml", base, context.getPackageName()));
				if (! file.exists()) {
					// Creates GameData/<package> on the first save.
					file.getParentFile().mkdirs();
				}
				out = new FileOutputStream(file);
				context.deleteFile("settings.xml");
			} else {
				out = context.openFileOutput("settings.xml", Context.MODE_PRIVATE);
			}
			try {
				out.write(content);
			} finally {
				out.close();
			}
		} catch (Exception e) {
			e.printStackTrace(System.err);
		}
	}
	
	/**
	 * A missing key reads as 0, and a stored value that is not an integer string makes parseInt
	 * throw NumberFormatException. Example: put("score", 12) stores "12", so getInt("score")
	 * returns 12.
	 */
	public final int getInt(String key) {
		String str = getString(key);
		if (str == null) return 0;
		else return Integer.parseInt(str);
	}
	
	private String getString(String key) {
		String result = null;
		try {
			if (data.has(key)) {
				result = data.getString(key);
			}
		} catch (JSONException e) {
			e.printStackTrace(System.err);
		}
		return result;
	}
	
	public final void put(String key, Object value) {
		try {
			// A null value throws NullPointerException here, which the JSONException catch does
			// not handle.
			data.put(key, value.toString());
		} catch (JSONException e) {
			e.printStackTrace(System.err);
		}
	}
	
	private final JSONObject load() {
		String raw = null;
		try (InputStream in = openSettingsStream()) {
			// With no file in either place, the result is EMPTY_JSON.
			if (in == null) { return EMPTY_JSON; }
			
			BufferedReader reader = new BufferedReader(new InputStreamReader(in));
			StringBuilder sb = new StringBuilder();
			while (true) {
				String line = reader.readLine();
				if (line == null) { break; }
				// Line breaks are dropped when lines are joined; hex text and JSON produced by
				// toString do not depend on them.
				sb.append(line);
			}
			raw = sb.toString();
		} catch (IOException e) {
			e.printStackTrace(System.err);
			return EMPTY_JSON;
		}
		
		JSONObject result;
		try {
			// try decryption
			String decrypted = CryptoUtil.decrypt(raw);
			result = new JSONObject(decrypted);
			// A decrypted object without DATA_VERSION throws here and falls to the fallback, where
			// the hex text fails to parse as JSON and the result is EMPTY_JSON.
			if (!"1".equals(result.getString("DATA_VERSION"))) {
				result = EMPTY_JSON;
			}
		} catch (Exception e) {
			// fall back to plain JSON
			result = parseJson(raw);
		}
		
		return result;
	}
	
	private static JSONObject parseJson(String raw) {
		JSONObject result = null;
		try {
			result = new JSONObject(raw);
		} catch (JSONException e) {
			e.printStackTrace(System.err);
			// This returns the shared EMPTY_JSON, which the constructor replaces with a fresh
			// object.
			result = EMPTY_JSON;
		}
		return result;
	}
	
	private FileInputStream openSettingsStream() throws FileNotFoundException {
		FileInputStream in = null;
		// A missing private file is not an error; the external location is tried next.
		try { in = context.openFileInput("settings.xml"); } catch (FileNotFoundException e) { }
		if (in != null) { return in; }
		
		File base = Environment.getExternalStorageDirectory();
		// External storage is checked only when writable, which matches the choice save makes.
		if (base.canWrite()) {
			File file = new File(String.format("%s/GameData/%s/settings.xml", base, context.getPackageName()));
			if (file.exists()) {
				return new FileInputStream(file);
			}
		}
		return null;
	}
	
	/**
	 * A shared marker returned by load on failure; the constructor compares against it by identity
	 * so that puts never change it.
	 */
	public static final JSONObject EMPTY_JSON = new JSONObject();
	private static final String _KEY = "YOUR_KEY";
	private final Context context;
	private final JSONObject data;
}
