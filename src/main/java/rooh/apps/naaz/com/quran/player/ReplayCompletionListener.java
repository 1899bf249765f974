/*
 * Handles completion on a player whose flag is shared through an AtomicBoolean supplied by the
 * caller. The first completion arms the flag, and each later one puts the play button back to its
 * play icon and the seek bar back to zero.
 */
package rooh.apps.naaz.com.quran.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.support.v4.content.ContextCompat;

import com.melsarix.toolkit.muslim.daily.truth.lite.R;

import java.util.concurrent.atomic.AtomicBoolean;

final class ReplayCompletionListener implements MediaPlayer.OnCompletionListener {

    final AtomicBoolean replayEnabled;
    final Context appContext;

    ReplayCompletionListener(AtomicBoolean replayEnabled, Context appContext) {
        this.replayEnabled = replayEnabled;
        this.appContext = appContext;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // the first completion only sets the flag; later ones reset the controls
        if (!replayEnabled.get()) {
            replayEnabled.set(true);
        } else {
            Streamer.playButton.setImageDrawable(ContextCompat.getDrawable(appContext, R.drawable.play_quran));
            Streamer.seekBar.setProgress(0);
        }
    }

}
