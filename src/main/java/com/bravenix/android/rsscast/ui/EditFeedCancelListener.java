/*
 * Negative-button handler for the edit-feed dialog; it does nothing, so closing leaves the feed
 * and the server unchanged.
 */
package com.bravenix.android.rsscast.ui;

import android.content.DialogInterface;

class EditFeedCancelListener implements DialogInterface.OnClickListener {
    final EditFeedDialog dialog;

    EditFeedCancelListener(EditFeedDialog editFeedDialog) {
        this.dialog = editFeedDialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // do nothing
    }
}
