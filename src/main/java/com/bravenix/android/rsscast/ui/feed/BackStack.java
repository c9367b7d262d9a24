/*
 * Holds the feed elements of a JSON array in array order. Any malformed entry makes the
 * constructor throw JSONException.
 */
package com.bravenix.android.rsscast.ui.feed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BackStack {

    private ArrayList<FeedElement>     elements;

    public BackStack(JSONArray backStackElements) throws JSONException {
        elements = new ArrayList<FeedElement>();
        for (int i = 0; i < backStackElements.length(); i++) {
            JSONObject element = backStackElements.getJSONObject(i);
            FeedElement feedElement = FeedElement.fromJson(element);
            elements.add(feedElement);
        }
    }

    /**
     * Returns the stored list itself, so changes made by callers change this back stack.
     */
    public ArrayList<FeedElement> getElements() {
        return elements;
    }

}
