/*
 * Converts between three forms of a reciter choice: a stored index, a folder name and a display
 * label. getReciterFolder turns an index into a folder, and getReciterDisplayName turns a folder
 * into a label. getCurrentReciterName chains the two, starting from the index saved in
 * QuranPreferences. setReciterLabels writes labels onto a picker whose radio button n matches
 * index n.
 */
package rooh.apps.naaz.com.quran;

import android.widget.RadioButton;

import com.melsarix.toolkit.muslim.daily.truth.lite.R;

public class ReciterNames
{

    /**
     * Each label is read by both getReciterDisplayName and setReciterLabels, and the fields are
     * public and non-final, so changing one changes both the lookup and the picker text.
     */
    public static String mishaariArabic = "Mishaari Raashid (\u0627\u0644\u0639\u0631\u0628\u064a\u0629)";
    public static String hawashiArabic = "Ahmed Al Hawashy (\u0627\u0644\u0639\u0631\u0628\u064a\u0629)";
    /**
     * Declaration order differs from index order; the index order is defined by getReciterFolder
     * and setReciterLabels.
     */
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

    /**
     * All members are static; an instance carries no state.
     */
    public ReciterNames()
    {
    }

    public static String getCurrentReciterName()
    {
        // Example: with no saved index the folder is afs, which is shown as the mishaariArabic
        // label.
        return getReciterDisplayName(QuranPreferences.getReciterName());
    }

    /**
     * A null folder throws NullPointerException, because a switch on a String dereferences it.
     */
    public static String getReciterDisplayName(String folder)
    {
        String displayName = folder;
        // Case labels match exactly and are case-sensitive: "Hindi" matches but "hindi" does not.
        // Every folder that getReciterFolder can return has a case here, so any stored index
        // yields a label, not a raw folder name.
        switch (folder)
        {
        case "afs":
            displayName = mishaariArabic;
            break;
        case "hawashi":
            displayName = hawashiArabic;
            break;
        // Othmn has an inline label with no field, and getReciterFolder never produces it.
        case "Othmn":
            displayName = "Othman Al Ansary (\u0627\u0644\u0639\u0631\u0628\u064a\u0629)";
            break;
        case "shatri":
            displayName = shatriArabic;
            break;
        case "yasser":
            displayName = yasserArabic;
            break;
        case "bilal":
            displayName = bilalArabic;
            break;
        case "mishaari_w_ibrahim_walk_si":
            displayName = mishaariEnglish;
            break;
        case "sudais_shuraim_with_naeem_sultan_pickthall":
            displayName = sudaisShuraimEnglish;
            break;
        case "Hindi":
            displayName = akramHindi;
            break;
        case "Bangla":
            displayName = afasyBangla;
            break;
        case "Chinese":
            displayName = chineseTranslation;
            break;
        case "French":
            displayName = frenchTranslation;
            break;
        case "Indonesian":
            displayName = mishaariIndonesian;
            break;
        case "Kurdish":
            displayName = akramKurdish;
            break;
        case "Russian":
            displayName = akramRussian;
            break;
        case "Spanish":
            displayName = spanishTranslation;
            break;
        // Arabic-Urdu is shown with the mishaariHindi label, matching radio button 7 in
        // setReciterLabels.
        case "Arabic-Urdu":
            displayName = mishaariHindi;
            break;
        case "Turkish":
            displayName = turkishTranslation;
            break;
        case "German":
            displayName = germanTranslation;
            break;
        case "Italian":
            displayName = italianTranslation;
            break;
        default:
            // older folder names map to the same reciters
            if (folder.equals("abu_bakr_ash-shatri_tarawee7"))
            {
                // Example: abu_bakr_ash-shatri_tarawee7 returns the same label as shatri, and this
                // break skips the yasser check.
                displayName = shatriArabic;
                break;
            }
            // Any other name falls through with displayName still equal to folder.
            if (folder.equals("yasser_ad-dussary"))
            {
                displayName = yasserArabic;
            }
            break;
        }
        return displayName;
    }

