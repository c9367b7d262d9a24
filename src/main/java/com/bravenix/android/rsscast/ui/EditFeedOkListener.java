/*
 * Handles the edit dialog's OK button by comparing the entered URL and direction with the feed
 * being edited. An invalid URL queues a new EditFeedDialog for the same feed with the typed URL
 * and shows an error message. If both URL and direction are unchanged, nothing happens. Otherwise
 * the feed is removed on the server, changed, re-added and refreshed in the adapter.
 */
package com.bravenix.android.rsscast.ui;

import android.content.DialogInterface;
import android.webkit.URLUtil;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.bravenix.android.rsscast.R;
import com.bravenix.android.rsscast.ui.feed.Message;
import com.bravenix.android.rsscast.ui.feed.MessageType;

class EditFeedOkListener implements DialogInterface.OnClickListener {
    final EditFeedDialog dialog;
    private final EditText urlField;
    private final RadioGroup directionGroup;

    EditFeedOkListener(EditFeedDialog dialog,EditText urlField, RadioGroup directionGroup) {
        this.dialog = dialog;
        this.urlField = urlField;
        this.directionGroup = directionGroup;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        String url = urlField.getText().toString();
        boolean isRtl = (directionGroup.getCheckedRadioButtonId() ==  R.id.dialog_feed_create_and_update_rb_direction_rtl);
        if (!URLUtil.isValidUrl(url)) {
            // illegal url!
            this.dialog.fragment.pendingDialog = new EditFeedDialog(this.dialog.fragment, this.dialog.feed,url);
            this.dialog.fragment.showMessage(this.dialog.getActivity(),R.string.fragment_myfeeds_dialog_illegalurl_title,R.string.fragment_myfeeds_dialog_illegalurl_text);
        }
        else if (!(this.dialog.feed.getId().equals(url)) ||
                this.dialog.feed.isRtl() != isRtl) {

            // remove the old feed on the server, then add the updated one
            ((ControlCallback)this.dialog.getActivity()).sendCommand(new Message(MessageType.SERVER_COMMAND_FEED_REMOVE,this.dialog.feed));
            // The Feed instance taken from the row tag is changed in place, before both the add
            // command and the adapter update use it.
            this.dialog.feed.setUrl(url);
            this.dialog.feed.setRtl(isRtl);
            ((ControlCallback)this.dialog.getActivity()).sendCommand(new Message(MessageType.SERVER_COMMAND_FEED_ADD,this.dialog.feed));
            ((FeedListAdapter)this.dialog.fragment.feedList.getAdapter()).updateFeed(this.dialog.feed);
        }
    }
}
