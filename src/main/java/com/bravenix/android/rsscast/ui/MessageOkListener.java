/*
 * Positive-button handler for MessageDialog; it does nothing, because the queued dialog is
 * reopened from MessageDialog's onDestroy.
 */
package com.bravenix.android.rsscast.ui;

import android.content.DialogInterface;

class MessageOkListener implements DialogInterface.OnClickListener {
    final MessageDialog dialog;

    MessageOkListener(MessageDialog messageDialog) {
        this.dialog = messageDialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // do nothing
    }
}
