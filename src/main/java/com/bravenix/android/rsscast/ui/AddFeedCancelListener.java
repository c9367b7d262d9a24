/*
 * Negative-button handler for the add-feed dialog; its click does nothing, so the dialog closes
 * without adding a feed.
 */
package com.bravenix.android.rsscast.ui;

import android.content.DialogInterface;

class AddFeedCancelListener implements DialogInterface.OnClickListener {
    final AddFeedDialog dialog;

    AddFeedCancelListener(AddFeedDialog addFeedDialog) {
        this.dialog = addFeedDialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // do nothing
    }
}
