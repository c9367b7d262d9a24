/*
 * Stand-in for Google Play services, which is not served here (see README): told when the client
 * failed to connect.
 */
package com.google.android.gms.common.api;

import com.google.android.gms.common.a;

public interface k {
  /** Stands for onConnectionFailed. */
  void a(a result);
}
