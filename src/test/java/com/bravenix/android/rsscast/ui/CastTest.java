/*
 * Robolectric tests of the Cast link through AppDriver. They cover route selection and the state
 * request plus active-feed upload sent on connect. They cover each way the connection ends:
 * disconnect, failed connect, failed launch, and the route going away. They also cover how
 * incoming messages update the feeds and the player, open the update dialog, show a notification
 * toast no more than once per five seconds, or do nothing. Every test connects first and closes
 * the driver afterwards.
 */
package com.bravenix.android.rsscast.ui;

import static com.bravenix.android.rsscast.ui.AppDriver.click;
import static com.bravenix.android.rsscast.ui.AppDriver.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;

import com.bravenix.android.rsscast.R;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

import java.time.Duration;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The connection to the Cast device and the receiver's messages.
 */
@RunWith(RobolectricTestRunner.class)
public class CastTest {
  /**
   * A full state: play and random on, a 60-second auto change, two back-stack elements, one feed
   * titled "The World", and a minimum Android version of 1.
   */
  static final String STATE = "{\"msgId\":\"cmd_client_update_serverstate\",\"msgData\":{"
          + "\"settings\":{\"play\":true,\"random\":true,\"automaticChange\":60},"
          + "\"backStackFeedElements\":[{\"id\":\"1\",\"title\":\"First\",\"link\":\"http://example.com/1\",\"feedTitle\":\"NYT\"},"
          + "{\"id\":\"2\",\"title\":\"Second\",\"link\":\"\",\"feedTitle\":\"NYT\"}],"
          + "\"feeds\":[{\"id\":\"http://www.nytimes.com/services/xml/rss/nyt/International.xml\",\"title\":\"The World\","
          + "\"url\":\"http://www.nytimes.com/services/xml/rss/nyt/International.xml\",\"active\":true,\"link\":\"\",\"rtl\":false}],"
          + "\"minVersionAndroid\":1}}";
  private AppDriver app;

  @Before
  public void start() {
    app = new AppDriver();
  }

  @After
  public void stop() {
    app.close();
  }

  @Test
  public void selectingTheRouteConnectsAndUnselectingItDisconnects() {
    app.connect();
    assertEquals("living-room", app.activity.castDevice.id);
    // The channel is registered under the namespace string, so receive() reaches the activity's
    // own CastMessageListener.
    assertSame(app.activity.channel, app.activity.apiClient.callbacks.get("urn:x-cast:com.bravenix.android.rsscast"));
    // Connecting sends a state request together with an add of the active feeds; the JSON escapes
    // each slash as \/.
    assertTrue(app.sent().contains("{\"msgId\":\"cmd_srv_request_serverstate\"}"));
    // only the active feeds, not the placeholder row
    assertTrue(app.sent().contains("{\"msgId\":\"cmd_srv_feed_add\",\"msgData\":[{\"id\":\"http:\\/\\/www.nytimes.com"
            + "\\/services\\/xml\\/rss\\/nyt\\/International.xml\",\"title\":\"NYT > World\",\"url\":\"http:\\/\\/www.nytimes.com"
            + "\\/services\\/xml\\/rss\\/nyt\\/International.xml\",\"active\":true,\"rtl\":false}]}"));

    // The old client is kept, since unselecting clears the activity's field.
    GoogleApiClient client = app.activity.apiClient;
    app.unselect();
    assertNull(app.activity.apiClient);
    assertNull(app.activity.castDevice);
    assertFalse(client.isConnected());
    click(app.row(0).findViewById(R.id.fragment_myfeeds_row_cast));
    // After the disconnect, toggling a feed still calls sendCommand, but with no client it records
    // nothing.
    assertTrue(client.sent.isEmpty());
  }

  @Test
  public void everyEndOfTheConnectionDisconnects() {
    app.connect();
    // Each end of the connection below must clear apiClient, whatever the cause.
    app.activity.apiClient.castListener.onApplicationDisconnected(2005);
    assertNull(app.activity.apiClient);

    app.activity.connectApiClient();
    app.activity.apiClient.failedListener.onConnectionFailed(new ConnectionResult());
    assertNull(app.activity.apiClient);

    app.activity.connectApiClient();
    // A launch result with this status ends the connection as well.
    new SessionResultCallback(app.activity).onResult(() -> new Status(2004));
    assertNull(app.activity.apiClient);

    app.activity.connectApiClient();
    app.removeRoute();
    assertNull(app.activity.apiClient);
  }

