/*
 * Static access to one private SharedPreferences file holding playback state, the reciter choice
 * and the language setting. The file is opened by the first constructor call and kept in a static
 * field. A QuranPreferences must therefore be constructed with a Context before any static getter
 * or setter runs; otherwise preferences is null and the call throws. Every setter writes through
 * commit(). The language setting is stored as an int and turned into a code and a Locale.
 */
package rooh.apps.naaz.com.quran;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import java.util.Locale;

public class QuranPreferences
{

    /**
     * Shared by all instances; later constructor calls keep the file opened by the first one.
     */
    private static SharedPreferences preferences;
    /**
     * The key names are public and non-final, so reassigning one changes where its value is read
     * and written.
     */
    public static String lastSurahName = "LAST_SURAH_NAME";
    public static String lastSurahNumber = "LAST_SURAH_NUMBER";
    public static String lastSeek = "LAST_SEEK";
    public static String listPosition = "LIST_POSITION";
    public static String lastEndTime = "LAST_END_TIME";
    public static String lastStartTime = "LAST_START_TIME";
    public static String lastEndTimeNew = "LAST_END_TIME_NEW";
    public static String lastStartTimeNew = "LAST_START_TIME_NEW";
    public static String onRepeat = "ON_REPEAT";
    public static String onShuffle = "ON_SHUFFLE";
    public static String fileLength = "FILE_LENGTH";
    public static String language = "LANGUAGE";
    public static String lastLanguage = "LAST_LANGUAGE";

    public QuranPreferences(Context context)
    {
        if (preferences == null)
        {
            preferences = context.getSharedPreferences("rooh.apps.naaz.com.quran", Context.MODE_PRIVATE);
        }
    }

    public static String getReciterName()
    {
        // Turns the stored index into a folder name; the default 0 gives afs, and any index above
        // 18 falls back to hawashi.
        return ReciterNames.getReciterFolder(getReciterIndex());
    }

    public static void setReciterIndex(int index)
    {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("RECITER_INDEX", index);
        // commit() writes synchronously on the calling thread and returns whether it succeeded;
        // the result is not checked here or in the other setters.
        editor.commit();
    }

    public static void setLastEndTimeNew(long endTime)
    {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(lastEndTimeNew, endTime);
        editor.commit();
    }

    public static void setLastSurahName(String surahName)
    {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(lastSurahName, surahName);
        editor.commit();
    }

    public static void setOnRepeat(boolean repeat)
    {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(onRepeat, repeat);
        editor.commit();
    }

    public static int getReciterIndex()
    {
        return preferences.getInt("RECITER_INDEX", 0);
    }

    public static void setLastSeek(int seek)
    {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(lastSeek, seek);
        editor.commit();
    }

    public static void setLastStartTimeNew(long startTime)
    {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(lastStartTimeNew, startTime);
        editor.commit();
    }

    public static void setLastSurahNumber(String surahNumber)
    {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(lastSurahNumber, surahNumber);
        editor.commit();
    }

    public static void setOnShuffle(boolean shuffle)
    {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(onShuffle, shuffle);
        editor.commit();
    }

    public static String getLastSurahName()
    {
        return preferences.getString(lastSurahName, "");
    }

    public static void setListPosition(int position)
    {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(listPosition, position);
        editor.commit();
    }

    /**
     * Stored as a string under lastStartTime, separate from the long in lastStartTimeNew that
     * getLastStartTimeText reads.
     */
    public static void setLastStartTime(String startTime)
    {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(lastStartTime, startTime);
        editor.commit();
    }

    public static String getLastSurahNumber()
    {
        // Defaults to "1" when nothing is stored, and the number is kept as a string.
        return preferences.getString(lastSurahNumber, "1");
    }

    public static int getLastSeek()
    {
        return preferences.getInt(lastSeek, 0);
    }

    public static int getListPosition()
    {
        return preferences.getInt(listPosition, 0);
    }

    /**
     * Reads the long under lastEndTimeNew, 0 when unset, and formats it with
     * QuranFileUtils.formatDuration; the lastEndTime key is not read.
     */
    public static String getLastEndTimeText()
    {
        return QuranFileUtils.formatDuration(preferences.getLong(lastEndTimeNew, 0L));
    }

    public static String getLastStartTimeText()
    {
        return QuranFileUtils.formatDuration(preferences.getLong(lastStartTimeNew, 0L));
    }

    public static boolean isOnRepeat()
    {
        return preferences.getBoolean(onRepeat, false);
    }

    public static boolean isOnShuffle()
    {
        return preferences.getBoolean(onShuffle, false);
    }

    public static int getLanguageSetting()
    {
        // Stored int, 0 when unset; getLanguageCode maps it to a language code.
        return preferences.getInt(language, 0);
    }

    public static String getLanguageCode()
    {
        String code;
        // Example: a stored 3 yields "ru". An unknown value such as 9 uses Locale.getDefault()
        // rather than the system resources locale that 0 uses.
        switch (getLanguageSetting())
        {
        case 0:
            // 0 follows the system language
            code = Resources.getSystem().getConfiguration().locale.getLanguage();
            break;
        case 1:
            code = "ar";
            break;
        case 2:
            code = "en";
            break;
        case 3:
            code = "ru";
            break;
        case 4:
            code = "es";
            break;
        case 5:
            code = "hi";
            break;
        default:
            code = Locale.getDefault().getLanguage();
            break;
        }
        return code;
    }

    public static Locale getLocale()
    {
        // Builds a language-only Locale with no country, e.g. new Locale("es") for setting 4.
        return new Locale(getLanguageCode());
    }

    public static boolean isArabic()
    {
        // True for setting 1, and for setting 0 or an unknown setting when the locale it reads has
        // language ar.
        return getLanguageCode().equals("ar");
    }
}
