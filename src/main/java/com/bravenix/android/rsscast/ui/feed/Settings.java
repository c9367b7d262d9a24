/*
 * Reads the player settings from the settings object of the server state once, in the constructor.
 * A missing key or a wrong type throws JSONException, and no Settings is built. The fields never
 * change after that.
 */
package com.bravenix.android.rsscast.ui.feed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The player's settings from the server state.
 */
public class Settings {

    private boolean play;
    private boolean random;
    private int     automaticChange;

    public Settings(JSONObject json) throws JSONException {
        play = json.getBoolean("play");
        random = json.getBoolean("random");
        // seconds, one of the auto-play values
        automaticChange = json.getInt("automaticChange");
    }

    public boolean isPlay() {
        return play;
    }

    public boolean isRandom() {
        return random;
    }

    public int getAutomaticChange() {
        return automaticChange;
    }
}
