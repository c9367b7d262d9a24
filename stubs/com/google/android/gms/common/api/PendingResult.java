/*
 * Stand-in for Google Play services (see README): the pending result of a call. The stand-in's
 * calls finish at once, so the result goes to the callback when it is set.
 */
package com.google.android.gms.common.api;

public class PendingResult<R> {
  private final R result;

  public PendingResult(R result) {
    this.result = result;
  }

  public void setResultCallback(ResultCallback<R> callback) {
    // The library posts the callback to the main thread instead of calling it here.
    callback.onResult(result);
  }
}
