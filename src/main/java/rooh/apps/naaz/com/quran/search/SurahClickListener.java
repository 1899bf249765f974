/*
 * Handles a picked suggestion. It turns the chosen name into a surah number, closes the dialog and
 * keyboard, and stores the number. It then starts playback with the saved reciter and scrolls the
 * Quran list to that surah.
 */
package rooh.apps.naaz.com.quran.search;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.TextView;

import com.melsarix.toolkit.muslim.daily.truth.MainActivity;
import com.melsarix.toolkit.muslim.daily.truth.fragments.QuranFragment;
import com.melsarix.toolkit.muslim.daily.truth.lite.R;

import rooh.apps.naaz.com.quran.QuranPreferences;
import rooh.apps.naaz.com.quran.player.Streamer;

class SurahClickListener implements AdapterView.OnItemClickListener {

    final SearchDialog dialog;

    SurahClickListener(SearchDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String selection = ((TextView) view.findViewById(R.id.textViewItem)).getText().toString();
        // This is the 1-based index in the full name list, so the third name gives 3; a name that
        // is not found gives 0.
        int suraNumber = dialog.surahNames.indexOf(selection) + 1;

        dialog.dismiss();
        InputMethodManager imm = (InputMethodManager) dialog.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

        String sura = String.valueOf(suraNumber);
        QuranPreferences.setLastSurahNumber(sura);

        String reciter = QuranPreferences.getReciterName();
        // dialog.context must be a MainActivity, or this cast throws.
        Streamer.startPlayerService((MainActivity) dialog.context, reciter, sura);

        // refresh the list
        try {
            // The scroll position is zero-based; any exception from the fragment is ignored.
            QuranFragment.getInstance().scrollToPosition(suraNumber - 1);
            QuranFragment.getInstance().refreshList();
        } catch (Exception ex) {
        }
    }
}
