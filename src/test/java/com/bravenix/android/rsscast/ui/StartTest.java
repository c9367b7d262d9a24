/*
 * Starts MainActivity as the launcher would and writes what the first screen shows, as lines
 * tagged [tab], [row] and [menu], to standard output. It then asserts the Cast route selector, the
 * menu titles, the two tab labels, which fragment is visible and the exact row lines.
 */
package com.bravenix.android.rsscast.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.MediaRouteActionProvider;
import android.support.v7.view.menu.MenuBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bravenix.android.rsscast.R;
import com.google.android.gms.cast.CastMediaControlIntent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start, as the launcher starts it; it prints what the first screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

  @Test
  public void launcherStartsMainActivityWithBothTabs() throws Exception {
    // The launcher intent must name MainActivity; the activity is then built separately through a
    // new AppDriver.
    assertEquals(MainActivity.class.getName(), AppDriver.launchIntent().getComponent().getClassName());
    MainActivity activity = new AppDriver().activity;

    ActionBar actionBar = activity.getSupportActionBar();
    StringBuilder screen = new StringBuilder();
    for (int i = 0; i < actionBar.getTabCount(); i++) {
      screen.append("[tab] ").append(actionBar.getTabAt(i).getText())
              .append(i == actionBar.getSelectedNavigationIndex() ? " (selected)" : "").append('\n');
    }
    ListView list = (ListView) activity.findViewById(R.id.fragment_myfeed_list);
    for (int i = 0; i < list.getAdapter().getCount(); i++) {
      List<String> texts = new ArrayList<String>();
      // A null convertView makes the adapter inflate a fresh row, whose visible texts are
      // flattened in view order.
      appendTexts(list.getAdapter().getView(i, null, list), texts);
      screen.append("[row] ").append(TextUtils.join(" | ", texts)).append('\n');
    }
    // A standalone MenuBuilder lets onCreateOptionsMenu fill a real menu, so its items and action
    // providers can be inspected.
    MenuBuilder menu = new MenuBuilder(activity);
    activity.onCreateOptionsMenu(menu);
    for (int i = 0; i < menu.size(); i++) {
      screen.append("[menu] ").append(menu.getItem(i).getTitle()).append('\n');
    }
    // The print only serves whoever reads the test output; the assertions read the builder itself.
    System.out.print(screen);

    MediaRouteActionProvider cast =
            (MediaRouteActionProvider) MenuItemCompat.getActionProvider(menu.findItem(R.id.menu_cast));
    // The cast button's route selector must accept devices that can run the receiver app named by
    // R.string.app_id.
    assertTrue(cast.getRouteSelector().hasControlCategory(CastMediaControlIntent.categoryForCast(activity.getString(R.string.app_id))));
    assertEquals("Disclaimer", menu.findItem(R.id.menu_disclaimer).getTitle());

    assertEquals(2, actionBar.getTabCount());
    assertEquals("My feeds", actionBar.getTabAt(0).getText());
    assertEquals("Player", actionBar.getTabAt(1).getText());
    assertTrue(activity.getFeedsFragment().isVisible());
    assertTrue(activity.getCastPlayerFragment().isAdded());
    // The player fragment is already added but stays hidden until its tab is selected.
    assertFalse(activity.getCastPlayerFragment().isVisible());
    // The slice runs from the first [row] up to the first [menu]. A feed row with two texts is
    // joined as "NYT > World | ON", and an "Add" row follows.
    assertEquals("[row] NYT > World | ON\n[row] Add\n", screen.substring(screen.indexOf("[row]"), screen.indexOf("[menu]")));
  }

  /**
   * Walks the tree depth-first in child order and collects each non-empty TextView's text. An
   * INVISIBLE or GONE view is skipped along with its whole subtree. An empty TextView adds nothing
   * and is not searched further.
   */
  private static void appendTexts(View view, List<String> texts) {
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      texts.add(((TextView) view).getText().toString());
    } else if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        appendTexts(((ViewGroup) view).getChildAt(i), texts);
      }
    }
  }
}
