package com.bravenix.android.rsscast.ui;

import android.view.View;

import com.bravenix.android.rsscast.R;

import java.util.ArrayList;

/**
 * Listener that shows the list of elements in a dialog, or a toast if there are none.
 */
class ShowElementsClickListener implements View.OnClickListener {
  final CastPlayerFragment fragment;

  ShowElementsClickListener(final CastPlayerFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    // With no items only a toast is shown and elementListDialog is left unchanged.
    if (!this.fragment.items.isEmpty()) {
      // The dialog gets a shallow copy, so later changes to items do not shift the positions its
      // click handler uses.
      this.fragment.elementListDialog = new ElementListDialog(
              this.fragment, (ArrayList) this.fragment.items.clone()
      );
      this.fragment.elementListDialog.show(
              this.fragment.getFragmentManager(),
              ElementListDialog.class.getSimpleName()
      );

    } else {
      ((ControlCallback) this.fragment.getActivity()).showToast(
              R.string.fragment_castplayer_tost_read_noelement
      );
    }
  }
}
