/*
 * Reports every playback error as handled, so MediaPlayer does not go on to call its completion
 * listener.
 */
package rooh.apps.naaz.com.quran.player;

import android.media.MediaPlayer;

final class ErrorSuppressListener implements MediaPlayer.OnErrorListener {

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // treat every error as handled
        return true;
    }
}
