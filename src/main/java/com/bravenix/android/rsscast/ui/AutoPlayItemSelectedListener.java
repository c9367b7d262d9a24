/*
 * Turns a spinner selection into an automatic-play timeout command. The selected position indexes
 * an integer array resource of timeout values, and the value found there is sent through the
 * hosting activity's ControlCallback. A selection event is dropped while
 * AppUtils.wasRecentlyRefreshed reports the spinner as recently refreshed.
 */
package com.bravenix.android.rsscast.ui;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.bravenix.android.rsscast.R;
import com.bravenix.android.rsscast.connectivity.AppUtils;
import com.bravenix.android.rsscast.ui.feed.Message;
import com.bravenix.android.rsscast.ui.feed.MessageType;

/**
  * Listener to set the timeout after which the next feed gets triggered (auto-play).
  */
class AutoPlayItemSelectedListener implements AdapterView.OnItemSelectedListener {
  final CastPlayerFragment fragment;

  AutoPlayItemSelectedListener(final CastPlayerFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
    // Returning here sends no command for this selection.
    if (AppUtils.wasRecentlyRefreshed(this.fragment.autoChangeSpinner)) {
      Log.d(CastPlayerFragment.logTag, "Ignore setOnItemSelectedListener()");
      return;
    }

    // The array must have at least as many entries as the spinner has positions, or the lookup
    // throws. For example, position 2 sends the third value of the array.
    final int[] timeouts = this.fragment.getResources().getIntArray(
            R.array.fragment_castplayer_button_autoplay_values
    );

    Log.d(CastPlayerFragment.logTag, "Automatic-Play changed, new value: " + timeouts[i]);

    ((ControlCallback) this.fragment.getActivity()).sendCommand(
            new Message(
                    MessageType.SERVER_COMMAND_CONFIG_AUTOMATIC_PLAY_TIMEOUT,
                    timeouts[i]
            )
    );
  }

  /**
   * When the selection is cleared, nothing is sent and the receiver keeps its current timeout.
   */
  @Override
  public void onNothingSelected(AdapterView<?> adapterView) {
  }
}
