/*
 * Ties media route events to the activity's cast connection. Selecting a route stores the
 * CastDevice read from the route extras and then connects the API client. Unselecting or removing
 * a route disconnects the client, and added routes are only logged.
 */
package com.bravenix.android.rsscast.ui;

import android.support.v7.media.MediaRouter;
import android.util.Log;

import com.google.android.gms.cast.CastDevice;

/**
 * Media route callbacks.
 */
class RouteCallback extends MediaRouter.Callback {
  final MainActivity activity;

  RouteCallback(final MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onRouteAdded(MediaRouter router, MediaRouter.RouteInfo info) {
    Log.d(MainActivity.logTag, "entered onRouteAdded");
    // do nothing
  }

  @Override
  public void onRouteRemoved(MediaRouter router, MediaRouter.RouteInfo info) {
    // Unlike onRouteUnselected, removal leaves castDevice as it was.
    this.activity.disconnectApiClient();
    Log.d(MainActivity.logTag, "entered onRouteRemoved");
  }

  @Override
  public void onRouteSelected(MediaRouter router, MediaRouter.RouteInfo info) {
    // The device is stored first so that it is in place when connectApiClient runs.
    this.activity.castDevice = CastDevice.getFromBundle(info.getExtras());
    this.activity.connectApiClient();
    Log.d(MainActivity.logTag, "entered onRouteSelected");
  }

  @Override
  public void onRouteUnselected(MediaRouter router, MediaRouter.RouteInfo info) {
    this.activity.castDevice = null;
    this.activity.disconnectApiClient();
    Log.d(MainActivity.logTag, "entered onRouteUnselected");
  }
}
