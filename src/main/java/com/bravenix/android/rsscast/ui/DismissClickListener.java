/*
 * Serves as the neutral-button handler of ElementListDialog. Any click dismisses that dialog,
 * whichever button index is passed.
 */
package com.bravenix.android.rsscast.ui;

import android.content.DialogInterface;

/**
 * Listener to close the dialog.
 */
class DismissClickListener implements DialogInterface.OnClickListener {
  final ElementListDialog dialog;

  DismissClickListener(final ElementListDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    this.dialog.dismiss();
  }
}
