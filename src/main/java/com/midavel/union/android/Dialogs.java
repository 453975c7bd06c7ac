/*
 * Shows a server-supplied message as an alert dialog and handles its buttons. showMessage checks
 * the message fields in Config and the seen flag, then posts a DialogRunnable to the UI thread,
 * which builds the dialog with createDialog and stores it in the shared dialog field.
 * dismissDialog and openDetail both cancel that field, so they must run only after it is set.
 */
package com.midavel.union.android;

import android.app.AlertDialog;
import android.app.Dialog;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

public final class Dialogs
{
	public static View.OnClickListener closeListener = new CloseClickListener();

	public static View.OnClickListener detailListener = new DetailClickListener();

	static Dialog dialog;

	public static boolean showMessage()
	{
		// 没有消息、消息无标题和内容或消息已读时，不提示消息
		if (TextUtils.isEmpty(Config.messageId) || (TextUtils.isEmpty(Config.messageTitle) && TextUtils.isEmpty(Config.messageBody)) || Tracker.isMessageSeen(Config.messageId))
			return false;

		// Returns true as soon as the work is posted, before the dialog is actually shown.
		UnionManager.activity.runOnUiThread(new DialogRunnable(Config.messageTitle, Config.messageBody));
		return true;
	}

	static Dialog createDialog(String title, String message, String gameAppName)
	{
		AlertDialog.Builder ad = new AlertDialog.Builder(UnionManager.activity);

		if (!TextUtils.isEmpty(title))
			ad.setTitle(Html.fromHtml(title));
		if (!TextUtils.isEmpty(message))
			ad.setMessage(Html.fromHtml(message));
		final boolean hasGame = !TextUtils.isEmpty(gameAppName);

		// With a game to promote, the positive button only dismisses and the negative "Get it!"
		// button opens the store page; without one, a single OK button dismisses.
		ad.setPositiveButton(hasGame ? "Cancel" : "OK", new OkClickListener());
		if (hasGame)
			ad.setNegativeButton("Get it!", new CancelClickListener());

		return ad.create();
	}

	static void dismissDialog()
	{
		dialog.cancel();
	}

	static void openDetail()
	{
		dialog.cancel();

		// Tracked link with medium "message" and campaign set to this app's matched package.
		Utils.openMarket(Utils.buildTrackedMarketUrl(Config.messagePackage, "message", Config.targetPackage));
	}
}
