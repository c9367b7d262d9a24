/*
 * Main screen activity that owns the Cast link. While started, the support MediaRouter scans for
 * devices matching the receiver's app id. connectApiClient builds a GoogleApiClient for
 * castDevice; onConnected launches the receiver app, and commands go out as JSON on the namespace
 * of the CastMessageListener channel. Both tab fragments are added once under their class names
 * and switched by show and hide, so they keep their state across tab changes. Other classes drive
 * it through ControlCallback: sending commands, requesting state, switching tabs and showing
 * toasts.
 */
package com.bravenix.android.rsscast.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.app.MediaRouteActionProvider;
import android.support.v7.media.MediaRouteSelector;
import android.support.v7.media.MediaRouter;
import android.view.Menu;
import android.view.MenuItem;

import com.bravenix.android.rsscast.R;
import com.bravenix.android.rsscast.ui.feed.AppState;
import com.bravenix.android.rsscast.ui.feed.Message;
import com.bravenix.android.rsscast.ui.feed.MessageType;
import com.google.android.gms.cast.Cast;
import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.CastMediaControlIntent;
import com.google.android.gms.common.api.GoogleApiClient;

/**
 * The app's screen: the My feeds and Player tabs, the cast button and the disclaimer. It holds the
 * connection to the Cast device and sends the commands of both tabs.
 */
public class MainActivity extends ActionBarActivity
        implements ControlCallback, ActionBar.TabListener, GoogleApiClient.ConnectionCallbacks {

  public static final String logTag = MainActivity.class.getSimpleName();

  /**
   * The receiver's last state and the update dialog shown for it, if any.
   */
  AppState serverStatus = null;
  UpdateDialogFragment updateDialog = null;

  CastDevice castDevice = null;
  GoogleApiClient apiClient = null;
  CastMessageListener channel = null;

  private MediaRouter mediaRouter;
  private MediaRouteSelector mediaRouteSelector;
  private RouteCallback routeCallback;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The channel is made before any connection, so sendCommand can read its namespace once the
    // client connects.
    channel = new CastMessageListener(this);
    mediaRouter = MediaRouter.getInstance(getApplicationContext());
    // Only routes that support this receiver's app id pass the selector, so the cast button lists
    // only those devices.
    mediaRouteSelector = new MediaRouteSelector.Builder()
            .addControlCategory(CastMediaControlIntent.categoryForCast(getString(R.string.app_id)))
            .build();
    routeCallback = new RouteCallback(this);

    // each tab's fragment is added once; the tabs show and hide them
    Fragment feeds = getFeedsFragment();
    Fragment player = getCastPlayerFragment();
    // Only feeds is checked, because both fragments are always added in the same transaction.
    if (feeds == null) {
      feeds = new MyFeedsFragment();
      player = new CastPlayerFragment();
      getSupportFragmentManager().beginTransaction()
              .add(android.R.id.content, feeds, MyFeedsFragment.class.getSimpleName())
              .add(android.R.id.content, player, CastPlayerFragment.class.getSimpleName())
              .hide(player)
              .commit();
    }

    ActionBar actionBar = getSupportActionBar();
    actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
    // Each tab carries its fragment as its tag, which the tab listener methods cast back to show
    // or hide it.
    actionBar.addTab(actionBar.newTab().setText(R.string.tab_myfeeds).setTag(feeds).setTabListener(this));
    actionBar.addTab(actionBar.newTab().setText(R.string.tab_player).setTag(player).setTabListener(this));
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    super.onCreateOptionsMenu(menu);
    getMenuInflater().inflate(R.menu.main, menu);
    MediaRouteActionProvider provider = (MediaRouteActionProvider) MenuItemCompat.getActionProvider(
            menu.findItem(R.id.menu_cast));
    // The menu is inflated after onCreate, so the selector already exists here.
    provider.setRouteSelector(mediaRouteSelector);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == R.id.menu_disclaimer) {
      getSupportFragmentManager().beginTransaction()
              .add(android.R.id.content, new DisclaimerFragment())
              .addToBackStack(null)
              .commit();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  protected void onStart() {
    super.onStart();
    // Active scanning runs only between onStart and onStop, and onStop removes this same callback.
    mediaRouter.addCallback(mediaRouteSelector, routeCallback,
            MediaRouter.CALLBACK_FLAG_PERFORM_ACTIVE_SCAN);
  }

  @Override
  protected void onStop() {
    mediaRouter.removeCallback(routeCallback);
    super.onStop();
  }

  @Override
  public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
    ft.show((Fragment) tab.getTag());
  }

  @Override
  public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
    ft.hide((Fragment) tab.getTag());
  }

  @Override
  public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
  }

  Fragment getFeedsFragment() {
    return getSupportFragmentManager().findFragmentByTag(MyFeedsFragment.class.getSimpleName());
  }

  Fragment getCastPlayerFragment() {
    return getSupportFragmentManager().findFragmentByTag(CastPlayerFragment.class.getSimpleName());
  }

  /**
   * Connects to the selected Cast device; once connected, the receiver app is launched.
   */
  void connectApiClient() {
    // A new client is built on each call, bound to the current castDevice. The DisconnectCallback
    // and ConnectionFailedListener also hold this activity.
    apiClient = new GoogleApiClient.Builder(this)
            .addApi(Cast.API, Cast.CastOptions.builder(castDevice, new DisconnectCallback(this)).build())
            .addConnectionCallbacks(this)
            .addOnConnectionFailedListener(new ConnectionFailedListener(this))
            .build();
    apiClient.connect();
  }

  /**
   * Connected: launches the receiver app; SessionResultCallback takes the result.
   */
  @Override
  public void onConnected(Bundle connectionHint) {
    // The launch result arrives later through the callback, not through this method.
    Cast.CastApi.launchApplication(apiClient, getString(R.string.app_id))
            .setResultCallback(new SessionResultCallback(this));
  }

  void disconnectApiClient() {
    // Repeat calls do nothing once the field is null. Clearing it is what sendCommand tests, so
    // commands stop after a disconnect.
    if (apiClient != null) {
      apiClient.disconnect();
      apiClient = null;
    }
  }

  @Override
  public void sendCommand(final Message message) {
    // With no client or no connection the message is dropped without notice; SendResultCallback
    // handles only sends that were actually made.
    if (apiClient != null && apiClient.isConnected()) {
      Cast.CastApi.sendMessage(apiClient, channel.getNamespace(), message.toJson())
              .setResultCallback(new SendResultCallback(this));
    }
  }

  @Override
  public void setPlaybackPosition(final int position) {
    // The position is a tab index: 0 is My feeds and 1 is Player, in the order they were added.
    getSupportActionBar().setSelectedNavigationItem(position);
  }

  @Override
  public void refreshState() {
    // The message has a type and no data; the receiver's reply comes back through the channel.
    sendCommand(new Message(MessageType.SERVER_COMMAND_REQUEST_SERVER_STATE));
  }

  @Override
  public void showToast(final int resId) {
    new ToastHelper(resId).show(this);
  }

  public void showToast(final String text) {
    new ToastHelper(text).show(this);
  }
}
