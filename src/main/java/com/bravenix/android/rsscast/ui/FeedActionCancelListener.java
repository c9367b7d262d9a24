/*
 * Negative-button handler for the feed action dialog; its click does nothing, so the feed is left
 * untouched as the dialog closes.
 */
package com.bravenix.android.rsscast.ui;

import android.content.DialogInterface;

class FeedActionCancelListener implements DialogInterface.OnClickListener {
    final FeedActionDialog dialog;

    FeedActionCancelListener(FeedActionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        // do nothing
    }
}
