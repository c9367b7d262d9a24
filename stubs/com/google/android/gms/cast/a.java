/*
 * Stand-in for Google Play services' Cast API, which is not served here (see README): the entry
 * point of the Cast API.
 */
package com.google.android.gms.cast;

public final class a {
  /** Stands for CastApi: launching the receiver app, its message channels and sending. */
  public static final b c = new b();

  private a() {
  }
}
