/*
 * View click callback that cancels the currently shown message dialog.
 */
package com.midavel.union.android;

import android.view.View;

final class CloseClickListener implements View.OnClickListener
{
	@Override
	public final void onClick(View v)
	{
		Dialogs.dismissDialog();
	}

}
