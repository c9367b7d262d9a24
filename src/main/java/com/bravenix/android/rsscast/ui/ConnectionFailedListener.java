/*
 * Reacts to a failed Google API client connection by having the owning activity disconnect the
 * client. RouteCallback and SessionResultCallback use the same teardown.
 */
package com.bravenix.android.rsscast.ui;

import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Listener that disconnects the API client when the connection failed.
 */
class ConnectionFailedListener implements GoogleApiClient.OnConnectionFailedListener {

  final MainActivity activity;

  ConnectionFailedListener(final MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onConnectionFailed(ConnectionResult result) {
    Log.d(MainActivity.logTag, "entered onConnectionFailed");
    this.activity.disconnectApiClient();
  }
}
