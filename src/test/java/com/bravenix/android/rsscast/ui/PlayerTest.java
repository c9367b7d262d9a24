/*
 * Drives the Player tab through AppDriver and checks what it does: the JSON commands it sends to
 * the receiver, the toasts it shows and the links it opens. Before each test the app is connected,
 * the second tab is selected and the client's sent list is emptied, so app.sent() holds only the
 * test's own commands. After each test, stop closes the app. The swipe helper replays a short
 * touch gesture on the fragment's root view. The toast helper turns a string resource into the
 * text that ShadowToast reports.
 */
package com.bravenix.android.rsscast.ui;

import static com.bravenix.android.rsscast.ui.AppDriver.click;
import static com.bravenix.android.rsscast.ui.AppDriver.clickItem;
import static com.bravenix.android.rsscast.ui.AppDriver.dialog;
import static com.bravenix.android.rsscast.ui.AppDriver.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.bravenix.android.rsscast.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The Player tab: the remote's controls, swipes and the read list.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
  private AppDriver app;
  private CastPlayerFragment player;

  @Before
  public void start() {
    app = new AppDriver().connect();
    // Tab index 1 is the Player tab, as StartTest asserts; idle runs the main-looper work queued
    // by the switch before the fragment is read.
    app.activity.getSupportActionBar().getTabAt(1).select();
    idle();
    player = (CastPlayerFragment) app.activity.getCastPlayerFragment();
    // Drops anything sent while connecting and switching tabs, so each assertion starts from an
    // empty log.
    app.activity.apiClient.sent.clear();
  }

  @After
  public void stop() {
    app.close();
  }

  private void swipe(float x1, float y1, float x2, float y2) {
    View area = player.getView();
    // All three events share down time t, and the move passes the midpoint 10 ms later. For
    // example, (x, 500) to (x, 300) moves through (x, 400) and ends at t+20.
    long t = SystemClock.uptimeMillis();
    area.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
    area.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (x1 + x2) / 2, (y1 + y2) / 2, 0));
    area.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x2, y2, 0));
    // Runs any work the gesture posted, such as a toast or a send, before the caller asserts.
    idle();
  }

  private String toast(int resId) {
    // Tests compare the toast's text, so the resource id is resolved against the application's
    // strings.
    return RuntimeEnvironment.getApplication().getString(resId);
  }

  @Test
  public void eachControlSendsItsCommand() {
    click(player.playToggle);
    click(player.randomToggle);
    // Position 2 is expected to go out as msgData 30 in the automatic-change command.
    player.autoChangeSpinner.setSelection(2);
    idle();
    click(player.getView().findViewById(R.id.fragment_castplayer_button_next));
    click(player.getView().findViewById(R.id.fragment_castplayer_button_previous));
    click(player.getView().findViewById(R.id.fragment_castplayer_button_clear));
    // The second click turns play back off, so the last expected command carries false.
    click(player.playToggle);
    // Robolectric's spinner reports one selection both at once and at its next layout
    assertEquals(Arrays.asList(
            "{\"msgId\":\"cmd_srv_controls_config_play\",\"msgData\":true}",
            "{\"msgId\":\"cmd_srv_config_random\",\"msgData\":true}",
            "{\"msgId\":\"cmd_srv_config_automatic_change\",\"msgData\":30}",
            "{\"msgId\":\"cmd_srv_controls_element_next\"}",
            "{\"msgId\":\"cmd_srv_controls_element_previous\"}",
            "{\"msgId\":\"cmd_srv_controls_clear\"}",
            "{\"msgId\":\"cmd_srv_controls_config_play\",\"msgData\":false}"),
            new ArrayList<String>(new LinkedHashSet<String>(app.sent())));
  }

  @Test
  public void swipesOnThePlayerSendCommands() {
    // Random is turned on first, so that the upward swipe has something to turn off; the clear
    // then drops that click's command.
    click(player.randomToggle);
    app.activity.apiClient.sent.clear();
    // the touches start in the player's own padding, outside its buttons
    float right = player.getView().getWidth() - 5;
    float bottom = player.getView().getHeight() - 5;
    // An upward 200 px swipe is expected to uncheck random, send random false and show the
    // deactivated toast.
    swipe(right, bottom, right, bottom - 200);
    assertFalse(player.randomToggle.isChecked());
    assertEquals(toast(R.string.fragment_castplayer_tost_random_deactivated), ShadowToast.getTextOfLatestToast());
    swipe(right, bottom - 200, right, bottom);
    swipe(right, bottom, right - 200, bottom);
    swipe(5, bottom, 205, bottom);
    // too short
    swipe(right, bottom, right, bottom - 100);
    assertEquals(Arrays.asList(
            "{\"msgId\":\"cmd_srv_config_random\",\"msgData\":false}",
            "{\"msgId\":\"cmd_srv_controls_feed_next\"}",
            "{\"msgId\":\"cmd_srv_controls_feed_previous\"}",
            "{\"msgId\":\"cmd_srv_controls_element_next\"}",
            "{\"msgId\":\"cmd_srv_controls_element_previous\"}"), app.sent());
    // The count of 1 means the swipe at the start made the only toast; none of the other swipes
    // may show one.
    assertEquals(1, ShadowToast.shownToastCount());
  }

  @Test
  public void theReadListOpensAnElementsLink() {
    View read = player.getView().findViewById(R.id.fragment_castplayer_button_read);
    // With no state received yet there is no element to list, so a toast is expected and no dialog
    // is built.
    click(read);
    assertEquals(toast(R.string.fragment_castplayer_tost_read_noelement), ShadowToast.getTextOfLatestToast());
    assertNull(player.elementListDialog);

    app.receive(CastTest.STATE);
    click(read);
    clickItem(dialog(null), 0);
    Intent link = shadowOf(app.activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, link.getAction());
    assertEquals("http://example.com/1", link.getDataString());
    // An item without a link gives the no-link toast and starts no activity.
    clickItem(dialog(null), 1);
    assertEquals(toast(R.string.fragment_castplayer_toast_nolink), ShadowToast.getTextOfLatestToast());
    assertNull(shadowOf(app.activity).getNextStartedActivity());

    // a relative link, which no app opens, is no link either (its toast falls in the 5 s window)
    shadowOf(app.activity.getApplication()).checkActivities(true);
    app.receive(CastTest.STATE.replace("http://example.com/1", "example.com/1"));
    click(read);
    clickItem(dialog(null), 0);
    assertNull(shadowOf(app.activity).getNextStartedActivity());
  }

  @Test
  public void aUserChangeAfterTheRefreshIsSent() {
    app.receive(CastTest.STATE);
    // Moves the paused main looper's clock on by one second, so work posted when the state arrived
    // runs before the click.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    click(player.randomToggle);
    // The click sends false, so the received state must have left random checked.
    assertEquals(Arrays.asList("{\"msgId\":\"cmd_srv_config_random\",\"msgData\":false}"), app.sent());
  }
}