    /**
     * The index order must match the radio buttons in setReciterLabels: button n shows the label
     * of folder n, e.g. 7 is Arabic-Urdu with mishaariHindi.
     */
    public static String getReciterFolder(int index)
    {
        String folder;
        switch (index)
        {
        // Index 0 is also what QuranPreferences.getReciterIndex returns when nothing is saved.
        case 0:
            folder = "afs";
            break;
        case 1:
            folder = "hawashi";
            break;
        case 2:
            folder = "shatri";
            break;
        case 3:
            folder = "yasser";
            break;
        case 4:
            folder = "bilal";
            break;
        case 5:
            folder = "mishaari_w_ibrahim_walk_si";
            break;
        case 6:
            folder = "sudais_shuraim_with_naeem_sultan_pickthall";
            break;
        case 7:
            folder = "Arabic-Urdu";
            break;
        case 8:
            folder = "Hindi";
            break;
        case 9:
            folder = "Bangla";
            break;
        case 10:
            folder = "Chinese";
            break;
        case 11:
            folder = "French";
            break;
        case 12:
            folder = "Indonesian";
            break;
        case 13:
            folder = "Kurdish";
            break;
        case 14:
            folder = "Russian";
            break;
        case 15:
            folder = "Spanish";
            break;
        case 16:
            folder = "Turkish";
            break;
        case 17:
            folder = "German";
            break;
        case 18:
            folder = "Italian";
            break;
        // Any index outside 0 to 18, negatives included, falls back to hawashi, the folder of
        // index 1, not index 0's afs.
        default:
            folder = "hawashi";
            break;
        }
        return folder;
    }

    /**
     * dialog must contain radioButton0 to radioButton18 as RadioButtons. A missing id throws
     * NullPointerException, and a different view type throws ClassCastException.
     */
    public static void setReciterLabels(android.support.v7.app.AlertDialog dialog)
    {
        ((RadioButton)dialog.findViewById(R.id.radioButton0)).setText(mishaariArabic);
        ((RadioButton)dialog.findViewById(R.id.radioButton1)).setText(hawashiArabic);
        ((RadioButton)dialog.findViewById(R.id.radioButton2)).setText(shatriArabic);
        ((RadioButton)dialog.findViewById(R.id.radioButton3)).setText(yasserArabic);
        ((RadioButton)dialog.findViewById(R.id.radioButton4)).setText(bilalArabic);
        ((RadioButton)dialog.findViewById(R.id.radioButton5)).setText(mishaariEnglish);
        ((RadioButton)dialog.findViewById(R.id.radioButton6)).setText(sudaisShuraimEnglish);
        ((RadioButton)dialog.findViewById(R.id.radioButton7)).setText(mishaariHindi);
        ((RadioButton)dialog.findViewById(R.id.radioButton8)).setText(akramHindi);
        ((RadioButton)dialog.findViewById(R.id.radioButton9)).setText(afasyBangla);
        ((RadioButton)dialog.findViewById(R.id.radioButton10)).setText(chineseTranslation);
        ((RadioButton)dialog.findViewById(R.id.radioButton11)).setText(frenchTranslation);
        ((RadioButton)dialog.findViewById(R.id.radioButton12)).setText(mishaariIndonesian);
        ((RadioButton)dialog.findViewById(R.id.radioButton13)).setText(akramKurdish);
        ((RadioButton)dialog.findViewById(R.id.radioButton14)).setText(akramRussian);
        ((RadioButton)dialog.findViewById(R.id.radioButton15)).setText(spanishTranslation);
        ((RadioButton)dialog.findViewById(R.id.radioButton16)).setText(turkishTranslation);
        ((RadioButton)dialog.findViewById(R.id.radioButton17)).setText(germanTranslation);
        ((RadioButton)dialog.findViewById(R.id.radioButton18)).setText(italianTranslation);
    }
}
