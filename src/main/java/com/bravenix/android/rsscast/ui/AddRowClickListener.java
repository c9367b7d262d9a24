/*
 * Click handler for the add button on the list's empty row; it opens a blank add-feed dialog, set
 * to left to right, through the fragment's manager.
 */
package com.bravenix.android.rsscast.ui;

import android.support.v4.app.DialogFragment;
import android.view.View;

class AddRowClickListener implements View.OnClickListener {
    final FeedListAdapter adapter;

    AddRowClickListener(FeedListAdapter feedListAdapter) {
        this.adapter = feedListAdapter;
    }
    @Override
    public void onClick(View v) {
        DialogFragment dialogFragment = new AddFeedDialog(this.adapter.fragment,null,false);
        dialogFragment.show(this.adapter.fragment.getFragmentManager(), "customDialogFragment");
    }
}
