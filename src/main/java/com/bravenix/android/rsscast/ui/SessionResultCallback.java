package com.bravenix.android.rsscast.ui;

import com.google.android.gms.cast.Cast;
import com.google.android.gms.common.api.ResultCallback;

import java.io.IOException;

/**
 * Handles the result of connecting to the receiver application.
 */
class SessionResultCallback implements ResultCallback<Cast.ApplicationConnectionResult> {

  final MainActivity activity;

  SessionResultCallback(final MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResult(Cast.ApplicationConnectionResult result) {
    // The channel is registered before the fragments refresh. If registration throws IOException,
    // the trace is printed, neither fragment is refreshed and the connection is dropped.
    if (result.getStatus().isSuccess()) {
      try {
        // register the message channel
        Cast.CastApi.setMessageReceivedCallbacks(this.activity.apiClient, this.activity.channel.getNamespace(), this.activity.channel);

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
