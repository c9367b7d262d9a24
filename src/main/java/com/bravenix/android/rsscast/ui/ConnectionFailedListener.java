package com.bravenix.android.rsscast.ui;

import android.util.Log;

import com.google.android.gms.common.a;

/**
 * Listener that disconnects the API client when the connection failed.
 */
class ConnectionFailedListener implements com.google.android.gms.common.api.k {

  final MainActivity activity;

  ConnectionFailedListener(final MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void a(a result) {
    // The result is ignored; every failure leads to the same disconnect.
    Log.d(MainActivity.logTag, "entered onConnectionFailed");
    this.activity.disconnectApiClient();
  }
}
