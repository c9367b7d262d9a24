package com.bravenix.android.rsscast.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.Toast;

import com.bravenix.android.rsscast.connectivity.AppUtils;

/**
 * Class that makes sure that a particular toast is only displayed once within a particular period
 * of time.
 */
@SuppressLint("ShowToast")
public class ToastHelper {

  /**
   * Static, so the suppression window is shared by every instance and every caller.
   */
  private static long lastShownTime = -1;
  private static int lastShownId = -1;
  private static String lastShownText = null;

  private int resId = -1;
  private String text = null;

  public ToastHelper(int resId) {
    this.resId = resId;
  }

  public ToastHelper(String text) {
    this.text = text;
  }

  /**
   * Displays the toast and prevents a further display if the same toast get triggered within a
   * certain period of time.
   *
   * @param context Context
   * @return true if the toast was actually shown
   */
  public boolean show(Context context) {
    // check if we already showed a certain same toast very recently
    boolean shown = true;

    // An id match is checked first; text is compared only when the id check does not apply.
    if (this.resId > -1 && lastShownId == this.resId) {
      // Example: shown at 1000 ms, the same toast at 5900 ms (4900 ms later) is suppressed; at
      // 6001 ms it is shown.
      if (System.currentTimeMillis() - lastShownTime <= 5000) {
        shown = false;
      }
    } else if (this.text != null && this.text.equals(lastShownText)) {
      if (System.currentTimeMillis() - lastShownTime <= 5000) {
        shown = false;
      }
    }

    // Suppressed calls do not refresh lastShownTime, so the 5 s window runs from the last actual
    // display.
    if (shown) {
      lastShownTime = System.currentTimeMillis();
      lastShownId = this.resId;
      lastShownText = this.text;
      if (this.resId > -1) {
        AppUtils.showCenteredToast(Toast.makeText(context, this.resId, Toast.LENGTH_SHORT));
      } else {
        AppUtils.showCenteredToast(Toast.makeText(context, this.text, Toast.LENGTH_SHORT));
      }
    }

    return shown;
  }
}
