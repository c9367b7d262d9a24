package com.bravenix.android.rsscast.ui;

import com.bravenix.android.rsscast.ui.feed.AppState;

/**
 * Listener interface for fragments that react to the connection and to server state updates.
 */
public interface StateListener {

  /**
   * Called once the connection to the receiver application is set up.
   */
  void refreshUi();

  /**
   * Called with the latest server state if no update of the app is required.
   *
   * @param state the server state that was received from the receiver.
   */
  void updateServerState(final AppState state);

}
