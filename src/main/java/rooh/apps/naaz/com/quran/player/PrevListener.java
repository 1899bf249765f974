/*
 * Click handler that moves playback to the previous surah. It reads the saved surah number and,
 * while it is above 1, restarts the player service on the surah before it. It then saves the new
 * number, a zero seek and the surah's name, and scrolls the list to that row.
 */
package rooh.apps.naaz.com.quran.player;

import android.view.View;

import com.melsarix.toolkit.muslim.daily.truth.MainActivity;

import rooh.apps.naaz.com.quran.QuranPreferences;
import rooh.apps.naaz.com.quran.adapter.SurahListAdapter;

final class PrevListener implements View.OnClickListener {

    final MainActivity activity;

    PrevListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        int surahNumber = Integer.parseInt(QuranPreferences.getLastSurahNumber());
        // At surah 1 there is no earlier surah, so the click is ignored.
        if (surahNumber > 1) {
            surahNumber--;
            String surahId = String.valueOf(surahNumber);
            String reciterName = QuranPreferences.getReciterName();
            Streamer.startPlayerService(activity, reciterName, surahId);
            QuranPreferences.setLastSurahNumber(surahId);
            QuranPreferences.setLastSeek(0);
            QuranPreferences.setLastSurahName
                    (SurahListAdapter.surahs.get(Integer.parseInt(surahId)-1).getSurahName());
            Streamer.selectSurah(surahId);
        }
    }
}
