/*
 * Stand-in for Google Play services' Cast API, which is not served here (see README): the result
 * of launching the receiver app.
 */
package com.google.android.gms.cast;

import com.google.android.gms.common.api.Status;

public interface c {
  /** Stands for getStatus. */
  Status a();
}