  @Test
  public void aServerStateUpdatesTheFeedsAndThePlayer() {
    app.connect();
    int sent = app.sent().size();
    app.receive(STATE);
    // The receiver's feed list replaces the local one, keeps the placeholder row, and is stored.
    assertEquals(Arrays.asList("The World", ""), app.rowTitles());
    assertTrue(app.storedFeeds().contains("The World"));

    CastPlayerFragment player = (CastPlayerFragment) app.activity.getCastPlayerFragment();
    assertTrue(player.playToggle.isChecked());
    assertTrue(player.randomToggle.isChecked());
    assertEquals(3, player.autoChangeSpinner.getSelectedItemPosition());
    assertEquals(2, player.items.size());
    // Showing the player tab after the state was applied must not send the displayed values back.
    app.activity.setPlaybackPosition(1);
    idle();
    // the player shows the state without sending it back
    assertEquals(sent, app.sent().size());
  }

  @Test
  public void aStateForANewerAppShowsTheUpdateDialog() {
    app.connect();
    // A minimum of 2 is above the app's version code here, while 1 is not.
    app.receive(STATE.replace("\"minVersionAndroid\":1", "\"minVersionAndroid\":2"));
    // A state for a newer app leaves the local feeds as they were.
    assertEquals(Arrays.asList("NYT > World", ""), app.rowTitles());
    AlertDialog update = (AlertDialog) app.activity.updateDialog.getDialog();
    assertTrue(update.isShowing());

    click(update.getButton(AlertDialog.BUTTON_POSITIVE));
    Intent store = shadowOf(app.activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, store.getAction());
    assertEquals("market://details?id=com.bravenix.android.rsscast", store.getDataString());
    // The same dialog is still showing, so its other button can be pressed next.
    click(update.getButton(AlertDialog.BUTTON_NEGATIVE));
    assertTrue(app.activity.isFinishing());
  }

  /** ToastHelper reads System.currentTimeMillis(), which runs on Robolectric's clock in its package. */
  @Test
  @Config(instrumentedPackages = "com.bravenix.android.rsscast.ui")
  public void aNotificationIsToastedOnceWithinFiveSeconds() {
    app.connect();
    String notification = "{\"msgId\":\"cmd_client_show_notification\",\"msgData\":\"Feed not found\"}";
    app.receive(notification);
    assertEquals("Feed not found", ShadowToast.getTextOfLatestToast());
    assertEquals(Gravity.CENTER, ShadowToast.getLatestToast().getGravity());
    app.receive(notification);
    assertEquals(1, ShadowToast.shownToastCount());
    // 5001 ms passes the five-second window, so the same text is shown again; the repeat before it
    // was suppressed.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5001));
    app.receive(notification);
    assertEquals(2, ShadowToast.shownToastCount());
  }

  @Test
  public void unknownMalformedAndRepeatedMessagesChangeNothing() {
    app.connect();
    // An unknown message type shows nothing and throws nothing.
    app.receive("{\"msgId\":\"cmd_client_unknown\",\"msgData\":\"x\"}");
    assertEquals(0, ShadowToast.shownToastCount());
    try {
      // Truncated JSON makes receive throw, and the test expects that.
      app.receive("{\"msgId\":");
      fail();
    } catch (RuntimeException expected) {
    }
    String newer = STATE.replace("\"minVersionAndroid\":1", "\"minVersionAndroid\":2");
    app.receive(newer);
    UpdateDialogFragment update = app.activity.updateDialog;
    // A repeated newer state must neither replace the dialog nor add a second one.
    app.receive(newer);
    assertSame(update, app.activity.updateDialog);
    assertEquals(1, app.activity.getSupportFragmentManager().getFragments().stream()
            .filter(f -> f instanceof UpdateDialogFragment).count());
  }
}
