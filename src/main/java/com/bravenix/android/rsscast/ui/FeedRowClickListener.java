/*
 * Click handler for a feed row's title; the adapter tags the title with its Feed, which is passed
 * to a new FeedActionDialog offering edit and remove.
 */
package com.bravenix.android.rsscast.ui;

import android.support.v4.app.DialogFragment;
import android.view.View;

import com.bravenix.android.rsscast.ui.feed.Feed;

class FeedRowClickListener implements View.OnClickListener {
    final MyFeedsFragment fragment;
    
    FeedRowClickListener(MyFeedsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        DialogFragment dialogFragment = new FeedActionDialog(fragment,(Feed)v.getTag());
        dialogFragment.show(fragment.getFragmentManager(), "customDialogFragment");
    }
}
