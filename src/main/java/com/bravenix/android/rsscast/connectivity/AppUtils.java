/*
 * Static helpers that the screens share. The config preferences hold a one-time first-start flag.
 * A weak, per-view map of uptime stamps lets a listener tell a value the app just set from one the
 * user changed: markRefreshed must run right before the app sets the view, and
 * wasRecentlyRefreshed is checked in the listener. Package-lookup and asset-reading failures are
 * rethrown as unchecked AppException.
 */
package com.bravenix.android.rsscast.connectivity;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.bravenix.android.rsscast.RSSCastApplication;
import com.bravenix.android.rsscast.error.AppException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Helpers shared by the screens.
 */
public class AppUtils {

  /**
   * A change of a view within this time after the app itself set it counts as that refresh.
   */
  private static final long REFRESH_WINDOW_MS = 1000;

  /**
   * Weak keys let a discarded view fall out of the map. The values come from uptimeMillis, which
   * does not jump when the wall clock is changed.
   */
  private static final Map<View, Long> refreshTimes = new WeakHashMap<View, Long>();

  public static boolean isNotBlank(String s) {
    // Whitespace counts as blank: "  " trims to length 0, so it gives false, and so does null.
    return s != null && s.trim().length() > 0;
  }

  /**
   * True on the very first start of the app only; the config preferences remember the start.
   */
  public static boolean consumeFirstStart(Context context) {
    SharedPreferences prefs = RSSCastApplication.from(context).getConfigPrefs();
    if (prefs.getBoolean("firstStartDone", false)) {
      return false;
    }
    // commit() writes before returning, so any later call sees the flag and returns false, even
    // right after this one.
    prefs.edit().putBoolean("firstStartDone", true).commit();
    return true;
  }

  public static void showCenteredToast(Toast toast) {
    toast.setGravity(Gravity.CENTER, 0, 0);
    toast.show();
  }

  public static int getVersionCode(Context context) {
    try {
      return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
    } catch (PackageManager.NameNotFoundException e) {
      throw new AppException("Could not read the version code.", e);
    }
  }

  /**
   * Reads an asset as UTF-8 text. The flag is false at every caller and changes nothing here.
   */
  public static String readTextResource(String name, boolean flag, Resources resources) {
    try {
      InputStream in = resources.getAssets().open(name);
      try {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // read returns -1 only at the end of the stream; an empty asset gives an empty string.
        for (int n; (n = in.read(buffer)) != -1; ) {
          out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
      } finally {
        // The stream is closed on both the return path and the failure path, before any
        // IOException is wrapped.
        in.close();
      }
    } catch (IOException e) {
      throw new AppException("Could not read " + name, e);
    }
  }

  /**
   * Marks the view as set by the app itself, just before it is set.
   */
  public static void markRefreshed(View view) {
    refreshTimes.put(view, SystemClock.uptimeMillis());
  }

  /**
   * True while the view's last change came from the app itself rather than from the user.
   */
  public static boolean wasRecentlyRefreshed(View view) {
    Long time = refreshTimes.get(view);
    // Example: a view marked at 10000 ms and checked at 10999 gives 999 < 1000, so true; at 11000
    // it is false. A view that was never marked gives false.
    return time != null && SystemClock.uptimeMillis() - time < REFRESH_WINDOW_MS;
  }
}
