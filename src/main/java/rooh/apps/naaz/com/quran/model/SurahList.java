/*
 * Gson wrapper whose "Suras_Name" JSON array becomes the surah list; the list stays null when that
 * key is absent.
 */
package rooh.apps.naaz.com.quran.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SurahList {

    @SerializedName("Suras_Name")
    @Expose
    private List<Surah> suras = null;

    public List<Surah> getSuras() {
        return suras;
    }

}
