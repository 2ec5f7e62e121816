/*
 * Wraps one private SharedPreferences file named settings. Each setter writes with apply, which
 * returns before the disk write, while later reads in the same process already see the new value.
 * Getters fall back to defaults when nothing is stored: screen not kept on, light flag false (dark
 * theme), and the label 0 Second.
 */
package com.fenlatix.btsfakevideocall.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings: keep screen on, the theme flag and the call delay.
 */
public class PrefManager {

    private static final String PREF_NAME = "settings";
    private static final String SCREEN_ON = "screen_on";
    /**
     * True when the light theme is selected (see SplashActivity.setDarkMode).
     */
    private static final String LIGHT_MODE = "night_mode";
    /**
     * DELAY holds the label shown to the user and TIME_DELAY the same choice in milliseconds, e.g.
     * 10 Second with 10000.
     */
    private static final String DELAY = "delay";
    private static final String TIME_DELAY = "time_delay";

    private final SharedPreferences pref;

    public PrefManager(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public void setScreenOn(boolean screenOn) {
        pref.edit().putBoolean(SCREEN_ON, screenOn).apply();
    }

    public boolean isScreenOn() {
        return pref.getBoolean(SCREEN_ON, false);
    }

    public void setLightMode(boolean lightMode) {
        pref.edit().putBoolean(LIGHT_MODE, lightMode).apply();
    }

    public boolean isLightMode() {
        return pref.getBoolean(LIGHT_MODE, false);
    }

    public void setDelay(String delay) {
        pref.edit().putString(DELAY, delay).apply();
    }

    public String getDelay() {
        return pref.getString(DELAY, "0 Second");
    }

    /**
     * Callers must keep this in step with setDelay; MainActivityTest expects 30 Second to be
     * stored together with 30000.
     */
    public void setTimeDelay(int timeDelay) {
        pref.edit().putInt(TIME_DELAY, timeDelay).apply();
    }
}
