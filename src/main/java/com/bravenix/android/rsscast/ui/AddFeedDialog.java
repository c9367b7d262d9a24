/*
 * Builds the alert dialog that collects a feed URL and a text direction for adding a feed. The URL
 * field and the direction radio group are prefilled from the constructor values, so a rejected
 * attempt can reopen with the user's earlier input. The OK button hands both widgets to
 * AddFeedOkListener, which validates the input and adds the feed. The cancel button's listener
 * does nothing.
 */
package com.bravenix.android.rsscast.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.bravenix.android.rsscast.R;
import com.bravenix.android.rsscast.connectivity.AppUtils;

/**
 * Dialog to add a new feed to the feeds list.
 * 
 * When successful, it sends a {@link com.bravenix.android.rsscast.ui.feed.MessageType#SERVER_COMMAND_FEED_ADD}
 * request to the server with the new feed, otherwise it opens up an {@link MessageDialog} with an error message.
 * 
 */

@SuppressLint("ValidFragment")
public class AddFeedDialog extends ThemedDialogFragment {

    /**
     * Owning list fragment; the OK listener reaches its feed list adapter and pendingDialog
     * through this field.
     */
    final MyFeedsFragment fragment;
    private String url = null;
    private boolean rtl = false;

    /**
     * url may be null or blank for an empty field; rtl selects which direction button starts
     * checked.
     */
    public AddFeedDialog(MyFeedsFragment fragment, String url, boolean rtl) {
        this.fragment = fragment;
        this.url = url;
        this.rtl = rtl;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.fragment_myfeeds_dialog_addfeed_title);

        // Create the dialog layout
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.dialog_feed_create_and_update, null);
        final EditText urlField = ((EditText)layout.findViewById(R.id.dialog_feed_create_and_update_et_url));
        if (AppUtils.isNotBlank(url)) urlField.setText(url);
        else urlField.setText(null);
        // Posted to the field's message queue, so the soft keyboard is requested later on the UI
        // thread rather than while the dialog is still being built.
        urlField.post(new AddFeedKeyboardTask(this,urlField));
        
        RadioGroup directionGroup = ((RadioGroup)layout.findViewById(R.id.dialog_feed_create_and_update_rg_direction));
        if (rtl) directionGroup.check(R.id.dialog_feed_create_and_update_rb_direction_rtl);
        else directionGroup.check(R.id.dialog_feed_create_and_update_rb_direction_ltr);

        builder.setView(layout);

        // Add action buttons
        builder.setPositiveButton(R.string.fragment_myfeeds_dialog_addfeed_button_positive, new AddFeedOkListener(this,urlField,directionGroup));
        builder.setNegativeButton(R.string.fragment_myfeeds_dialog_button_cancel, new AddFeedCancelListener(this));
        return builder.create();
    }
}
