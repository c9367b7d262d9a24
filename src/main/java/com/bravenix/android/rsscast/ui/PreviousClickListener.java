/*
 * Sends the previous-element command through the hosting activity's ControlCallback on each click.
 * SwipeGestureListener sends the same command for a left-to-right swipe.
 */
package com.bravenix.android.rsscast.ui;

import android.util.Log;
import android.view.View;

import com.bravenix.android.rsscast.ui.feed.Message;
import com.bravenix.android.rsscast.ui.feed.MessageType;

/**
 * Listener to jump to the previous element.
 */
class PreviousClickListener implements View.OnClickListener {
  final CastPlayerFragment fragment;

  PreviousClickListener(final CastPlayerFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    Log.d(CastPlayerFragment.logTag, "Previous element clicked");

    ((ControlCallback) this.fragment.getActivity())
            .sendCommand(new Message(MessageType.SERVER_COMMAND_CONTROLS_ELEMENT_PREVIOUS));
  }
}
