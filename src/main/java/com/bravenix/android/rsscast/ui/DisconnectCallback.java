package com.bravenix.android.rsscast.ui;

import android.util.Log;

import com.google.android.gms.cast.Cast;

/**
 * Cast listener that disconnects the API client when the application got disconnected.
 */
class DisconnectCallback extends Cast.Listener {
  final MainActivity activity;

  DisconnectCallback(final MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onApplicationDisconnected(int i) {
    // Whatever the code, the API client is torn down; the code is only logged.
    Log.d(MainActivity.logTag, "entered onApplicationDisconnected, errorcode:" + i);

    this.activity.disconnectApiClient();
  }
}
