/*
 * Builds a list of 114 numbered surah entries as JSON text and turns it into Surah objects with
 * Gson, going through the SurahList wrapper. There are two sources. One is an instance string
 * assembled in the constructor from the app's string resources. The other is an escaped literal,
 * parsed into a static list that every caller of getSuras shares. The background-load path,
 * loadInBackground then fetchSuras, first refreshes the static list and then returns a fresh parse
 * of the instance string. getNames turns either list into plain strings in the same order. Parse
 * failures are printed and produce null rather than propagating.
 */
package rooh.apps.naaz.com.quran.suras;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.melsarix.toolkit.muslim.daily.truth.lite.R;
import rooh.apps.naaz.com.quran.model.Surah;
import rooh.apps.naaz.com.quran.model.SurahList;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends DataLoader and overrides loadInBackground to return a List of Surah boxed as Object.
 * Callers receiving that result must cast it back, and must allow for null when parsing fails.
 */
public class SuraList extends DataLoader {

    /**
     * Held so buildNamesJson can resolve localized names through getString. The names are fixed
     * into the json string at construction, so a later locale change is not reflected until a new
     * instance is built.
     */
    private final Context context;
    /**
     * Static, so it is shared by every instance and by the static getSuras. It stays null until
     * loadBundledSuras succeeds. It is replaced, not merged, each time that method runs, so
     * callers still holding the previous list keep the old object.
     */
    private static List<Surah> suras;
    /**
     * This is the resource-based JSON that parseSuras reads at call time. Assigning another value
     * here changes what loadInBackground and fetchSuras return. A value that is null or not valid JSON makes
     * parseSuras return null.
     */
    public  String json;

    /**
     * The json string is ready as soon as the constructor returns, which is what lets fetchSuras
     * and loadInBackground be called on a new instance without any further setup.
     */
    public SuraList(Context context) {
        // The context is passed up to DataLoader as well as stored here. DataLoader's use of it is
        // its own concern, and this class reads only its own copy.
        super(context);
        // Must be assigned before buildNamesJson runs on the next line, because every name lookup
        // in that method dereferences this field.
        this.context = context;
        // The returned string is ignored here. What matters is the side effect of filling the json
        // field, which parseSuras reads later.
        buildNamesJson();
    }

