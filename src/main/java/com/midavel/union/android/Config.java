/*
 * Holds process-wide settings that GameList fills from the server JSON, plus two lookups over
 * them. isTestDialog checks a name against the comma-split test_dialogs list, and pickAdId draws
 * an admob ad ID from the cached server answer by weighted percentages.
 */
package com.midavel.union.android;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public final class Config
{
	// 两次弹出之间的最小间隔（秒），默认 20 分钟
	public static long intervalTime = 20 * 60;

	/**
	 * Set from the server's ad_timeout, defaulting to 5 when that key is missing; 0 until a config
	 * has been applied.
	 */
	public static long adTimeout;

	/**
	 * Sent as the channel parameter of the config request.
	 */
	public static String channel = "androidmarket";

	// 服务端配置中匹配到的本应用 packageName
	public static String targetPackage;

	// 升级提示的ID，不用修改，后台维护
	public static String versionId;

	// 升级提示的标题，不用修改，后台维护
	public static String versionTitle;

	// 升级提示的内容，不用修改，后台维护
	public static String versionBody;

	// 消息提示的ID，不用修改，后台维护
	public static String messageId;

	// 消息提示的标题，不用修改，后台维护
	public static String messageTitle;

	// 消息提示的内容，不用修改，后台维护
	public static String messageBody;

	// 消息提示中推荐的游戏
	public static String messagePackage;

	// 服务端下发的 test_dialogs，按半角逗号拆分
	public static String[] testDialogs;

	public static boolean isTestDialog(String name)
	{
		if (testDialogs == null || TextUtils.isEmpty(name))
			return false;

		// Entries are trimmed, so a list written as "a, b" still matches "b"; null entries are
		// skipped.
		final int len = testDialogs.length;
		for (int i = 0; i < len; i++)
			if (testDialogs[i] != null && name.equals(testDialogs[i].trim()))
				return true;
		return false;
	}

	private final static String JKEY_ADS = "ads";

	// json 中广告的 key
	private final static String JKEY_ADS_NAME = "name";

	// json 中广告 ID 的 key
	private final static String JKEY_ADS_ID = "id";

	// json 中广告百分比的 key
	private final static String JKEY_ADS_PERCENT = "percent";

	public static String pickAdId(String adName)
	{
		// 按百分比随机选取 admob 的广告 ID，没有命中时返回传入的值
		try
		{
			final String json = Tracker.getServerJson();
			if (!TextUtils.isEmpty(json))
			{
				final JSONObject jroot = new JSONObject(json);

				if (jroot.has(Config.JKEY_ADS))
				{
					final JSONArray jads = jroot.getJSONArray(Config.JKEY_ADS);
					final int len = jads.length();
					// Weighted pick: the draw is compared with a running sum of admob percents,
					// e.g. percents 30 and 50 with a draw of 45 skip the first (45 > 30) and
					// return the second (45 <= 80).
					final int r = RandomUtil.randomPercent();
					int sum = 0;
					for (int i = 0; i < len; i++)
					{
						if (jads.isNull(i))
							continue;

						final JSONObject jo = jads.getJSONObject(i);
						// Entries lacking any of the keys, or named other than admob, are skipped
						// and add nothing to the sum.
						if (jo.has(Config.JKEY_ADS_ID) && jo.has(Config.JKEY_ADS_NAME) && "admob".equals(jo.getString(Config.JKEY_ADS_NAME)) && jo.has(Config.JKEY_ADS_PERCENT))
						{
							sum += jo.getInt(Config.JKEY_ADS_PERCENT);
							if (r <= sum)
								return jo.getString(Config.JKEY_ADS_ID);
						}
					}
				}
			}

		}
		catch (Exception e)
		{
			// A parse error falls back to the passed-in value, just like a miss.
			e.printStackTrace(System.err);
		}

		return adName;
	}
}
