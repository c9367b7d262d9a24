/*
 * Stand-in for Google Play services, which is not served here (see README): the callback of a
 * pending result.
 */
package com.google.android.gms.common.api;

public interface p<R> {
  /** Stands for onResult. */
  void a(R result);
}
