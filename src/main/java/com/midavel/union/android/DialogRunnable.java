/*
 * Runs on the UI thread to build the message dialog, store it in the shared field the button
 * callbacks cancel, show it, and record the message as seen.
 */
package com.midavel.union.android;

final class DialogRunnable implements Runnable
{
	private final String title;

	private final String message;

	DialogRunnable(String title, String body)
	{
		this.title = title;
		this.message = body;
	}

	@Override
	public final void run()
	{
		Dialogs.dialog = Dialogs.createDialog(title, message, Config.messagePackage);
		UnionManager.showDialog(Dialogs.dialog);
		Tracker.markMessageSeen(Config.messageId);
	}

}
