package rooh.apps.naaz.com.quran;

import android.widget.RadioButton;

import com.melsarix.toolkit.muslim.daily.truth.lite.R;

/**
 * Maps a reciter index to a folder name and a folder name to a display label, and fills the
 * reciter radio buttons.
 */
public class ReciterNames
{

    /**
     * The labels are mutable public statics; changing one changes both getReciterDisplayName and
     * setReciterLabels.
     */
    public static String mishaariArabic = "Mishaari Raashid (\u0627\u0644\u0639\u0631\u0628\u064a\u0629)";
    public static String hawashiArabic = "Ahmed Al Hawashy (\u0627\u0644\u0639\u0631\u0628\u064a\u0629)";
    public static String sudaisShuraimEnglish = "Sudais Shuraim (English translation)";
    public static String yasserArabic = "Yasser Al Dosari (\u0627\u0644\u0639\u0631\u0628\u064a\u0629)";
    public static String shatriArabic = "Shaik Abu Baker Al-Shatiri (\u0627\u0644\u0639\u0631\u0628\u064a\u0629)";
    public static String mishaariEnglish = "Mishaari Raashid (English translation)";
    public static String bilalArabic = "Musa Bilal (\u0627\u0644\u0639\u0631\u0628\u064a\u0629)";
    public static String akramHindi = "Akram (\u0939\u093f\u0902\u0926\u0940 \u0905\u0928\u0941\u0935\u093e\u0926)";
    public static String afasyBangla = "Rashid Al-Afasy (\u09ac\u09be\u0982\u09b2\u09be \u0985\u09a8\u09c1\u09ac\u09be\u09a6)";
    public static String chineseTranslation = "Al Quran Chinese (\u4e2d\u6587 \u7ffb\u8bd1)";
    public static String frenchTranslation = "Al Quran French (Fran\u00e7ais Traduction)";
    public static String mishaariIndonesian = "Mishaari Raashid (Bahasa Indonesia)";
    public static String akramKurdish = "Akram (Kurd\u00ee Werger)";
    public static String akramRussian = "Akram (\u0440\u0443\u0441\u0441\u043a\u0438\u0439 \u041f\u0435\u0440\u0435\u0432\u0435\u0434\u0438\u0442\u0435)";
    public static String spanishTranslation = "Al Quran Spanish (Espa\u00f1ol Traducci\u00f3n)";
    public static String mishaariHindi = "Mishaari Raashid (\u0939\u093f\u0902\u0926\u0940 \u0905\u0928\u0941\u0935\u093e\u0926)";
    public static String turkishTranslation = "Al Quran Turkish (T\u00fcrk \u00c7eviri)";
    public static String germanTranslation = "Al Quran (Deutsch-\u00dcbersetzung)";
    public static String italianTranslation = "Al Quran (Traduzione italiana)";

    public ReciterNames()
    {
    }

    /**
     * Label for the reciter index saved in QuranPreferences.
     */
    public static String getCurrentReciterName()
    {
        return getReciterDisplayName(QuranPreferences.getReciterName());
    }

    /**
     * Unknown folder names come back unchanged. A null name throws NullPointerException from the
     * string switch.
     */
    public static String getReciterDisplayName(String s)
    {
        String s1 = s;
        switch (s)
        {
        case "afs":
            s1 = mishaariArabic;
            break;
        case "hawashi":
            s1 = hawashiArabic;
            break;
        // Othmn has a label but no index in getReciterFolder, so it is never returned from a saved
        // index.
        case "Othmn":
            s1 = "Othman Al Ansary (\u0627\u0644\u0639\u0631\u0628\u064a\u0629)";
            break;
        case "shatri":
            s1 = shatriArabic;
            break;
        case "yasser":
            s1 = yasserArabic;
            break;
        case "bilal":
            s1 = bilalArabic;
            break;
        case "mishaari_w_ibrahim_walk_si":
            s1 = mishaariEnglish;
            break;
        case "sudais_shuraim_with_naeem_sultan_pickthall":
            s1 = sudaisShuraimEnglish;
            break;
        case "Hindi":
            s1 = akramHindi;
            break;
        case "Bangla":
            s1 = afasyBangla;
            break;
        case "Chinese":
            s1 = chineseTranslation;
            break;
        case "French":
            s1 = frenchTranslation;
            break;
        case "Indonesian":
            s1 = mishaariIndonesian;
            break;
        case "Kurdish":
            s1 = akramKurdish;
            break;
        case "Russian":
            s1 = akramRussian;
            break;
        case "Spanish":
            s1 = spanishTranslation;
            break;
        case "Arabic-Urdu":
            s1 = mishaariHindi;
            break;
        case "Turkish":
            s1 = turkishTranslation;
            break;
        case "German":
            s1 = germanTranslation;
            break;
        case "Italian":
            s1 = italianTranslation;
            break;
        default:
            // older folder names map to the same reciters
            if (s.equals("abu_bakr_ash-shatri_tarawee7"))
            {
                s1 = shatriArabic;
                break;
            }
            // Any other name falls through with s1 still equal to s.
            if (s.equals("yasser_ad-dussary"))
            {
                s1 = yasserArabic;
            }
            break;
        }
        return s1;
    }

