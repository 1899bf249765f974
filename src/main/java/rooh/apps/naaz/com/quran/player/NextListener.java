/*
 * Click handler that moves playback to the next surah. It reads the saved surah number and, while
 * it is below 114, starts the player service for the next surah with the saved reciter. It then
 * saves that number, a zero seek and the surah's name, and scrolls the list to it.
 */
package rooh.apps.naaz.com.quran.player;

import android.view.View;

import com.melsarix.toolkit.muslim.daily.truth.MainActivity;

import rooh.apps.naaz.com.quran.QuranPreferences;
import rooh.apps.naaz.com.quran.adapter.SurahListAdapter;

final class NextListener
        implements View.OnClickListener {

    final MainActivity activity;

    NextListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        int surahNumber = Integer.parseInt(QuranPreferences.getLastSurahNumber());
        // Surah 114 is the last, so a click there does nothing.
        if (surahNumber < 114) {
            surahNumber++;
            String surahId = String.valueOf(surahNumber);
            String reciterName = QuranPreferences.getReciterName();
            Streamer.startPlayerService(activity, reciterName, surahId);
            QuranPreferences.setLastSurahNumber(surahId);
            QuranPreferences.setLastSeek(0);
            // The list is zero-based, so surah 5 is read at index 4.
            QuranPreferences.setLastSurahName
                    (SurahListAdapter.surahs.get(Integer.parseInt(surahId)-1).getSurahName());
            Streamer.selectSurah(surahId);
        }
    }
}
