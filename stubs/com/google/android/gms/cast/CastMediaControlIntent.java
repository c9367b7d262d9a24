/*
 * Stand-in for Google Play services' Cast API (see README): the media route control category of
 * Cast devices that can run a given receiver app.
 */
package com.google.android.gms.cast;

public final class CastMediaControlIntent {
  private CastMediaControlIntent() {
  }

  /**
   * A null id gives a category ending in "null" here, while the library throws.
   */
  public static String categoryForCast(String applicationId) {
    return "com.google.android.gms.cast.CATEGORY_CAST/" + applicationId;
  }
}
