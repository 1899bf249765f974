/*
 * Handles media-control broadcasts by action: toggling play and pause, stepping to the next or
 * previous surah within 1 to 114, and exiting. Each branch works on the shared static state in
 * Streamer and Streamer$PlayerService. The stored preferences (last surah number, seek, name)
 * carry the choice over to the listeners that finish playback setup.
 */
package rooh.apps.naaz.com.quran.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;

import com.melsarix.toolkit.muslim.daily.truth.lite.R;

import rooh.apps.naaz.com.quran.QuranFileUtils;
import rooh.apps.naaz.com.quran.QuranPreferences;

final class ControlReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            QuranFileUtils.pickContext(QuranPreferences.getLanguageCode(), context, null, false);
            String suraNumber;

            // Toggles playback. A player that exists but is not playing is started and its
            // progress updates resume. Otherwise playback pauses, progress updates stop and the
            // elapsed-time label starts the fade animation.
            if (intent.getAction().equals(Streamer.ACTION_PAUSE)) {
                boolean showPlay = false;

                if (Streamer.mediaPlayer != null && !Streamer.mediaPlayer.isPlaying()) {
                    Streamer.playButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.pause));
                    Streamer.mediaPlayer.start();
                    Streamer.startTime.clearAnimation();

                    Streamer.updateProgress();
                } else {
                    // With no player there is nothing to pause; the controls still show play.
                    if (Streamer.mediaPlayer != null)
                        Streamer.mediaPlayer.pause();
                    Streamer.handler.removeCallbacks(Streamer.progressUpdater);

                    Streamer.startTime.startAnimation(Streamer.fadeAnimation);

                    Streamer.playButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.play_quran));
                    showPlay = true;
                }

                // showPlay is true only after a pause, so the notification then shows the play
                // state.
                Streamer$PlayerService.updateNotification(showPlay);
            }

            if (intent.getAction().equals(Streamer.ACTION_NEXT)) {
                // The stored surah number is a string. A value that does not parse throws
                // NumberFormatException, which the outer catch logs.
                int last = Integer.parseInt(QuranPreferences.getLastSurahNumber());
                // Surahs run 1 to 114, so next does nothing on the last one. For example, stored
                // "113" plays "114", while stored "114" is ignored.
                if (last < 114) {
                    // Shows the loading text in both notification layouts and reposts the
                    // notification under the same id, 2099, used by the other notify calls, before
                    // the new surah starts.
                    Streamer$PlayerService.collapsedView.setTextViewText(R.id.status_bar_surah_name, Streamer$PlayerService.instance.getString(R.string.loading));
                    Streamer$PlayerService.expandedView.setTextViewText(R.id.status_bar_surah_name, "\u200e" + Streamer$PlayerService.instance.getString(R.string.loading));
                    Streamer$PlayerService.notificationManager.notify(2099, Streamer$PlayerService.notification);

                    suraNumber = String.valueOf((last + 1));
                    String reciterName = QuranPreferences.getReciterName();

                    // Stored before playSurah because the prepared and seek-complete listeners
                    // look up the title from this stored number.
                    QuranPreferences.setLastSurahNumber(suraNumber);

                    Streamer$PlayerService.playSurah(context, reciterName, suraNumber);
                    // Resets the saved position, which PreparedListener reads, so the new surah
                    // does not start at the old one's seek point.
                    QuranPreferences.setLastSeek(0);

                    try {
                        // Surah n is at list index n - 1. A failing lookup or selection is ignored
                        // and leaves the previous saved name.
                        String title = Streamer$PlayerService.instance.getSurahs().get(Integer.parseInt(suraNumber) - 1).getSurahName();
                        QuranPreferences.setLastSurahName(title);
                        Streamer.selectSurah(suraNumber);
                    } catch (Exception e) {

                    }
                }
            }

            if (intent.getAction().equals(Streamer.ACTION_PREV)) {
                int last = Integer.parseInt(QuranPreferences.getLastSurahNumber());
                // Mirror of the next branch: stored "1" is ignored, and stored "2" plays "1".
                if (last > 1) {
                    Streamer$PlayerService.collapsedView.setTextViewText(R.id.status_bar_surah_name, Streamer$PlayerService.instance.getString(R.string.loading));
                    Streamer$PlayerService.expandedView.setTextViewText(R.id.status_bar_surah_name, "\u200e" + Streamer$PlayerService.instance.getString(R.string.loading));
                    Streamer$PlayerService.notificationManager.notify(2099, Streamer$PlayerService.notification);

                    suraNumber = String.valueOf(last - 1);
                    String reciterName = QuranPreferences.getReciterName();
                    QuranPreferences.setLastSurahNumber(suraNumber);

                    Streamer$PlayerService.playSurah(context, reciterName, suraNumber);
                    QuranPreferences.setLastSeek(0);

                    try {
                        String title = Streamer$PlayerService.instance.getSurahs().get(Integer.parseInt(suraNumber) - 1).getSurahName();
                        QuranPreferences.setLastSurahName(title);
                        Streamer.selectSurah(suraNumber);
                    } catch (Exception e) {

                    }
                }
            }

            if (intent.getAction().equals(Streamer.ACTION_EXIT)) {
                // Removes the foreground notification before stopping playback.
                Streamer$PlayerService.stopForegroundNotification();
                Streamer.stopPlayback(context);
            }
        } catch (Exception e) {
            // Any failure, including an intent with no action, is only logged, so the receiver
            // itself does not throw.
            e.printStackTrace();
        }
    }
}
