/*
 * Stand-in for Google Play services, which is not served here (see README): the pending result of
 * a call. The stand-in's calls finish at once, so the result goes to the callback when it is set.
 */
package com.google.android.gms.common.api;

public class o<R> {
  private final R result;

  public o(R result) {
    this.result = result;
  }

  /** Stands for setResultCallback. */
  public void a(p<R> callback) {
    callback.a(result);
  }
}
