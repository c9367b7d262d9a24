/*
 * Stand-in for Google Play services, which is not served here (see README): told when the client
 * has connected.
 */
package com.google.android.gms.common.api;

import android.os.Bundle;

public interface j {
  /** Stands for onConnected. */
  void a(Bundle connectionHint);
}
