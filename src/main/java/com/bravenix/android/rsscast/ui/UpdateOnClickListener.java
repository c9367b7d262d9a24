/*
 * Dialog button listener that opens this app's store page through a market: link and ACTION_VIEW.
 * startActivity throws ActivityNotFoundException if no installed app handles that scheme.
 */
package com.bravenix.android.rsscast.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Update button of the update dialog: opens the app's page in the store.
 */
class UpdateOnClickListener implements DialogInterface.OnClickListener {
  final UpdateDialogFragment dialog;

  UpdateOnClickListener(final UpdateDialogFragment dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    Intent intent = new Intent(Intent.ACTION_VIEW);
    // The id is the running package name, for example com.bravenix.android.rsscast as CastTest
    // checks.
    intent.setData(Uri.parse("market://details?id=" + this.dialog.mainActivity.getPackageName()));
    this.dialog.mainActivity.startActivity(intent);
  }
}
