/*
 * Application subclass that serves the private "config" preferences; from() casts the application
 * context, so any Context of this app reaches the same instance.
 */
package com.bravenix.android.rsscast;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * The application; it holds the config preferences, where the feed list is stored.
 */
public class RSSCastApplication extends Application {

  public static RSSCastApplication from(Context context) {
    return (RSSCastApplication) context.getApplicationContext();
  }

  public SharedPreferences getConfigPrefs() {
    return getSharedPreferences("config", Context.MODE_PRIVATE);
  }
}