    /**
     * Concatenates 114 objects of the form id plus name into an array under the Suras_Name key.
     * Ids run from "1" to "114" as JSON strings, in ascending order. Each name is spliced in raw
     * between double quotes with no escaping. A resource string containing a double quote or a
     * backslash would therefore produce text Gson cannot read, and parseSuras would then return
     * null.
     */
    private String buildNamesJson() {
        // Acts as a build-once guard. On a fresh instance the field has not been assigned yet, so
        // the string is built. A value already present, for example one set through the public
        // field, is kept and returned unchanged.
        if (json == null) {
            // The key Suras_Name and the fields id and name must match the names SurahList and
            // Surah declare for Gson. Renaming either side leaves the parse empty or failing.
            // Entry 3 has an extra space after its colon, which JSON ignores.
            json = "{\"Suras_Name\": [" +
                    "{\"id\": \"1\"," +
                    "\"name\": \"" + context.getString(R.string.al_fatihah) + "\"" +
                    "},{\"id\": \"2\"," +
                    "\"name\": \"" + context.getString(R.string.al_baqarah) + "\"" +
                    "},{\"id\": \"3\"," +
                    "\"name\":  \"" + context.getString(R.string.al_imran) + "\"" +
                    "},{\"id\": \"4\"," +
                    "\"name\": \"" + context.getString(R.string.an_nisa) + "\"" +
                    "},{\"id\": \"5\"," +
                    "\"name\": \"" + context.getString(R.string.al_maidah) + "\"" +
                    "},{\"id\": \"6\"," +
                    "\"name\": \"" + context.getString(R.string.al_anam) + "\"" +
                    "},{\"id\": \"7\"," +
                    "\"name\": \"" + context.getString(R.string.al_araf) + "\"" +
                    "},{\"id\": \"8\"," +
                    "\"name\": \"" + context.getString(R.string.al_anfal) + "\"" +
                    "},{\"id\": \"9\"," +
                    "\"name\": \"" + context.getString(R.string.at_taubah) + "\"" +
                    "},{\"id\": \"10\"," +
                    "\"name\": \"" + context.getString(R.string.yunus) + "\"" +
                    "},{\"id\": \"11\"," +
                    "\"name\": \"" + context.getString(R.string.hood) + "\"" +
                    "},{\"id\": \"12\"," +
                    "\"name\": \"" + context.getString(R.string.yusuf) + "\"" +
                    "},{\"id\": \"13\"," +
                    "\"name\": \"" + context.getString(R.string.ar_rad) + "\"" +
                    "},{\"id\": \"14\"," +
                    "\"name\": \"" + context.getString(R.string.ibrahim) + "\"" +
                    "},{\"id\": \"15\"," +
                    "\"name\": \"" + context.getString(R.string.al_hijr) + "\"" +
                    "},{\"id\": \"16\"," +
                    "\"name\": \"" + context.getString(R.string.an_nahl) + "\"" +
                    "},{\"id\": \"17\"," +
                    "\"name\": \"" + context.getString(R.string.al_isra) + "\"" +
                    "},{\"id\": \"18\"," +
                    "\"name\": \"" + context.getString(R.string.al_kahf) + "\"" +
                    "},{\"id\": \"19\"," +
                    "\"name\": \"" + context.getString(R.string.maryam) + "\"" +
                    "},{\"id\": \"20\"," +
                    "\"name\": \"" + context.getString(R.string.ta_ha) + "\"" +
                    "},{\"id\": \"21\"," +
                    "\"name\": \"" + context.getString(R.string.al_anbiya) + "\"" +
                    "},{\"id\": \"22\"," +
                    "\"name\": \"" + context.getString(R.string.al_hajj) + "\"" +
                    "},{\"id\": \"23\"," +
                    "\"name\": \"" + context.getString(R.string.al_muminun) + "\"" +
                    "},{\"id\": \"24\"," +
                    "\"name\": \"" + context.getString(R.string.an_nur) + "\"" +
                    "},{\"id\": \"25\"," +
                    "\"name\": \"" + context.getString(R.string.al_furqan) + "\"" +
                    "},{\"id\": \"26\"," +
                    "\"name\": \"" + context.getString(R.string.ash_shuara) + "\"" +
                    "},{\"id\": \"27\"," +
                    "\"name\": \"" + context.getString(R.string.an_naml) + "\"" +
                    "},{\"id\": \"28\"," +
                    "\"name\": \"" + context.getString(R.string.al_qasas) + "\"" +
                    "},{\"id\": \"29\"," +
                    "\"name\": \"" + context.getString(R.string.al_ankabut) + "\"" +
                    "},{\"id\": \"30\"," +
                    "\"name\": \"" + context.getString(R.string.ar_room) + "\"" +
                    "},{\"id\": \"31\"," +
                    "\"name\": \"" + context.getString(R.string.luqman) + "\"" +
                    "},{\"id\": \"32\"," +
                    "\"name\": \"" + context.getString(R.string.as_sajdah) + "\"" +
                    "},{\"id\": \"33\"," +
                    "\"name\": \"" + context.getString(R.string.al_ahzab) + "\"" +
                    "},{\"id\": \"34\"," +
                    "\"name\": \"" + context.getString(R.string.saba) + "\"" +
                    "},{\"id\": \"35\"," +
                    "\"name\": \"" + context.getString(R.string.fatir) + "\"" +
                    "},{\"id\": \"36\"," +
                    "\"name\": \"" + context.getString(R.string.ya_sin) + "\"" +
                    "},{\"id\": \"37\"," +
                    "\"name\": \"" + context.getString(R.string.as_saffat) + "\"" +
                    "},{\"id\": \"38\"," +
                    "\"name\": \"" + context.getString(R.string.sad) + "\"" +
                    "},{\"id\": \"39\"," +
                    "\"name\": \"" + context.getString(R.string.az_zumar) + "\"" +
                    "},{\"id\": \"40\"," +
                    "\"name\": \"" + context.getString(R.string.ghafir) + "\"" +
                    "},{\"id\": \"41\"," +
                    "\"name\": \"" + context.getString(R.string.fussilat) + "\"" +
                    "},{\"id\": \"42\"," +
                    "\"name\": \"" + context.getString(R.string.ash_shura) + "\"" +
                    "},{\"id\": \"43\"," +
                    "\"name\": \"" + context.getString(R.string.az_zukhruf) + "\"" +
                    "},{\"id\": \"44\"," +
                    "\"name\": \"" + context.getString(R.string.ad_dukhan) + "\"" +
                    "},{\"id\": \"45\"," +
                    "\"name\": \"" + context.getString(R.string.al_jathiya) + "\"" +
                    "},{\"id\": \"46\"," +
                    "\"name\": \"" + context.getString(R.string.al_ahqaf) + "\"" +
                    "},{\"id\": \"47\"," +
                    "\"name\": \"" + context.getString(R.string.muhammad) + "\"" +
                    "},{\"id\": \"48\"," +
                    "\"name\": \"" + context.getString(R.string.al_fath) + "\"" +
                    "},{\"id\": \"49\"," +
                    "\"name\": \"" + context.getString(R.string.al_hujurat) + "\"" +
                    "},{\"id\": \"50\"," +
                    "\"name\": \"" + context.getString(R.string.qaf) + "\"" +
                    "},{\"id\": \"51\"," +
                    "\"name\": \"" + context.getString(R.string.az_zariyat) + "\"" +
                    "},{\"id\": \"52\"," +
                    "\"name\": \"" + context.getString(R.string.at_tur) + "\"" +
                    "},{\"id\": \"53\"," +
                    "\"name\": \"" + context.getString(R.string.an_najm) + "\"" +
                    "},{\"id\": \"54\"," +
                    "\"name\": \"" + context.getString(R.string.al_qamar) + "\"" +
                    "},{\"id\": \"55\"," +
                    "\"name\": \"" + context.getString(R.string.ar_rahman) + "\"" +
                    "},{\"id\": \"56\"," +
                    "\"name\": \"" + context.getString(R.string.al_waqiah) + "\"" +
                    "},{\"id\": \"57\"," +
                    "\"name\": \"" + context.getString(R.string.al_hadid) + "\"" +
                    "},{\"id\": \"58\"," +
                    "\"name\": \"" + context.getString(R.string.al_mujadilah) + "\"" +
                    "},{\"id\": \"59\"," +
                    "\"name\": \"" + context.getString(R.string.al_hashr) + "\"" +
                    "},{\"id\": \"60\"," +
                    "\"name\": \"" + context.getString(R.string.al_mumtahinah) + "\"" +
                    "},{\"id\": \"61\"," +
                    "\"name\": \"" + context.getString(R.string.as_saff) + "\"" +
                    "},{\"id\": \"62\"," +
                    "\"name\": \"" + context.getString(R.string.al_jumuah) + "\"" +
                    "},{\"id\": \"63\"," +
                    "\"name\": \"" + context.getString(R.string.al_munafiqun) + "\"" +
                    "},{\"id\": \"64\"," +
                    "\"name\": \"" + context.getString(R.string.at_taghabun) + "\"" +
                    "},{\"id\": \"65\"," +
                    "\"name\": \"" + context.getString(R.string.at_talaq) + "\"" +
                    "},{\"id\": \"66\"," +
                    "\"name\": \"" + context.getString(R.string.at_tahrim) + "\"" +
                    "},{\"id\": \"67\"," +
                    "\"name\": \"" + context.getString(R.string.al_mulk) + "\"" +
                    "},{\"id\": \"68\"," +
                    "\"name\": \"" + context.getString(R.string.al_qalam) + "\"" +
                    "},{\"id\": \"69\"," +
                    "\"name\": \"" + context.getString(R.string.al_haqqah) + "\"" +
                    "},{\"id\": \"70\"," +
                    "\"name\": \"" + context.getString(R.string.al_maarij) + "\"" +
                    "},{\"id\": \"71\"," +
                    "\"name\": \"" + context.getString(R.string.nooh) + "\"" +
                    "},{\"id\": \"72\"," +
                    "\"name\": \"" + context.getString(R.string.al_jinn) + "\"" +
                    "},{\"id\": \"73\"," +
                    "\"name\": \"" + context.getString(R.string.al_muzzammil) + "\"" +
                    "},{\"id\": \"74\"," +
                    "\"name\": \"" + context.getString(R.string.al_muddaththir) + "\"" +
                    "},{\"id\": \"75\"," +
                    "\"name\": \"" + context.getString(R.string.al_qiyamah) + "\"" +
                    "},{\"id\": \"76\"," +
                    "\"name\": \"" + context.getString(R.string.al_insan) + "\"" +
                    "},{\"id\": \"77\"," +
                    "\"name\": \"" + context.getString(R.string.al_mursalat) + "\"" +
                    "},{\"id\": \"78\"," +
                    "\"name\": \"" + context.getString(R.string.an_naba) + "\"" +
                    "},{\"id\": \"79\"," +
                    "\"name\": \"" + context.getString(R.string.an_naziat) + "\"" +
                    "},{\"id\": \"80\"," +
                    "\"name\": \"" + context.getString(R.string.abasa) + "\"" +
                    "},{\"id\": \"81\"," +
                    "\"name\": \"" + context.getString(R.string.at_takwir) + "\"" +
                    "},{\"id\": \"82\"," +
                    "\"name\": \"" + context.getString(R.string.al_infitar) + "\"" +
                    "},{\"id\": \"83\"," +
                    "\"name\": \"" + context.getString(R.string.al_mutaffifin) + "\"" +
                    "},{\"id\": \"84\"," +
                    "\"name\": \"" + context.getString(R.string.al_inshiqaq) + "\"" +
                    "},{\"id\": \"85\"," +
                    "\"name\": \"" + context.getString(R.string.al_buruj) + "\"" +
                    "},{\"id\": \"86\"," +
                    "\"name\": \"" + context.getString(R.string.at_tariq) + "\"" +
                    "},{\"id\": \"87\"," +
                    "\"name\": \"" + context.getString(R.string.al_ala) + "\"" +
                    "},{\"id\": \"88\"," +
                    "\"name\": \"" + context.getString(R.string.al_ghashiyah) + "\"" +
                    "},{\"id\": \"89\"," +
                    "\"name\": \"" + context.getString(R.string.al_fajr) + "\"" +
                    "},{\"id\": \"90\"," +
                    "\"name\": \"" + context.getString(R.string.al_balad) + "\"" +
                    "},{\"id\": \"91\"," +
                    "\"name\": \"" + context.getString(R.string.ash_shams) + "\"" +
                    "},{\"id\": \"92\"," +
                    "\"name\": \"" + context.getString(R.string.al_lail) + "\"" +
                    "},{\"id\": \"93\"," +
                    "\"name\": \"" + context.getString(R.string.ad_duha) + "\"" +
                    "},{\"id\": \"94\"," +
                    "\"name\": \"" + context.getString(R.string.ash_sharh) + "\"" +
                    "},{\"id\": \"95\"," +
                    "\"name\": \"" + context.getString(R.string.at_tin) + "\"" +
                    "},{\"id\": \"96\"," +
                    "\"name\": \"" + context.getString(R.string.al_alaq) + "\"" +
                    "},{\"id\": \"97\"," +
                    "\"name\": \"" + context.getString(R.string.al_qadr) + "\"" +
                    "},{\"id\": \"98\"," +
                    "\"name\": \"" + context.getString(R.string.al_baiyinah) + "\"" +
                    "},{\"id\": \"99\"," +
                    "\"name\": \"" + context.getString(R.string.az_zalzalah) + "\"" +
                    "},{\"id\": \"100\"," +
                    "\"name\": \"" + context.getString(R.string.al_adiyat) + "\"" +
                    "},{\"id\": \"101\"," +
                    "\"name\": \"" + context.getString(R.string.al_qariah) + "\"" +
                    "},{\"id\": \"102\"," +
                    "\"name\": \"" + context.getString(R.string.at_takathur) + "\"" +
                    "},{\"id\": \"103\"," +
                    "\"name\": \"" + context.getString(R.string.al_asr) + "\"" +
                    "},{\"id\": \"104\"," +
                    "\"name\": \"" + context.getString(R.string.al_humazah) + "\"" +
                    "},{\"id\": \"105\"," +
                    "\"name\": \"" + context.getString(R.string.al_fil) + "\"" +
                    "},{\"id\": \"106\"," +
                    "\"name\": \"" + context.getString(R.string.quraish) + "\"" +
                    "},{\"id\": \"107\"," +
                    "\"name\": \"" + context.getString(R.string.al_maun) + "\"" +
                    "},{\"id\": \"108\"," +
                    "\"name\": \"" + context.getString(R.string.al_kauthar) + "\"" +
                    "},{\"id\": \"109\"," +
                    "\"name\": \"" + context.getString(R.string.al_kafirun) + "\"" +
                    "},{\"id\": \"110\"," +
                    "\"name\": \"" + context.getString(R.string.an_nasr) + "\"" +
                    "},{\"id\": \"111\"," +
                    "\"name\": \"" + context.getString(R.string.al_masad) + "\"" +
                    "},{\"id\": \"112\"," +
                    "\"name\": \"" + context.getString(R.string.al_ikhlas) + "\"" +
                    "},{\"id\": \"113\"," +
                    "\"name\": \"" + context.getString(R.string.al_falaq) + "\"" +
                    "},{\"id\": \"114\"," +
                    "\"name\": \"" + context.getString(R.string.an_nas) + "\"" +
                    "}]}";
        }
        // The same value that now sits in the json field is returned, so a caller can use the
        // result directly or read the field. Both refer to the same string object.
        return json;
    }

