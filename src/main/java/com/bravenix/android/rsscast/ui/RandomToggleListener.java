/*
 * Sends the random-play configuration command carrying the toggle's new checked value. Changes are
 * skipped while the fragment's randomToggle counts as recently refreshed.
 */
package com.bravenix.android.rsscast.ui;

import android.util.Log;
import android.widget.CompoundButton;

import com.bravenix.android.rsscast.connectivity.AppUtils;
import com.bravenix.android.rsscast.ui.feed.Message;
import com.bravenix.android.rsscast.ui.feed.MessageType;

/**
  * Listener to toggle on/off the random play mode.
  */
class RandomToggleListener implements CompoundButton.OnCheckedChangeListener {
  final CastPlayerFragment fragment;

  RandomToggleListener(final CastPlayerFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
    // SwipeGestureListener.disableRandom calls setChecked(false) on randomToggle. If this listener
    // is attached there, a vertical swipe also triggers a random-off command here unless this
    // check suppresses it.
    if (AppUtils.wasRecentlyRefreshed(this.fragment.randomToggle)) {
      Log.d(CastPlayerFragment.logTag, "Ignore setOnCheckedChangeListener()");
      return;
    }

    Log.d(CastPlayerFragment.logTag, "Random toggle clicked, value: " + isChecked);

    ((ControlCallback) this.fragment.getActivity()).sendCommand(
            new Message(MessageType.SERVER_COMMAND_CONFIG_RANDOM,
                    isChecked
            )
    );
  }
}
