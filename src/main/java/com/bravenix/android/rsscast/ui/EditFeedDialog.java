package com.bravenix.android.rsscast.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.bravenix.android.rsscast.R;
import com.bravenix.android.rsscast.connectivity.AppUtils;
import com.bravenix.android.rsscast.ui.feed.Feed;

/**
 * Dialog to edit an existing feed in the feeds list.
 * 
 * When the feed was changed, it sends first a
 * {@link com.bravenix.android.rsscast.ui.feed.MessageType#SERVER_COMMAND_FEED_REMOVE}
 * command to the server with the original feed, and then sends a
 * {@link com.bravenix.android.rsscast.ui.feed.MessageType#SERVER_COMMAND_FEED_ADD}
 * request to the server with the updated feed. For an invalid URL it opens up an
 * {@link MessageDialog} with an error message.
 * 
 */

@SuppressLint("ValidFragment")
public class EditFeedDialog extends ThemedDialogFragment {

    /**
     * The owning fragment. The OK listener updates its adapter and its pending-dialog slot.
     */
    final MyFeedsFragment fragment;
    /**
     * The feed being edited. The OK listener changes this same instance in place.
     */
    Feed feed = null;
    private String url;

    /**
     * A non-blank url replaces the feed's own URL in the field; this is used to reopen the dialog
     * with rejected input. Pass null to start from the feed's URL.
     */
    public EditFeedDialog(MyFeedsFragment fragment, Feed feed, String url) {
        this.fragment = fragment;
        this.feed = feed;
        this.url = url;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.fragment_myfeeds_dialog_editfeed_title);

        // Create the dialog layout
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.dialog_feed_create_and_update, null);
        final EditText urlField = ((EditText)layout.findViewById(R.id.dialog_feed_create_and_update_et_url));
        if (AppUtils.isNotBlank(url)) urlField.setText(url);
        else urlField.setText(feed.getUrl());
        // The keyboard is requested twice: here through a posted task, and once more directly
        // below before the field is shown.
        urlField.post(new EditFeedKeyboardTask(this,urlField));

        RadioGroup directionGroup = ((RadioGroup)layout.findViewById(R.id.dialog_feed_create_and_update_rg_direction));
        // The direction always comes from the feed, even when the dialog is reopened with a
        // rejected URL.
        if (feed.isRtl()) directionGroup.check(R.id.dialog_feed_create_and_update_rb_direction_rtl);
        else directionGroup.check(R.id.dialog_feed_create_and_update_rb_direction_ltr);

        // Show the keyboard
        ((InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(urlField,InputMethodManager.SHOW_IMPLICIT);

        builder.setView(layout);
        // Add action buttons
        builder.setPositiveButton(R.string.fragment_myfeeds_dialog_editfeed_button_positive, new EditFeedOkListener(this,urlField,directionGroup));
        builder.setNegativeButton(R.string.fragment_myfeeds_dialog_button_cancel, new EditFeedCancelListener(this));
        return builder.create();
    }
}
