/*
 * Stand-in for Google Play services (see README): the client of the Cast API for one device.
 * Connecting succeeds at once; it keeps what was sent and the message channels registered, so that
 * whoever plays the device can read the one and call the other. Disconnecting drops both.
 */
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.cast.Cast;
import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoogleApiClient {
  public final Cast.Listener castListener;
  public final OnConnectionFailedListener failedListener;
  private final ConnectionCallbacks connectionCallbacks;
  private boolean connected = false;

  /** Each message sent, as {namespace, text}, in order. */
  public final List<String[]> sent = new ArrayList<String[]>();
  /** The message channel registered for each namespace. */
  public final Map<String, Cast.MessageReceivedCallback> callbacks =
      new HashMap<String, Cast.MessageReceivedCallback>();

  private GoogleApiClient(Builder builder) {
    this.castListener = builder.castOptions.castListener;
    this.connectionCallbacks = builder.connectionCallbacks;
    this.failedListener = builder.failedListener;
  }

  /**
   * Connects at once on the calling thread and calls onConnected with a null hint; the library
   * connects asynchronously.
   */
  public void connect() {
    connected = true;
    connectionCallbacks.onConnected(null);
  }

  /**
   * Also empties sent and callbacks, which the library's client does not have.
   */
  public void disconnect() {
    connected = false;
    sent.clear();
    callbacks.clear();
  }

  public boolean isConnected() {
    return connected;
  }

  /** Told when the client has connected. */
  public interface ConnectionCallbacks {
    void onConnected(Bundle connectionHint);
  }

  /** Told when the client failed to connect. */
  public interface OnConnectionFailedListener {
    void onConnectionFailed(ConnectionResult result);
  }

  /** The client of the Cast API, its options and both connection listeners. */
  public static final class Builder {
    private Cast.CastOptions castOptions;
    private ConnectionCallbacks connectionCallbacks;
    private OnConnectionFailedListener failedListener;

    /**
     * The context is ignored.
     */
    public Builder(Context context) {
    }

    public Builder addApi(Api<Cast.CastOptions> api, Cast.CastOptions options) {
      this.castOptions = options;
      return this;
    }

    public Builder addConnectionCallbacks(ConnectionCallbacks connectionCallbacks) {
      this.connectionCallbacks = connectionCallbacks;
      return this;
    }

    public Builder addOnConnectionFailedListener(OnConnectionFailedListener failedListener) {
      this.failedListener = failedListener;
      return this;
    }

    public GoogleApiClient build() {
      return new GoogleApiClient(this);
    }
  }
}
