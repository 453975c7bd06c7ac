/*
 * On click, starts the UnionList activity from the stored activity. If the system finds no such
 * activity, the ActivityNotFoundException is caught and the click does nothing.
 */
package com.midavel.union.android;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;

final class OpenListListener implements View.OnClickListener {
	
	@Override public final void onClick(View view) {
		Intent intent = new Intent(UnionManager.activity, UnionList.class);
        try {
        	UnionManager.activity.startActivity(intent);
        }
        catch (ActivityNotFoundException e) {
        	// ignored when the list activity is not available
        }
	}
}
