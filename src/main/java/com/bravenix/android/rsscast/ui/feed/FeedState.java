/*
 * Save stage of a feed: new, added but unsaved, or written to preferences.
 */
package com.bravenix.android.rsscast.ui.feed;

public enum FeedState {
    EMPTY,
    TRANSIENT,
    PERSISTENT;
}
