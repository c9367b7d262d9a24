/*
 * Stand-in for Google Play services' Cast API (see README): the library works only through Google
 * Play services on a device, and neither is at hand. The entry point of the Cast API.
 */
package com.google.android.gms.cast;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.io.IOException;

public final class Cast {
  /** The API a client is built with, for one device. */
  public static final Api<CastOptions> API = new Api<CastOptions>();
  /** Launching the receiver app, its message channels and sending. */
  public static final CastApi CastApi = new CastApi();

  private Cast() {
  }

  /**
   * The calls on a connected client. Nothing reaches a device; the client keeps what was sent and
   * registered.
   */
  public static final class CastApi {
    CastApi() {
    }

    /** The receiver app with this id, launched with success. */
    public PendingResult<ApplicationConnectionResult> launchApplication(GoogleApiClient client,
        String applicationId) {
      // Always reports success and ignores the client and the id. The library's launch can fail,
      // and its result also carries the session id and the app's metadata.
      return new PendingResult<ApplicationConnectionResult>(new ApplicationConnectionResult() {
        @Override
        public Status getStatus() {
          return new Status(Status.SUCCESS);
        }
      });
    }

    /** The channel that gets the namespace's messages. */
    public void setMessageReceivedCallbacks(GoogleApiClient client, String namespace,
        MessageReceivedCallback callback) throws IOException {
      if (!client.isConnected()) {
        throw new IOException("not connected");
      }
      client.callbacks.put(namespace, callback);
    }

    /** The text goes out on the namespace. */
    public PendingResult<Status> sendMessage(GoogleApiClient client, String namespace, String message) {
      // Only records the message, without checking that the client is connected, and reports
      // success; the library sends it to the receiver device.
      client.sent.add(new String[] {namespace, message});
      return new PendingResult<Status>(new Status(Status.SUCCESS));
    }
  }

  /** The result of launching the receiver app. */
  public interface ApplicationConnectionResult {
    Status getStatus();
  }

  /** The listener of a Cast connection. */
  public static class Listener {
    public void onApplicationDisconnected(int statusCode) {
    }
  }

  /** The receiver of a message channel's messages. */
  public interface MessageReceivedCallback {
    void onMessageReceived(CastDevice castDevice, String namespace, String message);
  }

  /** What a client of the Cast API is built with; the stand-in keeps only the connection's listener. */
  public static final class CastOptions {
    public final Listener castListener;

    private CastOptions(Listener castListener) {
      this.castListener = castListener;
    }

    /**
     * The device is dropped here, while the library's options keep it.
     */
    public static Builder builder(CastDevice castDevice, Listener castListener) {
      return new Builder(new CastOptions(castListener));
    }

    public static final class Builder {
      private final CastOptions options;

      private Builder(CastOptions options) {
        this.options = options;
      }

      public CastOptions build() {
        return options;
      }
    }
  }
}
