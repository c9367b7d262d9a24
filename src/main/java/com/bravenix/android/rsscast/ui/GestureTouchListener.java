package com.bravenix.android.rsscast.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * Listener that passes all touch events on the player screen to the gesture detector.
 */
class GestureTouchListener implements View.OnTouchListener {
  final CastPlayerFragment fragment;

  GestureTouchListener(final CastPlayerFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean onTouch(View view, MotionEvent motionEvent) {
    // The detector's result is returned as is; because SwipeGestureListener.onDown returns true,
    // the down event is consumed and the fling can be detected.
    return this.fragment.gestureDetector.onTouchEvent(motionEvent);
  }
}
