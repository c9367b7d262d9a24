package com.bravenix.android.rsscast.ui;

import com.bravenix.android.rsscast.ui.feed.Message;

/**
 * Callback that allows interactions related to the control of the RSScast player.
 */
public interface ControlCallback {
  /**
   * Sends a command to the RSScast player.
   *
   * @param message the command-message to send.
   */
  void sendCommand(final Message message);

  /**
   * Sets the playback position.
   *
   * @param position the position.
   */
  void setPlaybackPosition(final int position);

  /**
   * Refreshes the state of the UI.
   */
  void refreshState();

  /**
   * Shows the message, identified by its resource id, as a toast.
   *
   * @param resId the id of the resource message.
   */
  void showToast(final int resId);
}
