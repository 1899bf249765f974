/*
 * Decides what follows a finished surah. On repeat the same surah restarts from the beginning.
 * Otherwise the notification shows loading and either a random surah (on shuffle) or the next one
 * plays, stopping after surah 114. Each new choice is saved as the last surah, its seek is reset
 * to zero, and it is selected in the list.
 */
package rooh.apps.naaz.com.quran.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.support.v4.content.ContextCompat;

import com.melsarix.toolkit.muslim.daily.truth.lite.R;

import rooh.apps.naaz.com.quran.QuranPreferences;

final class NextSurahListener implements MediaPlayer.OnCompletionListener {

    final Context context;

    NextSurahListener(Context context) {
        this.context = context;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Repeat takes priority over shuffle and leaves the stored surah and seek untouched.
        if (QuranPreferences.isOnRepeat()) {
            Streamer.mediaPlayer.seekTo(0);
            Streamer.mediaPlayer.start();
        } else {
            // Notification updates are best effort: a missing service or view must not stop the
            // next surah from starting.
            try {
                Streamer$PlayerService.collapsedView.setTextViewText(R.id.status_bar_surah_name, Streamer$PlayerService.instance.getString(R.string.loading));
                Streamer$PlayerService.expandedView.setTextViewText(R.id.status_bar_surah_name, "\u200e" + Streamer$PlayerService.instance.getString(R.string.loading));
                Streamer$PlayerService.notificationManager.notify(2099, Streamer$PlayerService.notification);
            } catch (Exception e) {

            }

            int last = Integer.parseInt(QuranPreferences.getLastSurahNumber());
            if (QuranPreferences.isOnShuffle()) {
                // nextInt(114) gives 0 to 113, so adding 1 yields a surah from 1 to 114, and the
                // current surah can be picked again.
                String randomSuraNumber = String.valueOf((Streamer.random.nextInt(114) + 1));

                String reciterName = QuranPreferences.getReciterName();

                Streamer$PlayerService.playSurah(context, reciterName, randomSuraNumber);

                QuranPreferences.setLastSurahNumber(randomSuraNumber);
                QuranPreferences.setLastSeek(0);
                Streamer.selectSurah(randomSuraNumber);
            } else {
                if (last < 114) {
                    String incrementedSuraNumber = String.valueOf((last + 1));
                    String reciterName = QuranPreferences.getReciterName();

                    Streamer$PlayerService.playSurah(context, reciterName, incrementedSuraNumber);

                    QuranPreferences.setLastSurahNumber(incrementedSuraNumber);
                    QuranPreferences.setLastSeek(0);
                    Streamer.selectSurah(incrementedSuraNumber);
                } else {
                    // At the end of surah 114 playback stops, and the seek bar, progress updates
                    // and play button are reset instead of wrapping to surah 1.
                    Streamer.stopPlayback(context);
                    QuranPreferences.setLastSeek(0);
                    Streamer.seekBar.setProgress(0);
                    Streamer.handler.removeCallbacks(Streamer.progressUpdater);
                    Streamer.playButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.play_quran));
                }

                // Reached only on the sequential path, including after stopping at surah 114, where
                // the notification shows play.
                Streamer$PlayerService.updateNotification(last >= 114);
            }
        }
    }

}
