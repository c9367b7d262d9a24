package com.bravenix.android.rsscast.ui;

import com.google.android.gms.cast.a;

import java.io.IOException;

/**
 * Handles the result of connecting to the receiver application.
 */
class SessionResultCallback implements com.google.android.gms.common.api.p<com.google.android.gms.cast.c> {

  final MainActivity activity;

  SessionResultCallback(final MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void a(com.google.android.gms.cast.c result) {
    // The channel is registered before the fragments refresh. If registration throws IOException,
    // the trace is printed, neither fragment is refreshed and the connection is dropped.
    if (result.a().e()) {
      try {
        // register the message channel
        a.c.a(this.activity.apiClient, this.activity.channel.getNamespace(), this.activity.channel);

        ((StateListener) this.activity.getCastPlayerFragment()).refreshUi();
        ((StateListener) this.activity.getFeedsFragment()).refreshUi();

      } catch (IOException e) {
        e.printStackTrace();
        this.activity.disconnectApiClient();
      }
    } else {
      // Any other result drops the connection.
      this.activity.disconnectApiClient();
    }
  }
}
