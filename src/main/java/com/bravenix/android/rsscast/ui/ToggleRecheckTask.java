package com.bravenix.android.rsscast.ui;

/**
 * Task that checks if one of the feeds is enabled and, if yes, notifies the activity.
 */
class ToggleRecheckTask implements Runnable {


  final FeedToggleListener toggleListener;

  ToggleRecheckTask(final FeedToggleListener toggleListener) {
    this.toggleListener = toggleListener;
  }

  private boolean isFeedEnabled() {
    return this.toggleListener.adapter.feeds.hasActiveFeeds();
  }

  @Override
  public void run() {
    // Runs on the UI thread 250 ms after a feed toggle; the playback position is set only while at
    // least one feed is active.
    if (isFeedEnabled()) {
      ((ControlCallback) this.toggleListener.adapter.fragment.getActivity())
              .setPlaybackPosition(1);
    }
  }

}
