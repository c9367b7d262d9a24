/*
 * Forwards each change of the play toggle to the player as a play command carrying the new checked
 * value. Changes are skipped while AppUtils.wasRecentlyRefreshed reports the fragment's playToggle
 * as recently refreshed.
 */
package com.bravenix.android.rsscast.ui;

import android.util.Log;
import android.widget.CompoundButton;

import com.bravenix.android.rsscast.connectivity.AppUtils;
import com.bravenix.android.rsscast.ui.feed.Message;
import com.bravenix.android.rsscast.ui.feed.MessageType;

/**
 * Listener to toggle the actual playback of the stream
 */
class PlayToggleListener implements CompoundButton.OnCheckedChangeListener {
  final CastPlayerFragment fragment;

  PlayToggleListener(final CastPlayerFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
    // The check uses the fragment's playToggle rather than compoundButton, so it only applies when
    // this listener is attached to that toggle.
    if (AppUtils.wasRecentlyRefreshed(this.fragment.playToggle)) {
      Log.d(CastPlayerFragment.logTag, "Ignore onCheckedChanged()");
      return;
    }

    Log.d(CastPlayerFragment.logTag, "Play toggle clicked, value: " + isChecked);

    ((ControlCallback) this.fragment.getActivity())
            .sendCommand(new Message(MessageType.SERVER_COMMAND_CONTROLS_PLAY, isChecked));
  }
}
