package com.bravenix.android.rsscast.ui;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.media.MediaRouteDescriptor;
import android.support.v7.media.MediaRouteProvider;
import android.support.v7.media.MediaRouteProviderDescriptor;
import android.support.v7.media.MediaRouter;
import android.widget.ListView;

import com.bravenix.android.rsscast.R;
import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.d;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Test helper: starts MainActivity and plays the Cast device, a media route that a provider
 * publishes and the user selects, then the receiver's messages on the registered channel.
 */
class AppDriver {
  final ActivityController<MainActivity> controller;
  final MainActivity activity;
  private MediaRouter.RouteInfo route;

  /** Starts the app as the launcher does. */
  AppDriver() {
    this(launchIntent());
  }

  AppDriver(Intent intent) {
    resetMediaRouter();
    controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
    activity = controller.get();
    idle();
  }

  static Intent launchIntent() {
    Context context = RuntimeEnvironment.getApplication();
    return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
  }

  /**
   * The support MediaRouter keeps its routes in a static that outlives the test's Android
   * environment; each test starts with a new one, as each start of the app does.
   */
  static void resetMediaRouter() {
    try {
      Field global = MediaRouter.class.getDeclaredField("sGlobal");
      global.setAccessible(true);
      global.set(null, null);
    } catch (ReflectiveOperationException e) {
      throw new AssertionError(e);
    }
  }

  static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  ListView feedList() {
    return (ListView) activity.findViewById(R.id.fragment_myfeed_list);
  }

  /** The user selects the Cast device in the cast button's dialog. */
  AppDriver connect() {
    Bundle extras = new Bundle();
    extras.putString(CastDevice.EXTRA_ID, "living-room");
    IntentFilter filter = new IntentFilter();
    filter.addCategory(d.a(activity.getString(R.string.app_id)));
    MediaRouteProvider provider = new MediaRouteProvider(activity) {};
    provider.setDescriptor(new MediaRouteProviderDescriptor.Builder()
            .addRoute(new MediaRouteDescriptor.Builder("living-room", "Living room")
                    .addControlFilter(filter).setEnabled(true).setExtras(extras).build())
            .build());
    MediaRouter router = MediaRouter.getInstance(activity);
    router.addProvider(provider);
    idle();
    route = router.getRoutes().get(router.getRoutes().size() - 1);
    route.select();
    idle();
    return this;
  }

  /** The user disconnects in the cast button's dialog. */
  void unselect() {
    MediaRouter.getInstance(activity).unselect(MediaRouter.UNSELECT_REASON_DISCONNECTED);
    idle();
  }

  /** The commands sent to the receiver so far. */
  List<String> sent() {
    List<String> texts = new ArrayList<String>();
    for (String[] message : activity.apiClient.sent) {
      texts.add(message[1]);
    }
    return texts;
  }

  /** The receiver sends a message on the app's channel. */
  void receive(String json) {
    String namespace = activity.getString(R.string.namespace);
    activity.apiClient.callbacks.get(namespace).a(activity.castDevice, namespace, json);
    idle();
  }

  void close() {
    if (route != null && route.isSelected()) {
      unselect();
    }
    controller.pause().stop().destroy();
  }
}
