/*
 * Models one feed, identified by its trimmed URL, with a title, a link, and active and
 * right-to-left flags. It also holds an in-memory FeedState that toJson never writes. fromJson and
 * toJson round-trip the stored fields. Equality and hash use only the id, so two feeds with the
 * same id count as one entry in lists and maps.
 */
package com.bravenix.android.rsscast.ui.feed;

import android.annotation.SuppressLint;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("DefaultLocale")
public class Feed {
    
    private String    id         = null;
    private String    title      = null;
    private String    url        = null;
    /**
     * Feeds built from a URL start active. Feeds read from JSON take the stored value instead.
     */
    private boolean   active     = true;
    private String    link       = null;
    private boolean   rtl        = false;
    /**
     * Not serialized: fromJson leaves it EMPTY, and the caller sets the real stage.
     */
    private FeedState state      = FeedState.EMPTY;
    
    private Feed() {
    }
    
    public static Feed fromJson(JSONObject json) throws JSONException {
        Feed feed = new Feed();
        feed.id = json.getString("id");
        // A missing title or link becomes an empty string. A missing id, url, active or rtl throws
        // JSONException.
        feed.title = json.optString("title", "");
        feed.url = json.getString("url");
        feed.active = json.getBoolean("active");
        feed.link = json.optString("link");
        feed.rtl = json.getBoolean("rtl");
        return feed;
    }
    
    public JSONObject toJson() throws JSONException {
        JSONObject obj = new JSONObject();
        obj.put("id", id);
        // JSONObject.put with a null value removes the key. So a feed made from a URL, whose title
        // is still null, is written without "title" and read back with title "".
        obj.put("title", title);
        obj.put("url", url);
        obj.put("active", active);
        obj.put("link", link);
        obj.put("rtl", rtl);
        return obj;
    }
    
    public Feed(String url) {
        setUrl(url);
    }
    
    public void setState(FeedState state) {
        this.state = state;
    }
    
    /**
     * The id is always the trimmed URL. Calling this therefore changes the feed's equality and
     * hash, and it also clears the title. A null URL gives a null id, which equals only other
     * feeds with a null id.
     */
    public void setUrl(String url) {
        if (url != null) {
            url = url.trim();
        }
        this.url = url;
        this.id = this.url;
        this.title = null;
    }
    
    public void setActive(boolean active) {
        this.active = active;
    }
    
    public FeedState getState() {
        return state;
    }
    
    public void setTitle(String title) {
        this.title = title;
    }
    
    public void setRtl(boolean rtl) {
        this.rtl = rtl;
    }
    
    public String getId() {
        return id;
    }
    
    public String getTitle() {
        return title;
    }
    
    public String getUrl() {
        return url;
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
        final Feed other = (Feed) obj;
        if (id == null) {
            if (other.id != null)
                return false;
        }
        else if (!id.equals(other.id))
            return false;
        return true;
    }
    
    public boolean isActive() {
        return active;
    }

    public boolean isRtl() {
        return rtl;
    }
}
