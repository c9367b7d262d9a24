/*
 * Turns flings on the player screen into navigation commands. Horizontal flings move to the next
 * or previous element, and vertical flings to the next or previous feed. Before a feed change,
 * random play is switched off in the UI with a toast. Commands go through the hosting activity's
 * ControlCallback, and GestureTouchListener feeds the detector that calls this class.
 */
package com.bravenix.android.rsscast.ui;

import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.bravenix.android.rsscast.R;
import com.bravenix.android.rsscast.ui.feed.Message;
import com.bravenix.android.rsscast.ui.feed.MessageType;

/**
 * Gesture listener that maps swipes on the player screen to player commands.
 */
class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {

  final CastPlayerFragment fragment;

  SwipeGestureListener(final CastPlayerFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Acts only when random play is on. setChecked(false) then fires whatever change listener the
   * toggle has, and that listener may send its own random command.
   */
  private void disableRandom() {
    if (this.fragment.randomToggle.isChecked()) {
      // update UI
      ((ControlCallback) this.fragment.getActivity()).showToast(
              R.string.fragment_castplayer_tost_random_deactivated
      );
      this.fragment.randomToggle.setChecked(false);
    }
  }

  @Override
  public boolean onDown(MotionEvent e) {
    // Returning true makes the detector, and with it GestureTouchListener, consume the down event.
    // The view therefore keeps receiving the move and up events that make up a fling.
    return true;
  }

  @Override
  public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
    try {
      // A branch fires when the travel along one axis exceeds 120 pixels and the speed on that
      // axis exceeds 200 pixels per second. For example, x going from 400 to 250 (150) at
      // velocityX -500 is a right-to-left swipe and sends next. Horizontal tests come first, so a
      // diagonal fling that passes both counts as horizontal.
      if (e1.getX() - e2.getX() > 120.0F
              && Math.abs(velocityX) > 200.0F) {
        // swipe right --> left
        Log.d(CastPlayerFragment.logTag, "Right to Left Swipe");
        ((ControlCallback) this.fragment.getActivity())
                .sendCommand(
                        new Message(MessageType.SERVER_COMMAND_CONTROLS_ELEMENT_NEXT)
                );
      } else if (e2.getX() - e1.getX() > 120.0F
              && Math.abs(velocityX) > 200.0F) {
        // swipe left --> right
        Log.d(CastPlayerFragment.logTag, "Left to Right Swipe");
        ((ControlCallback) this.fragment.getActivity())
                .sendCommand(
                        new Message(MessageType.SERVER_COMMAND_CONTROLS_ELEMENT_PREVIOUS)
                );
      } else if (e1.getY() - e2.getY() > 120.0F
              && Math.abs(velocityY) > 200.0F) {
        // swipe up
        this.disableRandom();
        ((ControlCallback) this.fragment.getActivity())
                .sendCommand(
                        new Message(MessageType.SERVER_COMMAND_CONTROLS_FEED_NEXT)
                );
      } else if (e2.getY() - e1.getY() > 120.0F
              && Math.abs(velocityY) > 200.0F) {
        // swipe down
        this.disableRandom();
        Log.d(CastPlayerFragment.logTag, "Bottom to Top Swipe");
        ((ControlCallback) this.fragment.getActivity())
                .sendCommand(
                        new Message(MessageType.SERVER_COMMAND_CONTROLS_FEED_PREVIOUS)
                );
      }
    } catch (Exception e) {
      // Any exception raised in the branches is rethrown unchecked.
      throw new RuntimeException(e);
    }

    // Returns false even after a command was sent, so the fling is never reported as consumed.
    return false;
  }
}
