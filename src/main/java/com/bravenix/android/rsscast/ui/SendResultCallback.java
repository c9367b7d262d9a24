package com.bravenix.android.rsscast.ui;

import android.util.Log;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

/**
 * Callback that logs when sending a message failed.
 */
class SendResultCallback implements ResultCallback<Status> {

  final MainActivity activity;

  SendResultCallback(final MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResult(Status result) {
    // Only logs when isSuccess() reports false; the message is not resent.
    if (!result.isSuccess()) {
      Log.e(MainActivity.logTag, "Sending message failed");
    }
  }
}
