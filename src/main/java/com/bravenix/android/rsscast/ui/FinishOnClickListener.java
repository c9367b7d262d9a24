/*
 * Dialog button listener that finishes the activity held by the given update dialog; it ignores
 * both the button index and the dialog interface.
 */
package com.bravenix.android.rsscast.ui;

import android.content.DialogInterface;

/**
 * Other button of the update dialog: the app cannot work with the receiver, so it closes.
 */
class FinishOnClickListener implements DialogInterface.OnClickListener {
  final UpdateDialogFragment dialog;

  FinishOnClickListener(final UpdateDialogFragment dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    this.dialog.mainActivity.finish();
  }
}
