/*
 * An item of a feed, made only from JSON: its title, link and the title of its feed. Equality and
 * hash use the id alone.
 */
package com.bravenix.android.rsscast.ui.feed;

import android.annotation.SuppressLint;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("DefaultLocale")
public class FeedElement {

    private String    id         = null;
    private String    title      = null;
    private String    link       = null;
    private String    feedTitle  = null;


    private FeedElement() {
    }

    public static FeedElement fromJson(JSONObject json) throws JSONException {
        FeedElement element = new FeedElement();
        // The id, link and feedTitle are required and throw JSONException when absent. The title
        // falls back to an empty string.
        element.id = json.getString("id");
        element.title = json.optString("title", "");
        element.link = json.getString("link");
        element.feedTitle = json.getString("feedTitle");
        return element;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    public String getFeedTitle() {
        return feedTitle;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((id == null) ? 0 : id.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        // Two elements with the same id are equal even if their titles or links differ. This
        // matters for list lookups such as contains and remove.
        final FeedElement other = (FeedElement) obj;
        if (id == null) {
            if (other.id != null)
                return false;
        }
        else if (!id.equals(other.id))
            return false;
        return true;
    }

}
