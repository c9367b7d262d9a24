/*
 * Hosts the feed list screen. It loads the stored feed list into a FeedListAdapter, pushes server
 * state into that adapter, and sends the active feeds to the server when asked to refresh. The
 * add, edit and message dialogs reach back into it through package fields: feedList for the
 * adapter, and pendingDialog for a dialog to reopen after a message. Views are bound in
 * onActivityCreated, so feedList is null before then. onResume opens an add dialog for a URL
 * delivered in the activity's intent, then asks the activity to refresh state.
 */
package com.bravenix.android.rsscast.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bravenix.android.rsscast.R;
import com.bravenix.android.rsscast.connectivity.AppUtils;
import com.bravenix.android.rsscast.error.AppException;
import com.bravenix.android.rsscast.ui.feed.AppState;
import com.bravenix.android.rsscast.ui.feed.Feed;
import com.bravenix.android.rsscast.ui.feed.FeedList;
import com.bravenix.android.rsscast.ui.feed.Message;
import com.bravenix.android.rsscast.ui.feed.MessageType;

import java.util.LinkedList;

@SuppressLint("ShowToast")
public class MyFeedsFragment extends Fragment implements StateListener {

    public static final String TAG = MyFeedsFragment.class.getSimpleName();

    ListView feedList = null;
    private TextView title = null;
    /**
     * Set by the OK listeners before they show an error message; showPendingDialog shows it once
     * and then clears it.
     */
    DialogFragment pendingDialog = null;

    /* (non-Javadoc)
     * @see com.bravenix.android.rsscast.ui.StateListener#updateServerState(com.bravenix.android.rsscast.ui.feed.AppState)
     */
    @Override
    public void updateServerState(AppState state) {
        Log.d(TAG, "Update");
        ((FeedListAdapter)feedList.getAdapter()).applyUpdate(state);
    }

    private void handleIntent(Intent intent) {
        // Only intents whose data URI has at least one path segment count; a URI made of a scheme
        // and host with no path is ignored.
        if (intent.getData() != null && 
                !intent.getData().getPathSegments().isEmpty()) {
            String intentUrl = intent.getData().toString().trim();
            Log.d(TAG, "handleIntent() -> url received: "+intentUrl);
            showAddFeedDialog(intentUrl);

            // reset intent so the same URL is not handled again on the next resume
            intent.setData(null);   
        }
    }

    /* (non-Javadoc)
     * @see com.bravenix.android.rsscast.ui.StateListener#refreshUi()
     */
    @Override
    public void refreshUi() {
        Log.d(TAG, "entered receiverAppConntected()");
        FeedList feeds = ((FeedListAdapter)feedList.getAdapter()).getFeeds();
        // Only active feeds are collected, and all of them go to the server in one add command
        // with a list payload.
        LinkedList<Feed> transferList = new LinkedList<Feed>();
        for (Feed feed : feeds) {
            if (feed.isActive()) transferList.add(feed);
        }
        ((ControlCallback)getActivity()).sendCommand(new Message(MessageType.SERVER_COMMAND_FEED_ADD,transferList));
    }

    public void showAddFeedDialog(String url) {
        DialogFragment dialogFragment = new AddFeedDialog(this,url,false);
        dialogFragment.show(getFragmentManager(), "customDialogFragment");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_myfeeds, container, false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Refreshes state each time the fragment becomes visible again; hiding it does nothing.
        if (!hidden) ((ControlCallback)getActivity()).refreshState();
    }

    final void showMessage(FragmentActivity activity, int title, int message) {
        DialogFragment dialogFragment = new MessageDialog(this,title,message);
        dialogFragment.show(getFragmentManager(), "customDialogFdragment");
    }


    private void initViews() {
        feedList = (ListView) getView().findViewById(R.id.fragment_myfeed_list);
        title = (TextView) getView().findViewById(R.id.fragment_myfeed_title);

        FeedList feeds;
        try {
            // A load failure is shown as a toast, and the screen falls back to an empty list
            // instead of failing.
            feeds = new FeedList(getActivity());
        } catch (AppException ae) {
            ae.printStackTrace();
            ((ControlCallback)getActivity()).showToast(R.string.fragment_myfeeds_toast_loadfailed);
            feeds = new FeedList();
        }
        
        FeedListAdapter adapter = new FeedListAdapter(this,feeds);
        // On the first start only, a default active feed is added, before the placeholder row so
        // that the row stays last.
        if (AppUtils.consumeFirstStart(getActivity())) {
            Feed defaultFeed = new Feed("http://www.nytimes.com/services/xml/rss/nyt/International.xml");
            defaultFeed.setTitle("NYT > World");
            defaultFeed.setActive(true);
            adapter.addFeed(defaultFeed, true);
        }
        // The empty placeholder row goes last; the adapter draws it with the add button that opens
        // AddFeedDialog.
        adapter.addEmptyRow();
        feedList.setAdapter(adapter);
        title.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume. Because handleIntent clears the intent data, a given URL opens
        // the add dialog only once.
        handleIntent(getActivity().getIntent());
        ((ControlCallback)getActivity()).refreshState();
    }

    /**
     * Synchronized on the fragment. The pending dialog is shown once and the field is cleared, so
     * a second call does nothing until an OK listener queues another dialog.
     */
    final synchronized void showPendingDialog() {
        if (pendingDialog != null) {
            pendingDialog.show(getFragmentManager(),"customDialogFragment");
            pendingDialog = null;
        }
    }
}
