/*
 * Stand-in for Google Play services' Cast API (see README): a Cast device, known by the id that its
 * media route carries in its extras.
 */
package com.google.android.gms.cast;

import android.os.Bundle;

public class CastDevice {
  /** The route extra that holds the device's id. */
  public static final String EXTRA_ID = "com.google.android.gms.cast.EXTRA_CAST_DEVICE_ID";

  public final String id;

  public CastDevice(String id) {
    this.id = id;
  }

  /** The device of a route's extras, or null when they hold none. */
  public static CastDevice getFromBundle(Bundle extras) {
    if (extras == null || extras.getString(EXTRA_ID) == null) {
      return null;
    }
    return new CastDevice(extras.getString(EXTRA_ID));
  }
}
