/*
 * After a seek finishes, re-enables the seek bar, refreshes and saves the surah title from the
 * stored one-based surah number, and stops the download spinner with the same white tint
 * PreparedListener applies.
 */
package rooh.apps.naaz.com.quran.player;

import android.graphics.PorterDuff;
import android.media.MediaPlayer;

import com.melsarix.toolkit.muslim.daily.truth.fragments.QuranFragment;

import rooh.apps.naaz.com.quran.QuranPreferences;

final class SeekCompleteListener implements MediaPlayer.OnSeekCompleteListener {

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        Streamer.seekBar.setEnabled(true);

        int i = Integer.parseInt(QuranPreferences.getLastSurahNumber()) - 1;
        String title = Streamer$PlayerService.instance.getSurahs().get(i).getSurahName();
        QuranPreferences.setLastSurahName(title);
        Streamer.suraNameView.setText(title);

        Streamer.downloadCircle.setColorFilter(QuranFragment.whiteColor, PorterDuff.Mode.MULTIPLY);
        Streamer.downloadCircle.clearAnimation();
    }
}
