/*
 * Handles the add dialog's OK button by reading the URL and the chosen direction, then either
 * adding a new feed or reporting a problem. A URL that fails URLUtil validation, or one whose feed
 * id is already in the list, queues a fresh AddFeedDialog with the same input on the fragment and
 * shows a message. MessageDialog reopens the queued dialog when it is destroyed.
 */
package com.bravenix.android.rsscast.ui;

import android.content.DialogInterface;
import android.webkit.URLUtil;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.bravenix.android.rsscast.R;
import com.bravenix.android.rsscast.ui.feed.Feed;
import com.bravenix.android.rsscast.ui.feed.Message;
import com.bravenix.android.rsscast.ui.feed.MessageType;

class AddFeedOkListener implements DialogInterface.OnClickListener {
    final AddFeedDialog dialog;
    private final EditText urlField;
    private final RadioGroup directionGroup;

    AddFeedOkListener(AddFeedDialog dialog,EditText urlField, RadioGroup directionGroup) {
        this.dialog = dialog;
        this.urlField = urlField;
        this.directionGroup = directionGroup;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String url = urlField.getText().toString();
        // Any checked id other than the RTL button, including none checked, counts as left to
        // right.
        boolean isRtl = (directionGroup.getCheckedRadioButtonId() ==  R.id.dialog_feed_create_and_update_rb_direction_rtl);
        if (!URLUtil.isValidUrl(url)) {
            this.dialog.fragment.pendingDialog = new AddFeedDialog(this.dialog.fragment, url, isRtl);
            this.dialog.fragment.showMessage(this.dialog.getActivity(),R.string.fragment_myfeeds_dialog_illegalurl_title,R.string.fragment_myfeeds_dialog_illegalurl_text);
        }
        else {
            Feed newFeed = new Feed(url);
            newFeed.setRtl(isRtl);
            // The duplicate check compares feed ids through the adapter. On success the feed is
            // added to the local list first and then sent to the server as an add command.
            if (!((FeedListAdapter)this.dialog.fragment.feedList.getAdapter()).containsFeed(newFeed)) {
                ((FeedListAdapter)this.dialog.fragment.feedList.getAdapter()).addFeed(newFeed,true);
                ((ControlCallback)this.dialog.getActivity()).sendCommand(new Message(MessageType.SERVER_COMMAND_FEED_ADD,newFeed));
            } else {
                // this url has already been added to the list, cannot be added again
                this.dialog.fragment.pendingDialog = new AddFeedDialog(this.dialog.fragment, url, isRtl);
                this.dialog.fragment.showMessage(this.dialog.getActivity(),R.string.fragment_myfeeds_dialog_feed_existing,R.string.fragment_myfeeds_dialog_feed_existing_text);
            }
        }
    }
}
