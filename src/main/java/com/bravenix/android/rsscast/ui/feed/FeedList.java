/*
 * An ArrayList of feeds that stores itself as a JSON array string under the key myfeeds in the
 * application's config preferences. Loading marks each feed PERSISTENT. Saving skips EMPTY feeds
 * and then marks the rest PERSISTENT, so TRANSIENT means added but not yet written. Any failure
 * while loading or saving is wrapped in AppException.
 */
package com.bravenix.android.rsscast.ui.feed;

import android.content.Context;
import android.content.SharedPreferences;

import com.bravenix.android.rsscast.RSSCastApplication;
import com.bravenix.android.rsscast.connectivity.AppUtils;
import com.bravenix.android.rsscast.error.AppException;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FeedList extends ArrayList<Feed> {
    
    public FeedList() {
    }
    
    public FeedList(Context context) {
        load(context);
    }
    
    private void load(Context context) {
        try {
            SharedPreferences prefs = RSSCastApplication.from(context).getConfigPrefs();
            String s = prefs.getString("myfeeds", null);
            // A null or blank stored value leaves the list empty rather than failing.
            if (AppUtils.isNotBlank(s)) {
                JSONArray rssData = new JSONArray(s);
                for (int i = 0; i < rssData.length(); i++) {
                    JSONObject obj = rssData.getJSONObject(i);
                    Feed feed = Feed.fromJson(obj);
                    feed.setState(FeedState.PERSISTENT);
                    add(feed);
                }
            }
            
        }
        catch (Throwable t) {
            throw new AppException("Could not load rss data.", t);
        }
    }
    
    public void save(Context context) {
        try {
            JSONArray rssData = new JSONArray();
            for (Feed feed : this) {
                if (feed.getState() != FeedState.EMPTY) {
                    rssData.put(feed.toJson());
                }
            }
            
            SharedPreferences prefs = RSSCastApplication.from(context).getConfigPrefs();
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("myfeeds", rssData.toString());
            editor.commit();
            // States change only after the write, so if building the JSON throws, no feed is
            // marked PERSISTENT.
            for (Feed feed : this) {
                if (feed.getState() != FeedState.EMPTY) {
                    feed.setState(FeedState.PERSISTENT);
                }
            }
        }
        catch (Throwable t) {
            throw new AppException("Could not save rss data.", t);
        }
    }
    
    /**
     * Inserts the feed before the last entry unless it is already contained, then saves the list.
     */
    public void addFeed(Feed feed, Context context) {
        // A new feed is promoted from EMPTY to TRANSIENT; otherwise save would skip it.
        if (feed.getState() == FeedState.EMPTY) {
            feed.setState(FeedState.TRANSIENT);
        }
        // contains matches by id, so a second feed with the same URL is not added. The list is
        // still saved.
        if (!contains(feed)) {
            // With 3 feeds the new one goes to index 2, so the current last entry stays last. With
            // an empty list the index is 0.
            add(size() - 1 < 0 ? 0 : size() - 1, feed);
        }
        save(context);
    }

    /**
     * Removes only the first feed whose id matches.
     */
    public void removeFeed(Feed feed, boolean save, Context context) {
        remove(feed);
        if (save) {
            save(context);
        }
    }
    
    public boolean hasActiveFeeds() {
        for (Feed feed : this) {
            if (feed.isActive()) {
                return true;
            }
        }
        return false;
    }
}
