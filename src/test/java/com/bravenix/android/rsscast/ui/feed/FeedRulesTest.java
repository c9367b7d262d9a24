/*
 * Checks how Message writes and reads its JSON, and how FeedList adds, orders, removes and
 * persists feeds. The Robolectric application context serves as the store, so a new
 * FeedList(context) reads back what the first list saved.
 */
package com.bravenix.android.rsscast.ui.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The rules of the feed list and of the messages exchanged with the receiver.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedRulesTest {

  @Test
  public void messagesCarryTheirIdAndOnlyTheDataTheyHave() {
    // A message without data leaves msgData out.
    assertEquals("{\"msgId\":\"cmd_srv_controls_clear\"}",
            new Message(MessageType.SERVER_COMMAND_CONTROLS_CLEAR).toJson());
    // An empty list still writes msgData as [].
    assertEquals("{\"msgId\":\"cmd_srv_feed_add\",\"msgData\":[]}",
            new Message(MessageType.SERVER_COMMAND_FEED_ADD, Arrays.<Feed>asList()).toJson());
    Message notification = Message.fromJson("{\"msgId\":\"cmd_client_show_notification\",\"msgData\":\"hi\"}");
    assertEquals(MessageType.CLIENT_COMMAND_SHOW_NOTIFICATION, notification.getType());
    assertEquals("hi", notification.getData());
    // An unknown msgId gives a null type rather than a failure.
    assertNull(Message.fromJson("{\"msgId\":\"cmd_other\",\"msgData\":1}").getType());
    Message clear = Message.fromJson(new Message(MessageType.SERVER_COMMAND_CONTROLS_CLEAR).toJson());
    assertEquals(MessageType.SERVER_COMMAND_CONTROLS_CLEAR, clear.getType());
    // After a round trip, a message that had no data has null data.
    assertNull(clear.getData());
  }

  @Test
  public void theListStoresOnlyRealFeedsAndKeepsThePlaceholderLast() {
    Context context = RuntimeEnvironment.getApplication();
    FeedList list = new FeedList();
    // The placeholder is added with a plain add, and the test expects addFeed to keep it after
    // every real feed.
    list.add(new Feed(""));
    // The spaces are expected to be trimmed, so this id equals the one added again further down,
    // which must not make a second entry.
    Feed a = new Feed(" http://example.com/a.xml ");
    list.addFeed(a, context);
    list.addFeed(new Feed("http://example.com/b.xml"), context);
    list.addFeed(new Feed("http://example.com/a.xml"), context);
    assertEquals(Arrays.asList("http://example.com/a.xml", "http://example.com/b.xml", ""),
            Arrays.asList(list.get(0).getId(), list.get(1).getId(), list.get(2).getId()));

    // The change is made on the same object the list holds, so a feed loaded after the save must
    // be inactive too.
    a.setActive(false);
    list.removeFeed(new Feed("http://example.com/b.xml"), true, context);
    FeedList loaded = new FeedList(context);
    // Only a is reloaded: b was removed, and the placeholder is not stored.
    assertEquals(1, loaded.size());
    assertEquals(a, loaded.get(0));
    assertEquals(FeedState.PERSISTENT, loaded.get(0).getState());
    assertEquals(false, loaded.hasActiveFeeds());
  }
}
