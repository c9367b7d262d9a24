/*
 * Stand-in for Google Play services, which is not served here (see README): the client of the
 * Cast API for one device. Connecting succeeds at once; it keeps what was sent and the message
 * channels registered, so that whoever plays the device can read the one and call the other.
 * Disconnecting drops both.
 */
package com.google.android.gms.common.api;

import android.content.Context;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.l;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class i {
  public final com.google.android.gms.cast.k castListener;
  public final k failedListener;
  private final j connectionCallbacks;
  private boolean connected = false;

  /** Each message sent, as {namespace, text}, in order. */
  public final List<String[]> sent = new ArrayList<String[]>();
  /** The message channel registered for each namespace. */
  public final Map<String, l> callbacks = new HashMap<String, l>();

  /** Stands for the client's builder: the device, the Cast listener and both connection listeners. */
  public i(Context context, CastDevice device, com.google.android.gms.cast.k castListener,
      j connectionCallbacks, k failedListener) {
    this.castListener = castListener;
    this.connectionCallbacks = connectionCallbacks;
    this.failedListener = failedListener;
  }

  /** Stands for connect. */
  public void a() {
    connected = true;
    connectionCallbacks.a(null);
  }

  /** Stands for disconnect. */
  public void b() {
    connected = false;
    sent.clear();
    callbacks.clear();
  }

  /** Stands for isConnected. */
  public boolean c() {
    return connected;
  }
}
