/*
 * Handles a choice from the feed action dialog's item list, acting on the feed that dialog was
 * opened for.
 */
package com.bravenix.android.rsscast.ui;

import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;

import com.bravenix.android.rsscast.ui.feed.Message;
import com.bravenix.android.rsscast.ui.feed.MessageType;

class FeedActionListener implements DialogInterface.OnClickListener {
    final FeedActionDialog dialog;

    FeedActionListener(FeedActionDialog feedActionDialog) {
        this.dialog = feedActionDialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        switch(i) {
        // Index 0 opens the edit dialog with no preset URL, so the dialog shows the feed's own
        // URL.
        case 0:
            DialogFragment dialogFragment = new EditFeedDialog(this.dialog.fragment,this.dialog.feed,null);
            dialogFragment.show(dialog.getFragmentManager(),"customDialogFragment");
            break;
        // Every index other than 0 removes the feed: the server gets a remove command first, then
        // the adapter drops the feed and refreshes the list.
        default:
            ((ControlCallback)this.dialog.getActivity()).sendCommand(new Message(MessageType.SERVER_COMMAND_FEED_REMOVE,this.dialog.feed));
            ((FeedListAdapter)this.dialog.fragment.feedList.getAdapter()).removeFeed(this.dialog.feed);
        }
    }
}
