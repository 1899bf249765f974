package rooh.apps.naaz.com.quran;

/**
 * Fixed base addresses for translated recitation downloads, one static getter per language; the
 * class keeps no state. Each address ends with a folder name followed by a slash. The twelve
 * folder names are the same strings that ReciterNames.getReciterFolder returns for indices 7 to
 * 18, for example Hindi at index 8 and Italian at index 18.
 */
public class DownloadUrls
{

    public DownloadUrls()
    {
    }

    public static String getHindiUrl()
    {
        return "http://quran-files.example/download.php?path=Quran/Hindi/";
    }

    public static String getBanglaUrl()
    {
        return "http://quran-files.example/download.php?path=Quran/Bangla/";
    }

    public static String getChineseUrl()
    {
        return "http://quran-files.example/download.php?path=Quran/Chinese/";
    }

    public static String getFrenchUrl()
    {
        return "http://quran-files.example/download.php?path=Quran/French/";
    }

    public static String getIndonesianUrl()
    {
        return "http://quran-files.example/download.php?path=Quran/Indonesian/";
    }

    public static String getKurdishUrl()
    {
        return "http://quran-files.example/download.php?path=Quran/Kurdish/";
    }

    public static String getRussianUrl()
    {
        return "http://quran-files.example/download.php?path=Quran/Russian/";
    }

    public static String getSpanishUrl()
    {
        return "http://quran-files.example/download.php?path=Quran/Spanish/";
    }

    /**
     * Uses the Arabic-Urdu folder, which ReciterNames labels with the mishaariHindi text and
     * places at index 7.
     */
    public static String getArabicUrduUrl()
    {
        return "http://quran-files.example/download.php?path=Quran/Arabic-Urdu/";
    }

    public static String getGermanUrl()
    {
        return "http://quran-files.example/download.php?path=Quran/German/";
    }

    public static String getItalianUrl()
    {
        return "http://quran-files.example/download.php?path=Quran/Italian/";
    }

    public static String getTurkishUrl()
    {
        return "http://quran-files.example/download.php?path=Quran/Turkish/";
    }
}
