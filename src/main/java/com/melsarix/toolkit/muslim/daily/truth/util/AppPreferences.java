/*
 * Opens one shared preference store on first construction and serves the stored latitude,
 * longitude and time-zone ID from it. Any missing value falls back to a fixed default.
 * resetPreferences wipes all of them together.
 */
package com.melsarix.toolkit.muslim.daily.truth.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.TimeZone;

/**
 * Static access to the location and time zone the prayer times are computed for. As with
 * QuranPreferences, one instance must be constructed before the static methods are used.
 */
public class AppPreferences
{

    private static SharedPreferences preferences;
    public static String latitude = "LATITUDE";
    public static String longitude = "LONGITUDE";
    public static String timeZone = "TIME_ZONE";
    /**
     * Makkah, used until a location is stored.
     */
    static final float defaultLatitude = 21.4225F;
    static final float defaultLongitude = 39.8262F;
    static final String defaultTimeZone = "Asia/Riyadh";

    public AppPreferences(Context context)
    {
        if (preferences == null)
        {
            preferences = context.getSharedPreferences("com.melsarix.toolkit.muslim.daily.truth", Context.MODE_PRIVATE);
        }
    }

    public static double getLatitude()
    {
        // Values are stored as floats and widened to double, so a stored latitude has only float
        // precision, about seven significant digits.
        return preferences.getFloat(latitude, defaultLatitude);
    }

    public static double getLongitude()
    {
        return preferences.getFloat(longitude, defaultLongitude);
    }

    public static TimeZone getTimeZone()
    {
        // TimeZone.getTimeZone gives GMT for an ID it does not recognise, rather than failing.
        return TimeZone.getTimeZone(preferences.getString(timeZone, defaultTimeZone));
    }

    /**
     * Clears every stored value, so the defaults apply again.
     */
    public static void resetPreferences()
    {
        // clear empties the whole store, not only these three keys, and commit writes the change
        // before returning.
        preferences.edit().clear().commit();
    }
}
