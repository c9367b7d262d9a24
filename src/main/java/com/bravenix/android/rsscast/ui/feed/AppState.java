/*
 * Parses one JSON state object into four parts: settings, a back stack of feed elements, an
 * insertion-ordered map of feeds keyed by id, and the lowest app version code allowed to run. That
 * version is compared with the installed one to decide whether an update is required.
 */
package com.bravenix.android.rsscast.ui.feed;

import android.content.Context;

import com.bravenix.android.rsscast.connectivity.AppUtils;

import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppState {
    
    private int                     minVersion = -1;
    private Settings                settings;
    private LinkedHashMap<String, Feed> feeds;
    private BackStack               backStack;
    
    /**
     * Every key read here is required. A missing settings, backStackFeedElements, feeds or
     * minVersionAndroid entry makes the constructor throw JSONException.
     */
    public AppState(JSONObject json) throws JSONException {
        settings = new Settings(json.getJSONObject("settings"));
        backStack = new BackStack(json.getJSONArray("backStackFeedElements"));
        feeds = new LinkedHashMap<String, Feed>();
        JSONArray feedElements = json.getJSONArray("feeds");
        for (int i = 0; i < feedElements.length(); i++) {
            JSONObject feedJSON = feedElements.getJSONObject(i);
            Feed feed = Feed.fromJson(feedJSON);
            // If two feeds share an id, the later one replaces the earlier value. It keeps the
            // position of the first, because re-putting a key does not change LinkedHashMap order.
            feeds.put(feed.getId(), feed);
        }
        minVersion = json.getInt("minVersionAndroid");
    }
    
    public Settings getSettings() {
        return settings;
    }
    
    public boolean isUpdateRequired(Context context) {
        int currentVersion = AppUtils.getVersionCode(context);
        // Strictly greater: with minVersion 12 and installed version 10 this returns true, while
        // 12 against 12 returns false.
        return minVersion > currentVersion;
    }
    
    public LinkedHashMap<String, Feed> getFeeds() {
        return feeds;
    }
    
    public BackStack getBackStack() {
        return backStack;
    }
    
}
