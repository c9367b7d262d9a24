package com.bravenix.android.rsscast.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import com.bravenix.android.rsscast.R;
import com.bravenix.android.rsscast.ui.feed.Feed;

/**
 * Shows up when an existing feed in the feeds list is clicked. 
 * Provides options to edit and delete that list item.
 * 
 */

@SuppressLint("ValidFragment")
public class FeedActionDialog extends ThemedDialogFragment {

    /**
     * The owning fragment. It is passed on to the edit dialog and used to reach the list adapter.
     */
    final MyFeedsFragment fragment;
    /**
     * The feed whose row was clicked. Both edit and delete act on it.
     */
    Feed feed = null;

    public FeedActionDialog(MyFeedsFragment fragment, Feed feed) {
        this.fragment = fragment;
        this.feed = feed;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // The item list maps index 0 to edit and every other index to delete, so the item order in
        // the array resource matters.
        builder.setTitle(R.string.fragment_myfeeds_row_dialog_action);
        // Add action buttons
        builder.setItems(R.array.fragment_myfeeds_row_item_click, new FeedActionListener(this));
        builder.setNegativeButton(R.string.fragment_myfeeds_row_dialog_action_button, new FeedActionCancelListener(this));
        return builder.create();
    }
}
