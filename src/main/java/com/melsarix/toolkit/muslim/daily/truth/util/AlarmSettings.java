/*
 * Holds each prayer's alarm and vibrate flags in a private preference store, opened once and
 * shared statically. getMode folds the two flags into the three modes shown on the alarm buttons.
 */
package com.melsarix.toolkit.muslim.daily.truth.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stores each prayer's alarm flag under its name ("Fajr") and its vibrate flag under the name
 * with "_vibrate". Alarms are on until changed. One instance must be constructed before the static
 * methods are used.
 */
public class AlarmSettings
{

    private static SharedPreferences preferences;

    public AlarmSettings(Context context)
    {
        if (preferences == null)
        {
            preferences = context.getSharedPreferences("alarm_settings", Context.MODE_PRIVATE);
        }
    }

    public static void setAlarm(String prayer, int enabled)
    {
        // commit writes synchronously, so the value is stored before the method returns.
        preferences.edit().putInt(prayer, enabled).commit();
    }

    /**
     * Takes the full key, so callers must append "_vibrate" themselves to match what getMode
     * reads.
     */
    public static void setVibrate(String key, int enabled)
    {
        preferences.edit().putInt(key, enabled).commit();
    }

    /**
     * The mode the toggle listeners keep in a button's tag: "active", "vibrate" or "mute".
     */
    public static String getMode(String prayer)
    {
        // The alarm flag wins: when it is unset or 1, the mode is active whatever the vibrate flag
        // holds. Only when it holds another value does the vibrate flag count, and it defaults to
        // off. Example: alarm 0 with vibrate 1 gives "vibrate".
        if (preferences.getInt(prayer, 1) == 1)
            return "active";
        if (preferences.getInt(prayer + "_vibrate", 0) == 1)
            return "vibrate";
        return "mute";
    }
}
