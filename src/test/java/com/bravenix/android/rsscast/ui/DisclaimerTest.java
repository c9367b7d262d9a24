/*
 * Checks the disclaimer menu item. The page is loaded into a WebView fragment over the tabs with
 * its %content% placeholder filled, and the action bar is in standard mode while it shows. Back
 * removes it and restores the tabs with the feeds visible.
 */
package com.bravenix.android.rsscast.ui;

import static com.bravenix.android.rsscast.ui.AppDriver.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.app.ActionBar;
import android.webkit.WebView;

import com.bravenix.android.rsscast.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DisclaimerTest {

  @Test
  public void theMenuShowsTheDisclaimerAndBackReturnsToTheTabs() {
    AppDriver app = new AppDriver();
    shadowOf(app.activity).clickMenuItem(R.id.menu_disclaimer);
    idle();
    // The disclaimer was added last to the content container, so it is what findFragmentById
    // returns.
    DisclaimerFragment disclaimer = (DisclaimerFragment) app.activity.getSupportFragmentManager()
            .findFragmentById(android.R.id.content);
    String page = shadowOf((WebView) disclaimer.getView()).getLastLoadDataWithBaseURL().data;
    assertTrue(page.contains("<body>\n<h1>Disclaimer</h1>"));
    // The template marker must be replaced before the page is loaded.
    assertFalse(page.contains("%content%"));
    assertEquals(ActionBar.NAVIGATION_MODE_STANDARD, app.activity.getSupportActionBar().getNavigationMode());
    assertFalse(app.activity.getFeedsFragment().isVisible());

    // The back stack entry from the menu item is popped here.
    app.activity.onBackPressed();
    idle();
    assertEquals(ActionBar.NAVIGATION_MODE_TABS, app.activity.getSupportActionBar().getNavigationMode());
    assertTrue(app.activity.getFeedsFragment().isVisible());
    assertFalse(disclaimer.isAdded());
    app.close();
  }
}
