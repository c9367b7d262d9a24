/*
 * Stand-in for Google Play services' Cast API, which is not served here (see README): the
 * receiver of a message channel's messages.
 */
package com.google.android.gms.cast;

public interface l {
  /** Stands for onMessageReceived. */
  void a(CastDevice castDevice, String namespace, String message);
}
