/*
 * Stand-in for Google Play services' Cast API, which is not served here (see README): the media
 * route control category of Cast devices that can run a given receiver app.
 */
package com.google.android.gms.cast;

public final class d {
  private d() {
  }

  /** Stands for categoryForCast. */
  public static String a(String applicationId) {
    return "com.google.android.gms.cast.CATEGORY_CAST/" + applicationId;
  }
}