    /**
     * Lazily loads on first use and then returns the cached static list on every later call. The
     * list comes from the embedded literal, not from this class's resource-based string, so it
     * does not follow the app's localized names.
     */
    public static List<Surah> getSuras() {
        // A failed load leaves the list null. Because of that, the next call tries the load again
        // instead of caching the failure, and this method returns null for as long as loading
        // keeps failing.
        if( suras == null) {
            // Mutates the shared static field rather than returning a value. That is why the null
            // check and the return below both read the field directly.
            loadBundledSuras();
        }
        // Returns the live shared list, not a copy. Changes a caller makes to it are seen by every
        // other caller of getSuras until the list is next reloaded.
        return suras;
    }

    // Loads the built-in Arabic sura names into the shared static list.
    protected static void loadBundledSuras() {
        // The whole parse sits in one try block. Any exception from Gson or from the wrapper's
        // getter is caught, so a bad literal cannot crash a caller. The old list is then left in
        // place.
        try {
            // Uses the same Suras_Name, id and name layout as the resource-based string, with 114
            // entries numbered 1 to 114. That shared layout lets one SurahList mapping read both
            // sources. The names are written as Unicode escapes, which the compiler turns into
            // characters before Gson ever sees them.
            String json = "{\"Suras_Name\": [{\"id\": \"1\",\"name\": \"\u0627\u0644\u0641\u0627\u062a\u062d\u0629\"},{\"id\": \"2\",\"name\": \"\u0627\u0644\u0628\u0642\u0631\u0629\"},{\"id\": \"3\",\"name\":  \"\u0622\u0644 \u0639\u0645\u0631\u0627\u0646\"},{\"id\": \"4\",\"name\": \"\u0627\u0644\u0646\u0633\u0627\u0621\"},{\"id\": \"5\",\"name\": \"\u0627\u0644\u0645\u0627\u0626\u062f\u0629\"},{\"id\": \"6\",\"name\": \"\u0627\u0644\u0623\u0646\u0639\u0627\u0645\"},{\"id\": \"7\",\"name\": \"\u0627\u0644\u0623\u0639\u0631\u0627\u0641\"},{\"id\": \"8\",\"name\": \"\u0627\u0644\u0623\u0646\u0641\u0627\u0644\"},{\"id\": \"9\",\"name\": \"\u0627\u0644\u062a\u0648\u0628\u0629\"},{\"id\": \"10\",\"name\": \"\u064a\u0648\u0646\u0633\"},{\"id\": \"11\",\"name\": \"\u0647\u0648\u062f\"},{\"id\": \"12\",\"name\": \"\u064a\u0648\u0633\u0641\"},{\"id\": \"13\",\"name\": \"\u0627\u0644\u0631\u0639\u062f\"},{\"id\": \"14\",\"name\": \"\u0625\u0628\u0631\u0627\u0647\u064a\u0645\"},{\"id\": \"15\",\"name\": \"\u0627\u0644\u062d\u062c\u0631\"},{\"id\": \"16\",\"name\": \"\u0627\u0644\u0646\u062d\u0644\"},{\"id\": \"17\",\"name\": \"\u0627\u0644\u0625\u0633\u0631\u0627\u0621\"},{\"id\": \"18\",\"name\": \"\u0627\u0644\u0643\u0647\u0641\"},{\"id\": \"19\",\"name\": \"\u0645\u0631\u064a\u0645\"},{\"id\": \"20\",\"name\": \"\u0637\u0647\"},{\"id\": \"21\",\"name\": \"\u0627\u0644\u0623\u0646\u0628\u064a\u0627\u0621\"},{\"id\": \"22\",\"name\": \"\u0627\u0644\u062d\u062c\"},{\"id\": \"23\",\"name\": \"\u0627\u0644\u0645\u0624\u0645\u0646\u0648\u0646\"},{\"id\": \"24\",\"name\": \"\u0627\u0644\u0646\u0648\u0631\"},{\"id\": \"25\",\"name\": \"\u0627\u0644\u0641\u0631\u0642\u0627\u0646\"},{\"id\": \"26\",\"name\": \"\u0627\u0644\u0634\u0639\u0631\u0627\u0621\"},{\"id\": \"27\",\"name\": \"\u0627\u0644\u0646\u0645\u0644\"},{\"id\": \"28\",\"name\": \"\u0627\u0644\u0642\u0635\u0635\"},{\"id\": \"29\",\"name\": \"\u0627\u0644\u0639\u0646\u0643\u0628\u0648\u062a\"},{\"id\": \"30\",\"name\": \"\u0627\u0644\u0631\u0648\u0645\"},{\"id\": \"31\",\"name\": \"\u0644\u0642\u0645\u0627\u0646\"},{\"id\": \"32\",\"name\": \"\u0627\u0644\u0633\u062c\u062f\u0629\"},{\"id\": \"33\",\"name\": \"\u0627\u0644\u0623\u062d\u0632\u0627\u0628\"},{\"id\": \"34\",\"name\": \"\u0633\u0628\u0623\"},{\"id\": \"35\",\"name\": \"\u0641\u0627\u0637\u0631\"},{\"id\": \"36\",\"name\": \"\u064a\u0633\"},{\"id\": \"37\",\"name\": \"\u0627\u0644\u0635\u0627\u0641\u0627\u062a\"},{\"id\": \"38\",\"name\": \"\u0635\"},{\"id\": \"39\",\"name\": \"\u0627\u0644\u0632\u0645\u0631\"},{\"id\": \"40\",\"name\": \"\u063a\u0627\u0641\u0631\"},{\"id\": \"41\",\"name\": \"\u0641\u0635\u0644\u062a\"},{\"id\": \"42\",\"name\": \"\u0627\u0644\u0634\u0648\u0631\u0649\"},{\"id\": \"43\",\"name\": \"\u0627\u0644\u0632\u062e\u0631\u0641\"},{\"id\": \"44\",\"name\": \"\u0627\u0644\u062f\u062e\u0627\u0646\"},{\"id\": \"45\",\"name\": \"\u0627\u0644\u062c\u0627\u062b\u064a\u0629\"},{\"id\": \"46\",\"name\": \"\u0627\u0644\u0623\u062d\u0642\u0627\u0641\"},{\"id\": \"47\",\"name\": \"\u0645\u062d\u0645\u062f\"},{\"id\": \"48\",\"name\": \"\u0627\u0644\u0641\u062a\u062d\"},{\"id\": \"49\",\"name\": \"\u0627\u0644\u062d\u062c\u0631\u0627\u062a\"},{\"id\": \"50\",\"name\": \"\u0642\"},{\"id\": \"51\",\"name\": \"\u0627\u0644\u0630\u0627\u0631\u064a\u0627\u062a\"},{\"id\": \"52\",\"name\": \"\u0627\u0644\u0637\u0648\u0631\"},{\"id\": \"53\",\"name\": \"\u0627\u0644\u0646\u062c\u0645\"},{\"id\": \"54\",\"name\": \"\u0627\u0644\u0642\u0645\u0631\"},{\"id\": \"55\",\"name\": \"\u0627\u0644\u0631\u062d\u0645\u0646\"},{\"id\": \"56\",\"name\": \"\u0627\u0644\u0648\u0627\u0642\u0639\u0629\"},{\"id\": \"57\",\"name\": \"\u0627\u0644\u062d\u062f\u064a\u062f\"},{\"id\": \"58\",\"name\": \"\u0627\u0644\u0645\u062c\u0627\u062f\u0644\u0629\"},{\"id\": \"59\",\"name\": \"\u0627\u0644\u062d\u0634\u0631\"},{\"id\": \"60\",\"name\": \"\u0627\u0644\u0645\u0645\u062a\u062d\u0646\u0629\"},{\"id\": \"61\",\"name\": \"\u0627\u0644\u0635\u0641\"},{\"id\": \"62\",\"name\": \"\u0627\u0644\u062c\u0645\u0639\u0629\"},{\"id\": \"63\",\"name\": \"\u0627\u0644\u0645\u0646\u0627\u0641\u0642\u0648\u0646\"},{\"id\": \"64\",\"name\": \"\u0627\u0644\u062a\u063a\u0627\u0628\u0646\"},{\"id\": \"65\",\"name\": \"\u0627\u0644\u0637\u0644\u0627\u0642\"},{\"id\": \"66\",\"name\": \"\u0627\u0644\u062a\u062d\u0631\u064a\u0645\"},{\"id\": \"67\",\"name\": \"\u0627\u0644\u0645\u0644\u0643\"},{\"id\": \"68\",\"name\": \"\u0627\u0644\u0642\u0644\u0645\"},{\"id\": \"69\",\"name\": \"\u0627\u0644\u062d\u0642\u0629\"},{\"id\": \"70\",\"name\": \"\u0627\u0644\u0645\u0639\u0627\u0631\u062c\"},{\"id\": \"71\",\"name\": \"\u0646\u0648\u062d\"},{\"id\": \"72\",\"name\": \"\u0627\u0644\u062c\u0646\"},{\"id\": \"73\",\"name\": \"\u0627\u0644\u0645\u0632\u0645\u0646\u0644\"},{\"id\": \"74\",\"name\": \"\u0627\u0644\u0645\u062f\u062b\u0631\"},{\"id\": \"75\",\"name\": \"\u0627\u0644\u0642\u064a\u0627\u0645\u0629\"},{\"id\": \"76\",\"name\": \"\u0627\u0644\u0625\u0646\u0633\u0627\u0646\"},{\"id\": \"77\",\"name\": \"\u0627\u0644\u0645\u0631\u0633\u0644\u0627\u062a\"},{\"id\": \"78\",\"name\": \"\u0627\u0644\u0646\u0628\u0623\"},{\"id\": \"79\",\"name\": \"\u0627\u0644\u0646\u0627\u0632\u0639\u0627\u062a\"},{\"id\": \"80\",\"name\": \"\u0639\u0628\u0633\"},{\"id\": \"81\",\"name\": \"\u0627\u0644\u062a\u0643\u0648\u064a\u0631\"},{\"id\": \"82\",\"name\": \"\u0627\u0644\u0625\u0646\u0641\u0637\u0627\u0631\"},{\"id\": \"83\",\"name\": \"\u0627\u0644\u0645\u0637\u0641\u0641\u064a\u0646\"},{\"id\": \"84\",\"name\": \"\u0627\u0644\u0625\u0646\u0634\u0642\u0627\u0642\"},{\"id\": \"85\",\"name\": \"\u0627\u0644\u0628\u0631\u0648\u062c\"},{\"id\": \"86\",\"name\": \"\u0627\u0644\u0637\u0627\u0631\u0642\"},{\"id\": \"87\",\"name\": \"\u0627\u0644\u0623\u0639\u0644\u0649\"},{\"id\": \"88\",\"name\": \"\u0627\u0644\u063a\u0627\u0634\u064a\u0627\u062a\"},{\"id\": \"89\",\"name\": \"\u0627\u0644\u0641\u062c\u0631\"},{\"id\": \"90\",\"name\": \"\u0627\u0644\u0628\u0644\u062f\"},{\"id\": \"91\",\"name\": \"\u0627\u0644\u0634\u0645\u0633\"},{\"id\": \"92\",\"name\": \"\u0627\u0644\u0644\u064a\u0644\"},{\"id\": \"93\",\"name\": \"\u0627\u0644\u0636\u062d\u0649\"},{\"id\": \"94\",\"name\": \"\u0627\u0644\u0634\u0631\u062d\"},{\"id\": \"95\",\"name\": \"\u0627\u0644\u062a\u064a\u0646\"},{\"id\": \"96\",\"name\": \"\u0627\u0644\u0639\u0644\u0642\"},{\"id\": \"97\",\"name\": \"\u0627\u0644\u0642\u062f\u0631\"},{\"id\": \"98\",\"name\": \"\u0627\u0644\u0628\u064a\u0646\u0647\"},{\"id\": \"99\",\"name\": \"\u0627\u0644\u0632\u0644\u0632\u0644\u0629\"},{\"id\": \"100\",\"name\": \"\u0627\u0644\u0639\u0627\u062f\u064a\u0627\u062a\"},{\"id\": \"101\",\"name\": \"\u0627\u0644\u0642\u0627\u0631\u0639\u0629\"},{\"id\": \"102\",\"name\": \"\u0627\u0644\u062a\u0643\u0627\u062b\u0631\"},{\"id\": \"103\",\"name\": \"\u0627\u0644\u0639\u0635\u0631\"},{\"id\": \"104\",\"name\": \"\u0627\u0644\u0647\u0645\u0632\u0629\"},{\"id\": \"105\",\"name\": \"\u0627\u0644\u0641\u064a\u0644\"},{\"id\": \"106\",\"name\": \"\u0642\u0631\u064a\u0634\"},{\"id\": \"107\",\"name\": \"\u0627\u0644\u0645\u0627\u0639\u0648\u0646\"},{\"id\": \"108\",\"name\": \"\u0627\u0644\u0643\u0648\u062b\u0631\"},{\"id\": \"109\",\"name\": \"\u0627\u0644\u0643\u0627\u0641\u0631\u0648\u0646\"},{\"id\": \"110\",\"name\": \"\u0627\u0644\u0646\u0635\u0631\"},{\"id\": \"111\",\"name\": \"\u0627\u0644\u0645\u0633\u062f\"},{\"id\": \"112\",\"name\": \"\u0627\u0644\u0625\u062e\u0644\u0627\u0635\"},{\"id\": \"113\",\"name\": \"\u0627\u0644\u0641\u0644\u0642\"},{\"id\": \"114\",\"name\": \"\u0627\u0644\u0646\u0627\u0633\"}]}";
            // serializeNulls only changes how Gson writes JSON, so it has no effect on the
            // fromJson read below. A plain Gson instance would parse this input the same way.
            Gson gson = new GsonBuilder()
                    .serializeNulls()
                    .create();
            // A new Gson is built on every call, so nothing is shared between calls or threads
            // through the parser object.
            SurahList surahList = gson.fromJson(json, SurahList.class);
            // Assigned only after a successful parse. If fromJson or getSuras throws, control
            // jumps to the catch, and the previous value of suras survives untouched.
            suras = surahList.getSuras();
        }
        catch (Exception e) {
            // The error is only printed. The method returns normally, so callers can detect a
            // failure only by finding suras still null or unchanged.
            e.printStackTrace();
        }
    }

