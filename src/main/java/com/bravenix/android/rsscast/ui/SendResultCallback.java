package com.bravenix.android.rsscast.ui;

import android.util.Log;

import com.google.android.gms.common.api.Status;

/**
 * Callback that logs when sending a message failed.
 */
class SendResultCallback implements com.google.android.gms.common.api.p<Status> {

  final MainActivity activity;

  SendResultCallback(final MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void a(Status result) {
    // Only logs when e() reports false; the message is not resent.
    if (!result.e()) {
      Log.e(MainActivity.logTag, "Sending message failed");
    }
  }
}
