/*
 * Turns user drags on the player's seek bar into seeks on the shared MediaPlayer. The bar holds a
 * percentage, which is scaled by the stored duration. While the player is playing, a seek also
 * shows the loading text, disables the bar and spins the download circle.
 */
package rooh.apps.naaz.com.quran.player;

import android.graphics.PorterDuff;
import android.widget.SeekBar;

import com.melsarix.toolkit.muslim.daily.truth.MainActivity;
import com.melsarix.toolkit.muslim.daily.truth.fragments.QuranFragment;
import com.melsarix.toolkit.muslim.daily.truth.lite.R;

import rooh.apps.naaz.com.quran.QuranFileUtils;

final class SeekListener implements android.widget.SeekBar.OnSeekBarChangeListener {

    final MainActivity activity;

    SeekListener(MainActivity context) {
        activity = context;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromTouch) {
        // Only drags move the player. Progress set by updateProgress arrives with fromTouch false
        // and is ignored, so the two never feed each other.
        if (fromTouch && Streamer.mediaPlayer != null) {
            // The duration is divided by 100 first, in integer arithmetic, so 185000 ms at
            // progress 50 gives 1850 * 50 = 92500 ms.
            int position = Streamer.duration / 100 * seekBar.getProgress();
            Streamer.mediaPlayer.seekTo(position);
            String formatted = QuranFileUtils.
                    formatDuration(Streamer.mediaPlayer.getCurrentPosition());
            // The elapsed-time label shows the position the player reports right after the seek
            // call.
            Streamer.startTime.setText(formatted);
            // if current mediaplayer is playing, use some graphic
            // to show sth's going on here
            if (Streamer.mediaPlayer.isPlaying()) {
                Streamer.suraNameView.setText(activity.getString(R.string.loading));
                Streamer.seekBar.setEnabled(false);
                Streamer.downloadCircle.setColorFilter(QuranFragment.accentColor, PorterDuff.Mode.MULTIPLY);
                // start animation
                Streamer.downloadCircle.startAnimation(Streamer.rotateAnimation);
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekbar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekbar) {

    }
}
