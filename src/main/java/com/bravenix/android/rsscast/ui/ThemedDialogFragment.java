package com.bravenix.android.rsscast.ui;

import android.content.res.Resources;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import com.bravenix.android.rsscast.R;

/**
 * Base class that makes sure that the dialog themes correctly.
 */
public class ThemedDialogFragment extends DialogFragment {
  @Override
  public void onStart() {
    super.onStart();
    // Set in onStart, so every subclass dialog ignores back presses and outside touches.
    setCancelable(false);

    Resources res = getResources();
    int color = res.getColor(R.color.orange);

    // color the title and the title divider of the platform dialog
    int titleDividerId = res.getIdentifier("titleDivider", "id", "android");
    // Platform ids looked up by name; lookups can miss on some platform versions, hence the null
    // checks.
    final View titleDivider = getDialog().findViewById(titleDividerId);
    if (titleDivider != null) {
      titleDivider.setBackgroundColor(color);
    }


    int alertTitleId = res.getIdentifier("alertTitle", "id", "android");
    final TextView alertTitle = (TextView) getDialog().findViewById(alertTitleId);
    if (alertTitle != null) {
      alertTitle.setTextColor(color);
    }

  }
}
