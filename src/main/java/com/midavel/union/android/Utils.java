/*
 * Static helpers for the union code: HTTP text fetching, JSON lookups with defaults, package
 * checks, MD5 hex, and building and opening store links. isAppInstalled, openMarket, getAppVersion
 * and getMarketVersion take their context from UnionManager.activity, so it must be set before
 * they run. Store links built by buildTrackedMarketUrl carry a pre-encoded referrer, and
 * openMarket switches them to the market: scheme when the Play Store package is present.
 */
package com.midavel.union.android;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;

import org.json.JSONException;
import org.json.JSONObject;

public final class Utils
{
	/**
	 * Returns the whole body as text, or null on any failure, including the 15-second connect and
	 * read timeouts.
	 */
	public final static String fetchText(String url)
	{
		String content = null;

		try
		{
			final URL u = new URL(url);
			final HttpURLConnection httpConn = (HttpURLConnection) u.openConnection();
			httpConn.setConnectTimeout(15 * 1000);
			httpConn.setReadTimeout(15 * 1000);
			httpConn.setDoInput(true);
			httpConn.connect();

			final InputStream is = httpConn.getInputStream();
			content = Utils.readStream(is);
			is.close();
		}
		catch (Exception e)
		{
			e.printStackTrace(System.err);
		}

		return content;
	}

	/**
	 * Reads to end of stream with the platform default charset; on an IO error it returns what was
	 * read so far.
	 */
	private static String readStream(InputStream is)
	{
		StringBuilder sb = new StringBuilder(512);
		InputStreamReader sr = null;
		try
		{
			sr = new InputStreamReader(is);
			char[] buffer = new char[256];
			for (;;)
			{
				final int rsz = sr.read(buffer);
				if (rsz < 0)
					break;
				sb.append(buffer, 0, rsz);
			}
		}
		catch (IOException e)
		{
			e.printStackTrace(System.err);
		}
		finally
		{
			if (sr != null)
				try
				{
					sr.close();
				}
				catch (IOException e)
				{
				}
		}

		return sb.toString();
	}

	/**
	 * Returns the open body stream, which the caller must close, or null for an empty URL or any
	 * IO failure.
	 */
	public final static InputStream openStream(String url)
	{
		if (TextUtils.isEmpty(url))
			return null;

		InputStream inputStream = null;
		try
		{
			final URL u = new URL(url);
			final HttpURLConnection httpConn = (HttpURLConnection) u.openConnection();
			httpConn.setConnectTimeout(15 * 1000);
			httpConn.setReadTimeout(15 * 1000);
			httpConn.setDoInput(true);
			httpConn.connect();

			inputStream = httpConn.getInputStream();
		}
		catch (IOException e)
		{
			e.printStackTrace(System.err);
		}

		return inputStream;
	}

	/**
	 * A package counts as installed when a context for it can be created; only
	 * NameNotFoundException means absent.
	 */
	public final static boolean isAppInstalled(String pkgname)
	{
		boolean rc = true;
		try
		{
			UnionManager.activity.createPackageContext(pkgname, 0);
		}
		catch (PackageManager.NameNotFoundException e)
		{
			rc = false;
		}

		return rc;
	}

	/**
	 * Null when the key is absent.
	 */
	public final static String optString(JSONObject json, String key) throws JSONException
	{
		return json.has(key) ? json.getString(key) : null;
	}

	/**
	 * A present value that cannot be read as a number throws JSONException rather than giving the
	 * default.
	 */
	public final static int optInt(JSONObject json, String key, int defaultValue) throws JSONException
	{
		return json.has(key) ? json.getInt(key) : defaultValue;
	}

	public final static long optLong(JSONObject json, String key, long defaultValue) throws JSONException
	{
		return json.has(key) ? json.getLong(key) : defaultValue;
	}

