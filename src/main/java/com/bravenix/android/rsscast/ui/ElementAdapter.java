/*
 * Supplies an untyped list of FeedElement objects to a list or spinner widget, one row per element
 * showing its title and its feed's title. Rows are inflated from the spinner item layout only when
 * the widget passes no view to reuse.
 */
package com.bravenix.android.rsscast.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.bravenix.android.rsscast.R;
import com.bravenix.android.rsscast.ui.feed.FeedElement;

import java.util.ArrayList;

/**
 * Adapter for a list of {@link FeedElement}s.
 */
public class ElementAdapter extends BaseAdapter implements SpinnerAdapter {
  private Activity activity;
  /**
   * The list is kept as passed, not copied, and getCount, getItem and getView read it directly, so
   * the caller's later changes show on the next layout.
   */
  private ArrayList elements;

  /**
   * Constructor.
   *
   * @param activity the associated activity
   * @param elements the list of {@link FeedElement}s.
   */
  public ElementAdapter(Activity activity, ArrayList elements) {
    this.activity = activity;
    this.elements = elements;
  }

  @Override
  public int getCount() {
    return this.elements.size();
  }

  @Override
  public Object getItem(int i) {
    return this.elements.get(i);
  }

  @Override
  public long getItemId(int i) {
    // The id is just the position, so an element's id changes when entries before it are added or
    // removed.
    return i;
  }

  @Override
  public View getView(int i, View view, ViewGroup viewGroup) {
    FeedElement curItem;

    // reuse views
    if (view == null) {
      // Inflated with no parent, so the widget attaches the view itself.
      view = this.activity.getLayoutInflater().inflate(
              R.layout.fragment_castremote_read_spinner_item, null
      );
    }

    // set item content
    curItem = (FeedElement) this.elements.get(i);
    // A null entry leaves a reused view showing the texts of the element it last displayed.
    if (curItem != null) {
      ((TextView) view.findViewById(R.id.fragment_castremote_read_spinner_item_title))
              .setText(curItem.getTitle());
      ((TextView) view.findViewById(R.id.fragment_castremote_read_spinner_item_feed_title))
              .setText(curItem.getFeedTitle());
    }

    return view;
  }
}