    /**
     * Maps each Surah to its name, keeping input order. For example, a list of three entries gives
     * three strings in positions 0 to 2. An empty list gives an empty list. A null argument throws
     * NullPointerException at the size call, before the loop starts.
     */
    public List<String> getNames(List<Surah> surahs) {
        // Pre-sizing to the input size means the list never has to grow while the loop appends. It
        // does not limit the list's length.
        ArrayList<String> result = new ArrayList<String>(surahs.size());
        // Iterating directly means a null element in the input throws NullPointerException on the
        // getter call. The partly filled result is then lost.
        for (Surah surah: surahs) {
            // A name that is null is added as null instead of being skipped. This keeps each index
            // lined up with the same index in the input list.
            result.add( surah.getSurahName() );
        }
        // Returns a fresh ArrayList owned by the caller. Changing it does not affect the Surah
        // list it was built from.
        return result;
    }

    /**
     * This is the hook DataLoader's machinery calls to produce the result. All the real work is
     * delegated to fetchSuras, so both entry points behave the same.
     */
    @Override
    public Object loadInBackground() {
        // The result may be null when the instance json fails to parse. Whatever consumes the
        // loader's result has to handle that case.
        return fetchSuras();
    }

    /**
     * Runs two steps in a fixed order. First the shared static list is refreshed from the embedded
     * literal. Then this instance's resource-based string is parsed and that result is returned.
     * The static list and the returned list are separate objects built from different text.
     */
    public List<Surah> fetchSuras() {
        // Runs on every call, even when the static list is already loaded. Each call therefore
        // replaces the shared list that getSuras hands out with a newly parsed one.
        loadBundledSuras();
        // Reads the instance json as it is at this moment. A value assigned to the public field
        // after construction is what gets parsed here.
        return parseSuras();
    }

    /**
     * Parses the instance json on every call with no caching. Each call returns a new list of new
     * Surah objects. It returns null in two cases: when parsing fails, and when json is null,
     * because fromJson then yields null and the getSuras call throws.
     */
    protected List<Surah> parseSuras() {
        // Wraps both the parse and the getter call, so a syntax error and a null wrapper end up in
        // the same catch-and-return-null path.
        try {
            // Configured the same way as the parser in loadBundledSuras. Keeping the two alike
            // means both sources are read under identical Gson settings.
            Gson gson = new GsonBuilder()
                    .serializeNulls()
                    .create();
            // The json field is read here, not passed in. Any code that replaces that field
            // between calls changes what this parse sees.
            SurahList surahList = gson.fromJson(json, SurahList.class);
            // Returns whatever list the wrapper holds. If the JSON lacks the expected key, that
            // list may be null without any exception being thrown.
            return surahList.getSuras();
        }
        catch (Exception e) {
            // The failure is printed and then falls through to the null return below, so no
            // exception ever escapes this method.
            e.printStackTrace();
        }
        // Reached only after an exception. A successful parse has already returned inside the try
        // block.
        return null;
    }


}
