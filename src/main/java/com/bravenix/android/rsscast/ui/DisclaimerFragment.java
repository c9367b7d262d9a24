package com.bravenix.android.rsscast.ui;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.bravenix.android.rsscast.R;
import com.bravenix.android.rsscast.connectivity.AppUtils;

/**
 * Fragment to show the disclaimer.
 */
public class DisclaimerFragment extends Fragment {

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);

    // get the root layout
    WebView web = (WebView) inflater.inflate(R.layout.fragment_disclaimer, container, false);

    // load the actual html content
    web.loadDataWithBaseURL(
            "file:///android_asset/",
            AppUtils.readTextResource("template.html", false, getResources())
                    .replace(
                            "%content%",
                            AppUtils.readTextResource(
                                    "disclaimer_en.html", false, getResources()
                            )
                    ), "text/html", "utf-8", null
    );

    // have a black background, no matter what the original content is
    web.setBackgroundColor(Color.BLACK);
    // setLayerType exists only from API 11, so older versions skip it and draw with the default
    // layer.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
      web.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    // return the view to let it get rendered
    return web;
  }

  @Override
  public void onDestroy() {
    // Restores tab navigation that onResume switched off while the disclaimer was shown.
    super.onDestroy();
    // change back to tab navigation mode
    ((ActionBarActivity) getActivity()).getSupportActionBar().setNavigationMode(
            ActionBar.NAVIGATION_MODE_TABS
    );
  }

  @Override
  public void onPause() {
    super.onPause();
  }

  @Override
  public void onResume() {
    // Reapplied on every resume, so returning to this fragment switches back to standard
    // navigation.
    super.onResume();
    // switch to the standard navigation mode while the disclaimer is shown
    ((ActionBarActivity) getActivity()).getSupportActionBar().setNavigationMode(
            ActionBar.NAVIGATION_MODE_STANDARD
    );
  }

}
