package com.bravenix.android.rsscast.ui;

import android.view.View;
import android.widget.ToggleButton;

import com.bravenix.android.rsscast.ui.feed.Feed;
import com.bravenix.android.rsscast.ui.feed.Message;
import com.bravenix.android.rsscast.ui.feed.MessageType;

/**
 * Listener to toggle on/off the usage of a particular feed.
 */
class FeedToggleListener implements View.OnClickListener {
  final FeedListAdapter adapter;

  FeedToggleListener(final FeedListAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public void onClick(View view) {
    // The clicked view must be a ToggleButton whose tag is its Feed, otherwise these casts throw
    // ClassCastException.
    final ToggleButton toggle = (ToggleButton) view;
    // update state of the feed
    Feed updatedFeed = (Feed) view.getTag();
    updatedFeed.setActive(toggle.isChecked());

    // update the adapter
    final FeedListAdapter adapter =
            (FeedListAdapter) this.adapter.fragment.feedList.getAdapter();
    // The list is updated before the command goes out, so the row shows the new state even if
    // sending fails.
    adapter.updateFeed(updatedFeed, false);

    // tell the receiver to add or remove the feed
    if (updatedFeed.isActive()) {
      ((ControlCallback) this.adapter.fragment.getActivity())
              .sendCommand(new Message(MessageType.SERVER_COMMAND_FEED_ADD, updatedFeed));
    } else {
      ((ControlCallback) this.adapter.fragment.getActivity())
              .sendCommand(new Message(MessageType.SERVER_COMMAND_FEED_REMOVE, updatedFeed));
    }

    // after a short delay, check if one of the feeds is enabled
    toggle.postDelayed(new ToggleRecheckTask(this), 250);
  }
}