	public final static String md5(String str)
	{
		MessageDigest messageDigest = null;
		try
		{
			messageDigest = MessageDigest.getInstance("MD5");

			// ISO-8859-1 maps each char to one byte, so str.length() equals the byte count; chars
			// outside that set become '?'.
			messageDigest.update(str.getBytes("iso-8859-1"), 0, str.length());
			byte[] md = messageDigest.digest();

			StringBuffer md5String = new StringBuffer();

			for (int i = 0; i < md.length; i++)
			{
				// High nibble first, then low: the inner loop runs twice per byte, e.g. 0x3F gives
				// '3' then 'f'.
				int tmp = (md[i] >>> 4 & 0xF);

				// 每个字节输出高、低两个十六进制位
				for (int k = 0;;)
				{
					// 48 is '0' and 97 is 'a', giving lowercase hex.
					if (tmp >= 0 && tmp <= 9)
					{
						md5String.append((char) (48 + tmp));
					}
					else
					{
						md5String.append((char) (97 + (tmp - 10)));
					}
					tmp = md[i] & 0xF;
					if (k <= 0)
					{
						k++;
					}
					else
					{
						break;
					}
				}
			}
			return md5String.toString();
		}
		catch (Exception e)
		{
			e.printStackTrace(System.err);
		}

		// Null only if digesting fails.
		return null;
	}

	private static boolean hasMarketApp(Context context)
	{
		boolean rc = true;
		try
		{
			PackageManager pm = context.getPackageManager();
			// Whether the Play Store package is present decides if market: links can be used.
			pm.getPackageInfo("com.android.vending", 0);
		}
		catch (PackageManager.NameNotFoundException e)
		{
			rc = false;
		}
		return rc;
	}

	public final static void openMarket(String rawUrl)
	{
		Activity context = UnionManager.activity;

		if (!TextUtils.isEmpty(rawUrl) && rawUrl.contains("market.android.com/details") && hasMarketApp(context))
		{
			String[] parts = rawUrl.split("market.android.com/details");
			if (parts.length == 2)
			{
				rawUrl = String.format("market://details%s", parts[1]);
			}
		}

		// Encodes the = and & of utm_ parameters so they stay inside the referrer value; links
		// from buildTrackedMarketUrl are already encoded and pass through unchanged.
		String source = rawUrl.replace("utm_source=", "utm_source%3D");
		source = source.replace("utm_medium=", "utm_medium%3D");
		source = source.replace("utm_campaign=", "utm_campaign%3D");

		source = source.replace("&utm_source", "%26utm_source");
		source = source.replace("&utm_medium", "%26utm_medium");
		source = source.replace("&utm_campaign", "%26utm_campaign");

		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse(source));
		try
		{
			// If no app handles the link, ActivityNotFoundException is swallowed and nothing
			// opens.
			context.startActivity(i);
		}
		catch (ActivityNotFoundException e)
		{
		}
	}

	public final static String getAppVersion()
	{
		// "?" when the package lookup fails; versionName itself may be null.
		String version = "?";
		try
		{
			Context context = UnionManager.activity;
			String packageName = context.getPackageName();
			version = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
		}
		catch (PackageManager.NameNotFoundException e)
		{
		}
		return version;
	}

	public final static String buildMarketUrl(String pkgName, String dialog)
	{
		// Same as buildTrackedMarketUrl with campaign "c".
		return Utils.buildTrackedMarketUrl(pkgName, dialog, "c");
	}

	public static String buildTrackedMarketUrl(String pkgName, String dialog, String source)
	{
		// %% prints a literal %, so the referrer arrives encoded, e.g. package a.b, dialog message
		// and source c give
		// ...referrer=utm_source%3Dunion%26utm_medium%3Dmessage%26utm_campaign%3Dc.
		final String fmt = "http://market.android.com/details?id=%s&referrer=utm_source%%3D%s%%26utm_medium%%3D%s%%26utm_campaign%%3D%s";
		return String.format(fmt, pkgName, "union", dialog, source);
	}

	public static String getMarketVersion()
	{
		// "None" when the Play Store is not installed, "Unknown" on any other error.
		String version = "None";
		try
		{
			PackageManager pm = UnionManager.activity.getPackageManager();
			PackageInfo info = pm.getPackageInfo("com.android.vending", 0);
			version = info.versionName;
		}
		catch (PackageManager.NameNotFoundException ignore)
		{
		}
		catch (Exception ignore)
		{
			version = "Unknown";
		}

		return version;
	}
}
