/*
 * Dialog button callback that closes the current message dialog and opens the promoted game's
 * store page.
 */
package com.midavel.union.android;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener
{
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		Dialogs.openDetail();
	}
}
