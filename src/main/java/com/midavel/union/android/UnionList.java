/*
 * Activity that shows the union's game page in a full-screen WebView. JavaScript is on, and a
 * bridge object named "android" lets the page open store links and ask whether a package is
 * installed. Links inside the union site load in place, others go to openMarket, and page progress
 * and title are mirrored onto the window.
 */
package com.midavel.union.android;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

public class UnionList extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_PROGRESS);

		LinearLayout webLayout = new LinearLayout(this);
		LinearLayout.LayoutParams webLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
		WebView webView = new WebView(this);
		webLayout.addView(webView, webLayoutParams);

		setContentView(webLayout);

		webView.getSettings().setJavaScriptEnabled(true);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		webView.setWebViewClient(new MyViewClient());
		webView.setWebChromeClient(new MyChromeClient());
		// Page script calls these as android.gotoUrl(...) and android.isAppInstalled(...); on
		// newer Android only methods marked @JavascriptInterface are reachable.
		webView.addJavascriptInterface(new MyJavaClient(), "android");

		final String url = "https://m.union.example/more?f=" + getPackageName();
		webView.loadUrl(url);
	}

	class MyJavaClient
	{
		@JavascriptInterface
		public void gotoUrl(String url)
		{
			Utils.openMarket(url);
		}

		@JavascriptInterface
		public boolean isAppInstalled(String pkgname)
		{
			return Utils.isAppInstalled(pkgname);
		}
	}

	class MyViewClient extends WebViewClient
	{
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url)
		{
			// Only the union's own pages open here, beside the bridge; any other link goes to the system.
			if (url.startsWith("https://m.union.example/"))
				view.loadUrl(url);
			else
				Utils.openMarket(url);
			// Returning true tells the WebView this method handled the link itself.
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url)
		{
			super.onPageFinished(view, url);
		}
	}

	class MyChromeClient extends WebChromeClient
	{
		@Override
		public void onProgressChanged(WebView view, int progress)
		{
			// The window progress bar runs from 0 to 10000 while the WebView reports 0 to 100,
			// e.g. 45 becomes 4500.
			final int progress100 = progress * 100;
			UnionList.this.getWindow().setFeatureInt(Window.FEATURE_PROGRESS, progress100);

			super.onProgressChanged(view, progress);
		}

		@Override
		public void onReceivedTitle(WebView view, String title)
		{
			// The window title follows the page's title.
			UnionList.this.setTitle(title);
		}
	}
}
