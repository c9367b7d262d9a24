/*
 * Click handler for a row's edit button; it reads the Feed that the adapter stored in the button's
 * tag and opens a FeedActionDialog for it.
 */
package com.bravenix.android.rsscast.ui;

import android.support.v4.app.DialogFragment;
import android.view.View;

import com.bravenix.android.rsscast.ui.feed.Feed;

class EditRowClickListener implements View.OnClickListener {
    final FeedListAdapter adapter;

    EditRowClickListener(FeedListAdapter feedListAdapter) {
        this.adapter = feedListAdapter;
    }
    @Override
    public void onClick(View v) {
        DialogFragment dialogFragment = new FeedActionDialog(this.adapter.fragment,(Feed)v.getTag());
        dialogFragment.show(this.adapter.fragment.getFragmentManager(), "customDialogFragment");
    }
}
