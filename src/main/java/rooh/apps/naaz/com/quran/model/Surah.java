/*
 * Gson model for one surah, filled from the JSON keys "id" and "name"; both are kept as strings as
 * read.
 */
package rooh.apps.naaz.com.quran.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import rooh.apps.naaz.com.quran.QuranPreferences;

public class Surah {

    @SerializedName("id")
    @Expose
    private String surahId;

    public String getSurahId() {
        return surahId;
    }

    /**
     * Pads to width 2 using the app locale's digits, so id "7" gives " 7"; an id that is not
     * numeric throws NumberFormatException.
     */
    public String getFormattedId() {
        int id = Integer.parseInt(getSurahId());
        return String.format(QuranPreferences.getLocale(), "%2d", id);
    }

    public String getSurahName() {
        return surahName;
    }

    @SerializedName("name")
    @Expose
    private String surahName;

}