    /**
     * Indices 0 to 18 match radioButton0 to radioButton18 in setReciterLabels, so reordering one
     * means reordering the other. For example, 7 is Arabic-Urdu, which is shown as mishaariHindi.
     */
    public static String getReciterFolder(int i)
    {
        String s;
        switch (i)
        {
        case 0:
            s = "afs";
            break;
        case 1:
            s = "hawashi";
            break;
        case 2:
            s = "shatri";
            break;
        case 3:
            s = "yasser";
            break;
        case 4:
            s = "bilal";
            break;
        case 5:
            s = "mishaari_w_ibrahim_walk_si";
            break;
        case 6:
            s = "sudais_shuraim_with_naeem_sultan_pickthall";
            break;
        case 7:
            s = "Arabic-Urdu";
            break;
        case 8:
            s = "Hindi";
            break;
        case 9:
            s = "Bangla";
            break;
        case 10:
            s = "Chinese";
            break;
        case 11:
            s = "French";
            break;
        case 12:
            s = "Indonesian";
            break;
        case 13:
            s = "Kurdish";
            break;
        case 14:
            s = "Russian";
            break;
        case 15:
            s = "Spanish";
            break;
        case 16:
            s = "Turkish";
            break;
        case 17:
            s = "German";
            break;
        case 18:
            s = "Italian";
            break;
        // Any other index, including negatives, maps to hawashi (index 1), not to afs, the default
        // index 0.
        default:
            s = "hawashi";
            break;
        }
        return s;
    }

    /**
     * s1 must contain radioButton0 to radioButton18 as RadioButtons. A missing id throws
     * NullPointerException, and a different view type throws ClassCastException.
     */
    public static void setReciterLabels(android.support.v7.app.AlertDialog s1)
    {
        ((RadioButton)s1.findViewById(R.id.radioButton0)).setText(mishaariArabic);
        ((RadioButton)s1.findViewById(R.id.radioButton1)).setText(hawashiArabic);
        ((RadioButton)s1.findViewById(R.id.radioButton2)).setText(shatriArabic);
        ((RadioButton)s1.findViewById(R.id.radioButton3)).setText(yasserArabic);
        ((RadioButton)s1.findViewById(R.id.radioButton4)).setText(bilalArabic);
        ((RadioButton)s1.findViewById(R.id.radioButton5)).setText(mishaariEnglish);
        ((RadioButton)s1.findViewById(R.id.radioButton6)).setText(sudaisShuraimEnglish);
        ((RadioButton)s1.findViewById(R.id.radioButton7)).setText(mishaariHindi);
        ((RadioButton)s1.findViewById(R.id.radioButton8)).setText(akramHindi);
        ((RadioButton)s1.findViewById(R.id.radioButton9)).setText(afasyBangla);
        ((RadioButton)s1.findViewById(R.id.radioButton10)).setText(chineseTranslation);
        ((RadioButton)s1.findViewById(R.id.radioButton11)).setText(frenchTranslation);
        ((RadioButton)s1.findViewById(R.id.radioButton12)).setText(mishaariIndonesian);
        ((RadioButton)s1.findViewById(R.id.radioButton13)).setText(akramKurdish);
        ((RadioButton)s1.findViewById(R.id.radioButton14)).setText(akramRussian);
        ((RadioButton)s1.findViewById(R.id.radioButton15)).setText(spanishTranslation);
        ((RadioButton)s1.findViewById(R.id.radioButton16)).setText(turkishTranslation);
        ((RadioButton)s1.findViewById(R.id.radioButton17)).setText(germanTranslation);
        ((RadioButton)s1.findViewById(R.id.radioButton18)).setText(italianTranslation);
    }
}
