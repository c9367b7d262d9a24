package com.bravenix.android.rsscast.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.bravenix.android.rsscast.R;
import com.bravenix.android.rsscast.connectivity.AppUtils;
import com.bravenix.android.rsscast.ui.feed.AppState;
import com.bravenix.android.rsscast.ui.feed.Feed;
import com.bravenix.android.rsscast.ui.feed.FeedList;
import com.bravenix.android.rsscast.ui.feed.FeedState;

/**
 * Adapter over the fragment's FeedList. Rows in EMPTY state show only the add button, and all
 * other rows show the title and the cast toggle. Changes are persisted through FeedList, with the
 * fragment's activity as context.
 */
public class FeedListAdapter extends BaseAdapter {

    final MyFeedsFragment fragment;

    public final String TAG = FeedListAdapter.class.getSimpleName();

    /**
     * The fragment shares this list: refreshUi reads the same instance through getFeeds().
     */
    FeedList feeds = null;

    public FeedListAdapter(final MyFeedsFragment fragment, FeedList feeds) {
        this.fragment = fragment;
        this.feeds = feeds;
    }

    /**
     * 
     * Adds an empty row to the feed list
     *
     */
    public void addEmptyRow() {
        // A placeholder row with an empty URL, added at the current end of the list. It is not a
        // feed, so it is never active.
        Feed emptyRow = new Feed("");
        emptyRow.setActive(false);
        feeds.add(emptyRow);
    }

    /**
     * 
     * Adds a new feed to the feed list
     * 
     * @param feed The feed to add
     * @param notifyChange Ignored; the list view is always refreshed
     */
    public void addFeed(final Feed feed, boolean notifyChange) {
        feeds.addFeed(feed, fragment.getActivity());
        notifyDataSetChanged();
    }

    /**
     * Apply update from server state
     * 
     * @param appState The current internal state of the server application
     */
    public void applyUpdate(final AppState appState) {
        // Only titles are taken from the server state, matched by getId(). EMPTY rows and feeds
        // the server does not report keep their titles. The list is saved and redrawn even when
        // nothing changed.
        for (Feed feed : feeds) {
            if (feed.getState()!=FeedState.EMPTY) {
                Feed updatedFeed = appState.getFeeds().get(feed.getId());
                if (updatedFeed != null)
                    feed.setTitle(updatedFeed.getTitle());
            }
        }
        feeds.save(fragment.getActivity());
        notifyDataSetChanged();
    }

    /**
     * A linear scan that compares ids and stops at the first match. Returns false for an empty
     * list.
     */
    public boolean containsFeed(final Feed newFeed) {
        boolean contains = false;
        for (Feed feed : feeds) {
            if (feed.getId().equals(newFeed.getId())) {
                contains = true;
                break;
            }
        }
        return contains;
    }

    public FeedList getFeeds() {
        return feeds;
    }

    /**
     * 
     * Updates an existing feed in the feed list
     * 
     * @param feed The feed to update
     */
    public void updateFeed(final Feed feed) {
        updateFeed(feed, true);
    }

    /**
     * 
     * Updates an existing feed in the feed list
     * 
     * @param feed The feed to update
     * @param notifyChange Whether the list view should be refreshed
     */
    public void updateFeed(final Feed feed, boolean notifyChange) {
        feeds.addFeed(feed, fragment.getActivity());
        if (notifyChange)
            notifyDataSetChanged();
    }

    /**
     * 
     * Removes a feed from the feed list
     * 
     * @param feed The feed to remove
     */
    public void removeFeed(Feed feed) {
        // Removes the feed locally only. Callers that also need the server to drop it must send
        // SERVER_COMMAND_FEED_REMOVE themselves.
        feeds.removeFeed(feed, true, fragment.getActivity());
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return feeds.size();
    }

    @Override
    public Object getItem(int position) {
        return feeds.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ItemViewHolder holder;
        final Feed feed = feeds.get(position);
        if (convertView == null) {
            // Listeners are attached once per inflated row and read the Feed from the view tag at
            // click time. A recycled row therefore needs only new tags, not new listeners.
            convertView = fragment.getLayoutInflater(fragment.getArguments()).inflate(R.layout.fragment_myfeeds_row,parent, false);

            holder = new ItemViewHolder(this);
            holder.titleView = (TextView) convertView.findViewById(R.id.fragment_myfeeds_row_text);
            holder.toggleButton = (ToggleButton) convertView.findViewById(R.id.fragment_myfeeds_row_cast);
            holder.addButton = (Button) convertView.findViewById(R.id.fragment_myfeeds_row_add);
            holder.editButton = (Button) convertView.findViewById(R.id.fragment_myfeeds_row_edit);
            holder.removeButton = (Button) convertView.findViewById(R.id.fragment_myfeeds_row_remove);

            holder.addButton.setOnClickListener(new AddRowClickListener(this));
            holder.editButton.setOnClickListener(new EditRowClickListener(this));
            holder.removeButton.setOnClickListener(new RemoveRowClickListener(this));
            holder.toggleButton.setOnClickListener(new FeedToggleListener(this));

            convertView.setTag(holder);
        } else {
            // reuse the holder of the recycled row
            holder = (ItemViewHolder) convertView.getTag();
        }

        // Tags must be refreshed on every bind, for both new and recycled rows, because the
        // listeners read the feed from them.
        holder.toggleButton.setTag(feed);
        holder.addButton.setTag(feed);
        holder.editButton.setTag(feed);
        holder.removeButton.setTag(feed);

        if (feed.getState() == FeedState.EMPTY) {
            holder.toggleButton.setVisibility(View.GONE);
            holder.editButton.setVisibility(View.GONE);
            holder.removeButton.setVisibility(View.GONE);
            holder.addButton.setVisibility(View.VISIBLE);
            // Title listeners are replaced on every bind, because a recycled row can switch
            // between the add row and a feed row.
            holder.titleView.setOnClickListener(new CustomDialogClickListener(fragment));
            // Cleared so a recycled row does not keep a Feed tag from an earlier bind.
            holder.titleView.setTag(null);
            holder.titleView.setText("");
        } else {
            holder.toggleButton.setVisibility(View.VISIBLE);
            // Feed rows also keep the edit and remove buttons hidden; editing and removal go
            // through the action dialog opened from the title.
            holder.editButton.setVisibility(View.GONE);
            holder.removeButton.setVisibility(View.GONE);
            holder.addButton.setVisibility(View.GONE);
            holder.titleView.setOnClickListener(new FeedRowClickListener(fragment));
            holder.titleView.setTag(feed);
            // Shows the URL while the title is blank.
            if (AppUtils.isNotBlank(feed.getTitle())) holder.titleView.setText(feed.getTitle());
            else holder.titleView.setText(feed.getUrl());
            holder.toggleButton.setChecked(feed.isActive());
        }

        return convertView;
    }
}
