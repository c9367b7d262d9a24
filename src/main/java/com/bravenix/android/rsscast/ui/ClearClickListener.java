/*
 * Sends the clear command, which carries no data, to the player on each click. The message goes
 * through the hosting activity, which must implement ControlCallback or the cast fails.
 */
package com.bravenix.android.rsscast.ui;

import android.util.Log;
import android.view.View;

import com.bravenix.android.rsscast.ui.feed.Message;
import com.bravenix.android.rsscast.ui.feed.MessageType;

/**
 * Listener that sends the clear command to the player.
 */
class ClearClickListener implements View.OnClickListener {
  final CastPlayerFragment fragment;

  ClearClickListener(final CastPlayerFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    Log.d(CastPlayerFragment.logTag, "Clear clicked");

    ((ControlCallback) this.fragment.getActivity())
            .sendCommand(new Message(MessageType.SERVER_COMMAND_CONTROLS_CLEAR));
  }
}
