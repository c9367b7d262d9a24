/*
 * Click handler for a row's remove button; it removes the tagged Feed through the adapter
 * currently set on the list, without sending any server command.
 */
package com.bravenix.android.rsscast.ui;

import android.view.View;

import com.bravenix.android.rsscast.ui.feed.Feed;

class RemoveRowClickListener implements View.OnClickListener {
    final FeedListAdapter adapter;

    RemoveRowClickListener(FeedListAdapter feedListAdapter) {
        this.adapter = feedListAdapter;
    }
    @Override
    public void onClick(View v) {
        ((FeedListAdapter)adapter.fragment.feedList.getAdapter()).removeFeed((Feed)v.getTag());
    }
}
