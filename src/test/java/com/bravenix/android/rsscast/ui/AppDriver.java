/*
 * Robolectric helper that runs MainActivity as a user and a receiver would. It resets statics,
 * builds and starts the activity, then publishes a Cast route through a custom MediaRouteProvider
 * and selects it. Afterwards it reads the commands the client recorded and delivers receiver JSON
 * straight to the registered channel callback. Every step ends by idling the main looper, so
 * queued posts and fragment transactions finish before a test asserts.
 */
package com.bravenix.android.rsscast.ui;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.media.MediaRouteDescriptor;
import android.support.v7.media.MediaRouteProvider;
import android.support.v7.media.MediaRouteProviderDescriptor;
import android.support.v7.media.MediaRouter;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bravenix.android.rsscast.R;
import com.bravenix.android.rsscast.RSSCastApplication;
import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.CastMediaControlIntent;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Test helper: starts MainActivity and plays the Cast device, a media route that a provider
 * publishes and the user selects, then the receiver's messages on the registered channel.
 */
class AppDriver {
  final ActivityController<MainActivity> controller;
  final MainActivity activity;
  private MediaRouter.RouteInfo route;
  private MediaRouteProvider provider;

  /** Starts the app as the launcher does. */
  AppDriver() {
    this(launchIntent());
  }

  AppDriver(Intent intent) {
    // Statics must be cleared before the activity is built, because onCreate already calls
    // MediaRouter.getInstance.
    resetStatics();
    // setup() carries the activity through create, start and resume, and the menu is built too.
    controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
    activity = controller.get();
    // Runs the fragment commits and posts that were queued during startup.
    idle();
  }

  static Intent launchIntent() {
    Context context = RuntimeEnvironment.getApplication();
    // Uses the manifest's launcher entry, so the intent is the same one a home screen would send.
    return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
  }

  /**
   * The support MediaRouter's routes and the toasts' 5 s window live in statics that outlive a
   * test's Android environment; each test starts with them new, as each start of the app does.
   */
  static void resetStatics() {
    // With the global router cleared, the next getInstance builds a new one that holds no routes
    // from earlier tests.
    setStatic(MediaRouter.class, "sGlobal", null);
    // These -1 and null values clear ToastHelper's memory of the last shown toast.
    setStatic(ToastHelper.class, "lastShownTime", -1L);
    setStatic(ToastHelper.class, "lastShownId", -1);
    setStatic(ToastHelper.class, "lastShownText", null);
  }

  private static void setStatic(Class<?> type, String name, Object value) {
    try {
      Field field = type.getDeclaredField(name);
      // The fields are private, so access must be forced; a renamed field fails the test through
      // the AssertionError below.
      field.setAccessible(true);
      field.set(null, value);
    } catch (ReflectiveOperationException e) {
      throw new AssertionError(e);
    }
  }

  static void idle() {
    // Runs every task already queued on the main looper without advancing the clock.
    shadowOf(Looper.getMainLooper()).idle();
  }

  ListView feedList() {
    return (ListView) activity.findViewById(R.id.fragment_myfeed_list);
  }

  /** Row i of the feeds list, as the list shows it. */
  View row(int i) {
    // getChildAt counts only the rows that are laid out, so a row that is not on screen fails the
    // assertion instead of returning null.
    View row = feedList().getChildAt(i);
    assertNotNull("row " + i + " is not shown", row);
    return row;
  }

  /** The title (or URL) of each feed row; the placeholder row shows "". */
  List<String> rowTitles() {
    List<String> titles = new ArrayList<String>();
    // The adapter count includes the placeholder row at the end.
    for (int i = 0; i < feedList().getAdapter().getCount(); i++) {
      titles.add(((TextView) row(i).findViewById(R.id.fragment_myfeeds_row_text)).getText().toString());
    }
    return titles;
  }

  /** The user clicks the view, then the app settles. */
  static void click(View view) {
    view.performClick();
    idle();
  }

  /** The dialog on top, with its URL field filled in when it has one; it must be showing. */
  static AlertDialog dialog(String url) {
    // Only the most recently created AlertDialog is checked, so callers must act on dialogs in the
    // order the app opens them.
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    assertTrue(dialog.isShowing());
    if (url != null) {
      urlField(dialog).setText(url);
    }
    return dialog;
  }

  /** The URL field of the add or edit dialog. */
  static EditText urlField(AlertDialog dialog) {
    return (EditText) dialog.findViewById(R.id.dialog_feed_create_and_update_et_url);
  }

  static void clickButton(AlertDialog dialog, int which) {
    click(dialog.getButton(which));
  }

  static void clickItem(AlertDialog dialog, int index) {
    shadowOf(dialog).clickOnItem(index);
    idle();
  }

  /** The feeds as the app stored them. */
  String storedFeeds() {
    return RSSCastApplication.from(activity).getConfigPrefs().getString("myfeeds", "");
  }

  /** The user selects the Cast device in the cast button's dialog. */
  AppDriver connect() {
    Bundle extras = new Bundle();
    // This id becomes castDevice.id, which CastTest checks as "living-room".
    extras.putString(CastDevice.EXTRA_ID, "living-room");
    IntentFilter filter = new IntentFilter();
    // The category matches the activity's selector; without it the route would not be offered or
    // selected.
    filter.addCategory(CastMediaControlIntent.categoryForCast(activity.getString(R.string.app_id)));
    // An empty anonymous subclass is enough, because the route only has to be published.
    provider = new MediaRouteProvider(activity) {};
    provider.setDescriptor(new MediaRouteProviderDescriptor.Builder()
            .addRoute(new MediaRouteDescriptor.Builder("living-room", "Living room")
                    .addControlFilter(filter).setEnabled(true).setExtras(extras).build())
            .build());
    MediaRouter router = MediaRouter.getInstance(activity);
    router.addProvider(provider);
    idle();
    // The route just published is taken as the last in the router's list.
    route = router.getRoutes().get(router.getRoutes().size() - 1);
    // Selecting the route reaches the activity's route callback, which starts the connection.
    route.select();
    idle();
    return this;
  }

  /** The device goes away. */
  void removeRoute() {
    // A null descriptor withdraws every route of the provider, as if the device disappeared.
    provider.setDescriptor(null);
    idle();
  }

  /** The user disconnects in the cast button's dialog. */
  void unselect() {
    MediaRouter.getInstance(activity).unselect(MediaRouter.UNSELECT_REASON_DISCONNECTED);
    idle();
  }

  /** The commands sent to the receiver so far. */
  List<String> sent() {
    List<String> texts = new ArrayList<String>();
    // Each recorded entry is an array whose index 1 holds the JSON text.
    for (String[] message : activity.apiClient.sent) {
      texts.add(message[1]);
    }
    return texts;
  }

  /** The receiver sends a message on the app's channel. */
  void receive(String json) {
    String namespace = activity.getString(R.string.namespace);
    // The callback registered for the app's namespace is called directly, the same way a receiver
    // message would arrive.
    activity.apiClient.callbacks.get(namespace).onMessageReceived(activity.castDevice, namespace, json);
    idle();
  }

  void close() {
    // The route is unselected first, so the activity disconnects before it is torn down.
    if (route != null && route.isSelected()) {
      unselect();
    }
    controller.pause().stop().destroy();
  }
}
