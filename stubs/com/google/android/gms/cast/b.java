/*
 * Stand-in for Google Play services' Cast API, which is not served here (see README): the calls
 * on a connected client. Nothing reaches a device; the client keeps what was sent and registered.
 */
package com.google.android.gms.cast;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.i;
import com.google.android.gms.common.api.o;

import java.io.IOException;

public final class b {
  b() {
  }

  /** Stands for launchApplication: the receiver app with this id, launched with success. */
  public o<c> a(i client, String applicationId) {
    return new o<c>(new c() {
      @Override
      public Status a() {
        return new Status(Status.SUCCESS);
      }
    });
  }

  /** Stands for setMessageReceivedCallbacks: the channel that gets the namespace's messages. */
  public void a(i client, String namespace, l callback) throws IOException {
    if (!client.c()) {
      throw new IOException("not connected");
    }
    client.callbacks.put(namespace, callback);
  }

  /** Stands for sendMessage: the text goes out on the namespace. */
  public o<Status> b(i client, String namespace, String message) {
    client.sent.add(new String[] {namespace, message});
    return new o<Status>(new Status(Status.SUCCESS));
  }
}
