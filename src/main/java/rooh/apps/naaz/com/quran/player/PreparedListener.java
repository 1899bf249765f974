/*
 * Finishes setup once a surah is ready. It restores the saved position, starts playback with the
 * pause icon and shows the surah title from the stored number. It then stops the download spinner
 * and records the duration for the end-time label before progress updates begin.
 */
package rooh.apps.naaz.com.quran.player;

import android.content.Context;
import android.graphics.PorterDuff;
import android.media.MediaPlayer;
import android.support.v4.content.ContextCompat;

import com.melsarix.toolkit.muslim.daily.truth.fragments.QuranFragment;
import com.melsarix.toolkit.muslim.daily.truth.lite.R;

import rooh.apps.naaz.com.quran.QuranFileUtils;
import rooh.apps.naaz.com.quran.QuranPreferences;

final class PreparedListener implements MediaPlayer.OnPreparedListener {

    final Context appContext;

    PreparedListener(Context appContext) {
        this.appContext = appContext;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        Streamer.seekBar.setEnabled(true);

        String title;

        // The seek and icon steps are wrapped so that a failure there does not prevent playback
        // from starting.
        try {
            Streamer.mediaPlayer.seekTo(QuranPreferences.getLastSeek());
        } catch (Exception e) {
        }

        try {
            Streamer.playButton.setImageDrawable(ContextCompat.getDrawable(appContext, R.drawable.pause));
            Streamer.startTime.clearAnimation();
        } catch (Exception e) {
        }

        Streamer.mediaPlayer.start();
        // The stored surah number is one-based; for example, "1" reads list index 0.
        int i = Integer.parseInt(QuranPreferences.getLastSurahNumber()) - 1;
        title = Streamer$PlayerService.instance.getSurahs().get(i).getSurahName();

        QuranPreferences.setLastSurahName(title);
        Streamer.suraNameView.setText(title);
        try {
            Streamer$PlayerService.updateNotification(false);
        } catch (Exception e) {
        }
        Streamer.downloadCircle.setColorFilter(QuranFragment.whiteColor, PorterDuff.Mode.MULTIPLY);
        Streamer.downloadCircle.clearAnimation();
        // Duration is in milliseconds, as MediaPlayer reports it, and is both kept in the shared
        // Streamer field and stored in preferences.
        Streamer.duration = Streamer.mediaPlayer.getDuration();

        QuranPreferences.setLastEndTimeNew(Streamer.duration);

        int seek = QuranPreferences.getLastSeek();

        if (seek > 0) {
            seek = seek * (Streamer.duration / 100);
            Streamer.mediaPlayer.seekTo(seek);
        }

        Streamer.endTime.setText(QuranFileUtils.formatDuration(Streamer.duration));

        // Starts the repeating progress updates that ControlReceiver and NextSurahListener cancel
        // through handler.removeCallbacks.
        Streamer.updateProgress();
    }
}
