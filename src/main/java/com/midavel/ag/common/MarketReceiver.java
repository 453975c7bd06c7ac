/*
 * On each broadcast, stores an "is_market" flag in per-package preferences and forwards the intent
 * to the receiver classes listed in this receiver's own manifest meta-data. It then reports the
 * "referrer" extra, app package and version to a remote logging URL on a background ReferrerSender
 * thread. Exceptions are printed rather than rethrown.
 */
package com.midavel.ag.common;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import java.net.URI;
import java.net.URLEncoder;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class MarketReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			Log.d("MarketReceiver", "receive broadcast");
			// The flag write has its own try, so if it fails the forwarding and the referrer
			// report still run.
			try {
				final SharedPreferences prefs = context.getSharedPreferences(String.format("market.receiver_%s", context.getPackageName()), Context.MODE_WORLD_READABLE);
				final SharedPreferences.Editor editor = prefs.edit();
				editor.putBoolean("is_market", true);
				editor.commit();
			} catch (Throwable e) {
				e.printStackTrace(System.err);
			}
			
			// forward the broadcast to every receiver listed in the meta-data
			PackageManager pm = context.getPackageManager();
			ActivityInfo info = pm.getReceiverInfo(new ComponentName(context, "com.midavel.ag.common.MarketReceiver"), PackageManager.GET_META_DATA);
			Bundle b = info.metaData;
			// Each meta-data value must name a BroadcastReceiver class with a public no-argument
			// constructor. An entry that fails jumps to the outer catch, which skips the remaining
			// entries and the referrer report.
			for (String key : b.keySet()) {
				String cls = b.getString(key);
				BroadcastReceiver receiver = (BroadcastReceiver) Class.forName(cls).newInstance();
				receiver.onReceive(context, intent);
				Log.d("MarketReceiver", "send broadcast to " + cls);
			}
			String referrer = intent.getStringExtra("referrer");
			// URL-encoding keeps & and = inside the referrer from splitting the query; for example
			// "a=b&c" becomes "a%3Db%26c". A missing extra puts the text "null" into the URL.
			String encodedReferrer = referrer == null ? null : URLEncoder.encode(referrer, "UTF-8");
			String appPackage = context.getPackageName();
			String version = DeviceInfo.getAppVersion(context);
			String url = String.format("http://promo.example/static/promo/log.jpg?f=%s&version=%s&market_referrer=%s", appPackage, version, encodedReferrer);
			// The request runs on its own thread because onReceive runs on the main thread.
			ReferrerSender sender = new ReferrerSender(this, url);
			sender.start();
		} catch (Exception e) {
			e.printStackTrace(System.err);
		}
	}

	/**
	 * Sends one GET and ignores the response; errors are printed, and the connection manager is
	 * shut down in every case.
	 */
	protected static void fetchUrl(String url) {
		HttpClient client = new DefaultHttpClient();
		try {
			HttpGet get = new HttpGet();
			get.setURI(new URI(url));
			client.execute(get);
		} catch (Exception e) {
			e.printStackTrace(System.err);
		} finally {
			// releases the connection, whose answer nobody reads
			client.getConnectionManager().shutdown();
		}
	}
}
