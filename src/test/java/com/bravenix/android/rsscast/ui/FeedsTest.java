/*
 * Robolectric tests of the My feeds tab. Through the list rows and the add, edit and error
 * dialogs, they check what is stored in the "myfeeds" preference and which add and remove commands
 * reach the receiver. They also cover restart and rotation, a feed URL handed in by another app,
 * unreadable stored data, and the delayed switch to the player after a feed is activated. Dialogs
 * are handled in the order the app opens them, because AppDriver.dialog sees only the latest one.
 */
package com.bravenix.android.rsscast.ui;

import static com.bravenix.android.rsscast.ui.AppDriver.click;
import static com.bravenix.android.rsscast.ui.AppDriver.clickButton;
import static com.bravenix.android.rsscast.ui.AppDriver.clickItem;
import static com.bravenix.android.rsscast.ui.AppDriver.dialog;
import static com.bravenix.android.rsscast.ui.AppDriver.urlField;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.bravenix.android.rsscast.R;
import com.bravenix.android.rsscast.RSSCastApplication;

import java.time.Duration;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The My feeds tab: the stored list, adding, editing, deleting and toggling feeds.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedsTest {
  /**
   * The default feed the app lists on first start; it is used here as a duplicate and as the entry
   * to edit.
   */
  private static final String NYT = "http://www.nytimes.com/services/xml/rss/nyt/International.xml";
  private AppDriver app;

  @Before
  public void start() {
    app = new AppDriver();
  }

  @After
  public void stop() {
    app.close();
  }

  private AlertDialog openAddDialog() {
    // The last row is always the placeholder, and its add button opens the add dialog.
    click(app.row(app.feedList().getCount() - 1).findViewById(R.id.fragment_myfeeds_row_add));
    return dialog(null);
  }

  @Test
  public void feedsStoredBeforeARestartAreListedAfterIt() {
    // First start: the default feed plus the placeholder, whose title is empty.
    assertEquals(Arrays.asList("NYT > World", ""), app.rowTitles());
    click(app.row(0).findViewById(R.id.fragment_myfeeds_row_text));
    // Item 1 of the row's menu deletes the feed.
    clickItem(dialog(null), 1);
    AlertDialog add = openAddDialog();
    // Fills the URL field of the latest dialog, which is the add dialog opened just above.
    dialog("http://example.com/a.xml");
    clickButton(add, AlertDialog.BUTTON_POSITIVE);
    app.close();

    // The preferences belong to the same test application, so they survive the close and are read
    // on the new start.
    app = new AppDriver();
    // the default feed comes on the very first start only
    assertEquals(Arrays.asList("http://example.com/a.xml", ""), app.rowTitles());
  }

  @Test
  public void aValidUrlIsAddedSavedAndSent() {
    app.connect();
    // The commands sent when connecting are cleared, so only this test's commands are counted.
    app.activity.apiClient.sent.clear();
    // the placeholder row's title opens the add dialog too
    click(app.row(1).findViewById(R.id.fragment_myfeeds_row_text));
    // Cancel closes the dialog without adding anything.
    clickButton(dialog(null), AlertDialog.BUTTON_NEGATIVE);
    AlertDialog add = openAddDialog();
    dialog("http://example.com/b.xml");
    clickButton(add, AlertDialog.BUTTON_POSITIVE);

    assertEquals(Arrays.asList("NYT > World", "http://example.com/b.xml", ""), app.rowTitles());
    // The stored JSON escapes slashes, so the check uses \/.
    assertTrue(app.storedFeeds().contains("example.com\\/b.xml"));
    // Exactly one add is sent, carrying only the new feed.
    assertEquals(1, app.sent().size());
    assertTrue(app.sent().get(0).startsWith("{\"msgId\":\"cmd_srv_feed_add\",\"msgData\":[{\"id\":\"http:\\/\\/example.com\\/b.xml\""));
  }

  @Test
  public void anInvalidOrDuplicateUrlIsRejectedAndTheDialogReopens() {
    AlertDialog add = openAddDialog();
    dialog("not a url");
    clickButton(add, AlertDialog.BUTTON_POSITIVE);
    // An invalid URL leaves the add dialog and opens an error dialog with the illegal-URL title.
    AlertDialog error = dialog(null);
    assertEquals(RuntimeEnvironment.getApplication().getString(
            R.string.fragment_myfeeds_dialog_illegalurl_title), shadowOf(error).getTitle());
    // Confirming the error reopens the add dialog with the rejected text still in it.
    clickButton(error, AlertDialog.BUTTON_POSITIVE);
    EditText url = urlField(dialog(null));
    assertEquals("not a url", url.getText().toString());

    // A URL that is already listed is rejected with a different title.
    url.setText(NYT);
    clickButton(dialog(null), AlertDialog.BUTTON_POSITIVE);
    AlertDialog existing = dialog(null);
    assertEquals(RuntimeEnvironment.getApplication().getString(
            R.string.fragment_myfeeds_dialog_feed_existing), shadowOf(existing).getTitle());
    clickButton(existing, AlertDialog.BUTTON_POSITIVE);
    assertEquals(NYT, urlField(dialog(null)).getText().toString());
    assertEquals(Arrays.asList("NYT > World", ""), app.rowTitles());

    // rejected again, then rotated: the message is shown again
    clickButton(dialog(null), AlertDialog.BUTTON_POSITIVE);
    // The activity is rebuilt while the error shows, and the same message must appear again.
    app.controller.recreate();
    AppDriver.idle();
    assertEquals(RuntimeEnvironment.getApplication().getString(
            R.string.fragment_myfeeds_dialog_feed_existing), shadowOf(dialog(null)).getTitle());
    clickButton(dialog(null), AlertDialog.BUTTON_POSITIVE);
    // After the last confirmation no dialog is left showing.
    assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
  }

  @Test
  public void editingAFeedReplacesItOnTheReceiver() {
    app.connect();
    app.activity.apiClient.sent.clear();
    click(app.row(0).findViewById(R.id.fragment_myfeeds_row_text));
    // Item 0 of the row's menu opens the edit dialog, filled with the feed's URL.
    clickItem(dialog(null), 0);
    AlertDialog edit = dialog(null);
    assertEquals(NYT, urlField(edit).getText().toString());
    dialog("nope");
    clickButton(edit, AlertDialog.BUTTON_POSITIVE);
    clickButton(dialog(null), AlertDialog.BUTTON_POSITIVE);
    edit = dialog(null);
    assertEquals("nope", urlField(edit).getText().toString());
    // A rejected edit sends nothing and keeps the typed text for another try.
    assertTrue(app.sent().isEmpty());

    dialog("http://example.com/c.xml");
    clickButton(edit, AlertDialog.BUTTON_POSITIVE);
    // A valid edit is sent as a remove of the old feed followed by an add of the new one.
    assertEquals(2, app.sent().size());
    assertTrue(app.sent().get(0).startsWith("{\"msgId\":\"cmd_srv_feed_remove\",\"msgData\":[{\"id\":\"http:\\/\\/www.nytimes.com"));
    assertTrue(app.sent().get(1).startsWith("{\"msgId\":\"cmd_srv_feed_add\",\"msgData\":[{\"id\":\"http:\\/\\/example.com\\/c.xml\""));
    assertEquals(Arrays.asList("http://example.com/c.xml", ""), app.rowTitles());
    assertTrue(app.storedFeeds().contains("example.com\\/c.xml"));
    assertFalse(app.storedFeeds().contains("nytimes"));
  }

  @Test
  public void deletingAFeedRemovesItEverywhere() {
    app.connect();
    app.activity.apiClient.sent.clear();
    click(app.row(0).findViewById(R.id.fragment_myfeeds_row_text));
    clickItem(dialog(null), 1);
    assertEquals(1, app.sent().size());
    assertTrue(app.sent().get(0).startsWith("{\"msgId\":\"cmd_srv_feed_remove\""));
    assertEquals(Arrays.asList(""), app.rowTitles());
    // With every feed deleted, the stored value is an empty JSON array.
    assertEquals("[]", app.storedFeeds());
  }

  @Test
  public void togglingAFeedSendsItSavesItAndShowsThePlayer() {
    app.connect();
    app.activity.apiClient.sent.clear();
    // The cast button of an active feed deactivates it, which sends a remove.
    click(app.row(0).findViewById(R.id.fragment_myfeeds_row_cast));
    assertTrue(app.sent().get(0).startsWith("{\"msgId\":\"cmd_srv_feed_remove\""));
    assertTrue(app.storedFeeds().contains("\"active\":false"));
    // The 250 ms wait covers the delayed tab switch, which must not happen here.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
    // the placeholder row is no active feed: with none active the tab stays
    assertEquals(0, app.activity.getSupportActionBar().getSelectedNavigationIndex());

    click(app.row(0).findViewById(R.id.fragment_myfeeds_row_cast));
    assertTrue(app.sent().get(1).startsWith("{\"msgId\":\"cmd_srv_feed_add\""));
    assertTrue(app.storedFeeds().contains("\"active\":true"));
    // After reactivating, the switch to the player comes at exactly 250 ms: not at 249, but one
    // millisecond later.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(249));
    assertEquals(0, app.activity.getSupportActionBar().getSelectedNavigationIndex());
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
    assertEquals(1, app.activity.getSupportActionBar().getSelectedNavigationIndex());
    assertTrue(app.activity.getCastPlayerFragment().isVisible());
    assertFalse(app.activity.getFeedsFragment().isVisible());
  }

  @Test
  public void aFeedUrlFromAnotherAppOpensTheFilledAddDialog() {
    app.close();
    Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/news/feed.xml"));
    // The manifest's view filter sends such a link to MainActivity.
    assertEquals(MainActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
            .resolveActivity(view, 0).activityInfo.name);
    app = new AppDriver(view);
    assertEquals("https://example.com/news/feed.xml", urlField(dialog(null)).getText().toString());
    clickButton(dialog(null), AlertDialog.BUTTON_NEGATIVE);
    app.close();

    // a URL without a path is no feed
    app = new AppDriver(new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com")));
    // No dialog fragment under this tag is added when the link has no path.
    assertTrue(app.activity.getSupportFragmentManager().findFragmentByTag("customDialogFragment") == null);
  }

  @Test
  public void storedFeedsThatCannotBeReadAreReported() {
    app.close();
    // Truncated JSON in the preference makes loading fail on the next start.
    RSSCastApplication.from(RuntimeEnvironment.getApplication()).getConfigPrefs().edit()
            .putString("myfeeds", "[{\"id\":").commit();
    app = new AppDriver();
    assertEquals(RuntimeEnvironment.getApplication().getString(R.string.fragment_myfeeds_toast_loadfailed),
            ShadowToast.getTextOfLatestToast());
    // After a failed load only the placeholder row is shown.
    assertEquals(Arrays.asList(""), app.rowTitles());
  }

  @Test
  public void theDirectionIsStoredAndAChangeOfItAloneIsSent() {
    app.connect();
    AlertDialog add = openAddDialog();
    dialog("http://example.com/d.xml");
    ((RadioGroup) add.findViewById(R.id.dialog_feed_create_and_update_rg_direction))
            .check(R.id.dialog_feed_create_and_update_rb_direction_rtl);
    clickButton(add, AlertDialog.BUTTON_POSITIVE);
    // The stored entry records the chosen direction next to the active flag.
    assertTrue(app.storedFeeds().contains("d.xml\",\"active\":true,\"rtl\":true"));
    app.activity.apiClient.sent.clear();

    click(app.row(1).findViewById(R.id.fragment_myfeeds_row_text));
    clickItem(dialog(null), 0);
    // Saving an edit with nothing changed sends no command.
    clickButton(dialog(null), AlertDialog.BUTTON_POSITIVE);
    // unchanged: nothing is sent
    assertTrue(app.sent().isEmpty());
    click(app.row(1).findViewById(R.id.fragment_myfeeds_row_text));
    clickItem(dialog(null), 0);
    AlertDialog edit = dialog(null);
    // The edit dialog opens with the stored direction already checked.
    assertEquals(R.id.dialog_feed_create_and_update_rb_direction_rtl, ((RadioGroup) edit
            .findViewById(R.id.dialog_feed_create_and_update_rg_direction)).getCheckedRadioButtonId());
    ((RadioGroup) edit.findViewById(R.id.dialog_feed_create_and_update_rg_direction))
            .check(R.id.dialog_feed_create_and_update_rb_direction_ltr);
    clickButton(edit, AlertDialog.BUTTON_POSITIVE);
    // A change of direction alone still sends two commands, as a URL edit does; the second carries
    // the new direction.
    assertEquals(2, app.sent().size());
    assertTrue(app.sent().get(1).endsWith("\"rtl\":false}]}"));
    assertTrue(app.storedFeeds().contains("d.xml\",\"active\":true,\"rtl\":false"));
  }
}
