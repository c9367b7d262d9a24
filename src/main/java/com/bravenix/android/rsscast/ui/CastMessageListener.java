/*
 * Handles JSON text messages arriving on the cast channel by parsing each into a Message and
 * acting on its type. A server-state message replaces the activity's serverStatus. If that state
 * requires an app update, it opens a single update dialog; otherwise it passes the state to the
 * player and feed fragments, found by their class-name tags. A notification message is shown as a
 * toast. This listener writes the activity's serverStatus and updateDialog fields.
 */
package com.bravenix.android.rsscast.ui;

import android.util.Log;

import com.google.android.gms.cast.Cast;
import com.google.android.gms.cast.CastDevice;
import com.bravenix.android.rsscast.R;
import com.bravenix.android.rsscast.ui.feed.AppState;
import com.bravenix.android.rsscast.ui.feed.Message;
import com.bravenix.android.rsscast.ui.feed.MessageType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives messages from the receiver application and updates the UI accordingly.
 */
class CastMessageListener implements Cast.MessageReceivedCallback {
  final MainActivity activity;

  CastMessageListener(final MainActivity activity) {
    this.activity = activity;
  }

  /**
   * SessionResultCallback registers this listener under this namespace, so the string resource
   * decides which channel's messages arrive here.
   */
  public String getNamespace() {
    return this.activity.getString(R.string.namespace);
  }

  @Override
  public void onMessageReceived(CastDevice castDevice, String namespace, String message) {
    Log.d(MainActivity.logTag, "onMessageReceived: " + message);

    Message msg;
    try {
      msg = Message.fromJson(message);
      // Message types other than the two handled below are only logged and otherwise ignored.
      if (msg.getType() == MessageType.CLIENT_COMMAND_UPDATE_SERVERSTATE) {
        // serverStatus is overwritten before the update check, so it holds the latest state even
        // when the fragments are not updated.
        this.activity.serverStatus = new AppState((JSONObject) msg.getData());

        if (this.activity.serverStatus.isUpdateRequired(this.activity.getApplicationContext())) {
          // Only one update dialog: updateDialog is never reset here, so later states that also
          // require an update show nothing.
          if (this.activity.updateDialog == null) {
            this.activity.updateDialog =
                    new UpdateDialogFragment(this.activity);
            // show the dialog
            this.activity.updateDialog.show(
                    this.activity.getSupportFragmentManager(),
                    null
            );
          }
        } else {
          // app seems to be compatible --> update UI

          // update the player
          StateListener castFragment = (StateListener) this.activity.getSupportFragmentManager()
                  .findFragmentByTag(CastPlayerFragment.class.getSimpleName());
          // A fragment that is not currently added under its tag misses this state, and nothing
          // replays it later.
          if (castFragment != null) {
            castFragment.updateServerState(this.activity.serverStatus);
          }

          // update feed-list (and potentially added/removed feeds)
          StateListener feedsFragment = (StateListener) this.activity.getSupportFragmentManager()
                  .findFragmentByTag(MyFeedsFragment.class.getSimpleName());

          if (feedsFragment != null) {
            feedsFragment.updateServerState(this.activity.serverStatus);
          }
        }
      } else if (msg.getType() == MessageType.CLIENT_COMMAND_SHOW_NOTIFICATION) {
        // The data is cast to String, so a notification carrying any other type throws
        // ClassCastException.
        this.activity.showToast((String) msg.getData());
      }
    } catch (JSONException e) {
      // Malformed JSON is rethrown unchecked, so it escapes the callback instead of skipping the
      // message.
      throw new RuntimeException(e);
    }
  }
}
