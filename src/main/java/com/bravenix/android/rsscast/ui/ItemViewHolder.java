/*
 * Holds the title, toggle and three button views of one feed-overview row, together with the
 * FeedListAdapter the row belongs to. Only the adapter is set by the constructor; the view fields
 * start as null.
 */
package com.bravenix.android.rsscast.ui;

import android.widget.Button;
import android.widget.TextView;
import android.widget.ToggleButton;

/**
 * Holder for a list item inside the feed overview.
 */
public class ItemViewHolder {

  public TextView titleView;
  public ToggleButton toggleButton;
  public Button addButton;
  public Button editButton;
  public Button removeButton;

  final FeedListAdapter adapter;

  public ItemViewHolder(final FeedListAdapter adapter) {
    this.adapter = adapter;
  }
}
