/*
 * Mirrors the player's buffering percentage onto the shared seek bar as its secondary progress.
 */
package rooh.apps.naaz.com.quran.player;

import android.media.MediaPlayer;

final class BufferingListener implements MediaPlayer.OnBufferingUpdateListener {

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        Streamer.seekBar.setSecondaryProgress(percent);
    }
}
