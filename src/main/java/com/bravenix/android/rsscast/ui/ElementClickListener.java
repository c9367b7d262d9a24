package com.bravenix.android.rsscast.ui;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.bravenix.android.rsscast.R;
import com.bravenix.android.rsscast.connectivity.AppUtils;
import com.bravenix.android.rsscast.ui.feed.FeedElement;

/**
 * Listener for a click on an element in the list.
 */
class ElementClickListener implements DialogInterface.OnClickListener {
  final ElementListDialog elementDialog;

  ElementClickListener(final ElementListDialog elementDialog) {
    this.elementDialog = elementDialog;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    // i is a position in the same list the adapter shows.
    FeedElement e = (FeedElement) this.elementDialog.elements.get(i);

    // A null element, a blank link or one that no app opens shows a toast instead.
    if (e != null && AppUtils.isNotBlank(e.getLink())) {
      // open link of the selected element, if available
      Intent intent = new Intent(Intent.ACTION_VIEW);
      // Uri.parse does not validate the link.
      intent.setData(Uri.parse(e.getLink()));
      try {
        this.elementDialog.startActivity(intent);
      } catch (ActivityNotFoundException notFound) {
        ((ControlCallback) this.elementDialog.getActivity()).showToast(
                R.string.fragment_castplayer_toast_nolink
        );
      }
    } else {
      // inform the user, there is no link available
      ((ControlCallback) this.elementDialog.getActivity()).showToast(
              R.string.fragment_castplayer_toast_nolink
      );
    }
  }
}
