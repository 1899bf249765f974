/*
 * Starts the player service with the stored reciter and last surah when the play button is tapped.
 */
package rooh.apps.naaz.com.quran.player;

import android.view.View;

import com.melsarix.toolkit.muslim.daily.truth.MainActivity;

import rooh.apps.naaz.com.quran.QuranPreferences;

final class PlayButtonListener implements View.OnClickListener {

    final MainActivity activity;

    PlayButtonListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String sura;

        // Taps are ignored while the download circle's rotation is running, that is, started and
        // not yet ended.
        if (Streamer.downloadCircle == null || !Streamer.rotateAnimation.hasStarted() || Streamer.rotateAnimation.hasEnded()) {
            sura = QuranPreferences.getLastSurahNumber();
            String reciterName = QuranPreferences.getReciterName();

            Streamer.startPlayerService(activity, reciterName, sura);
        }
    }
}
