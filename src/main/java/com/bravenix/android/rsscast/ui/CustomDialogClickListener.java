/*
 * Each click builds a new AddFeedDialog for the feeds fragment with null and false as arguments.
 * It shows the dialog under the tag customDialogFragment.
 */
package com.bravenix.android.rsscast.ui;

import android.view.View;

/**
 * Listener that opens the {@link AddFeedDialog}.
 */
class CustomDialogClickListener implements View.OnClickListener {

  final MyFeedsFragment fragment;

  CustomDialogClickListener(MyFeedsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    AddFeedDialog feedDialog = new AddFeedDialog(this.fragment, null, false);
    feedDialog.show(fragment.getFragmentManager(), "customDialogFragment");
  }
}
