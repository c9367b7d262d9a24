/*
 * Stand-in for Google Play services' Cast API, which is not served here (see README): the
 * listener of a Cast connection.
 */
package com.google.android.gms.cast;

public abstract class k {
  /** Stands for onApplicationDisconnected, with the status code. */
  public void a(int statusCode) {
  }
}
