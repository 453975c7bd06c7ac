/*
 * Posts the promotion prompt to the UI thread only when the game list has items. It returns true
 * once the task is posted, before the dialog appears.
 */
package com.midavel.union.android;

import android.app.Dialog;

public final class UpdatePrompt {

    /**
     * Set by ShowPromptTask and cancelled by the prompt's click listeners.
     */
    static Dialog dialog;

    public static boolean showIfPending(boolean exitOnly) {
        if (GameList.gameList.size() == 0) return false;
        UnionManager.activity.runOnUiThread(new ShowPromptTask(exitOnly));
        return true;
    }

}
