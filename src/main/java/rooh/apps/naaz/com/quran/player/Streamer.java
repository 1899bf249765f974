/*
 * Holds the shared playback state for the Quran player in static fields: the single MediaPlayer,
 * its current source and duration, and the player panel's views. bindViews connects those views to
 * saved preferences and to the next, previous, seek and play listeners. startPlayerService hands a
 * reciter and surah to the service, which creates or toggles the player. While playing,
 * updateProgress reposts itself on the handler every 100 ms to move the seek bar and time text,
 * and stopPlayback and persistPlayback tear the player down or save its position.
 */
package rooh.apps.naaz.com.quran.player;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.melsarix.toolkit.muslim.daily.truth.MainActivity;
import com.melsarix.toolkit.muslim.daily.truth.fragments.QuranFragment;
import com.melsarix.toolkit.muslim.daily.truth.lite.R;

import java.util.ArrayList;
import java.util.Random;

import rooh.apps.naaz.com.quran.QuranFileUtils;
import rooh.apps.naaz.com.quran.QuranPreferences;
import rooh.apps.naaz.com.quran.suras.SuraList;

public class Streamer {

    // intent actions
    public static final String ACTION_PAUSE = Streamer.class.getName() + "_SERVICE_PAUSE";
    /**
     * Each action string is the class name plus a suffix. The player service registers its
     * receiver for exactly these four, and the notification buttons broadcast them.
     */
    public static final String ACTION_NEXT = Streamer.class.getName() + "_SERVICE_NEXT";
    public static final String ACTION_PREV = Streamer.class.getName() + "_SERVICE_PREV";
    public static final String ACTION_EXIT = Streamer.class.getName() + "_SERVICE_EXIT";
    /**
     * An endless one-second linear spin around the view's centre, run on the download circle while
     * a source loads or seeks.
     */
    public static final Animation rotateAnimation;
    /**
     * Runs progressUpdater on the looper of the thread that first loads this class.
     */
    final static Handler handler = new Handler();
    /**
     * Fades from transparent to opaque and back forever, which blinks the elapsed-time text while
     * playback is paused or stopped.
     */
    static final Animation fadeAnimation = new AlphaAnimation(0, 1);
    /**
     * One shared task, so handler.removeCallbacks cancels every pending progress update.
     */
    static final Runnable progressUpdater = new ProgressTask();
    public static TextView startTime,
            endTime;
    static Random random = new Random();
    /**
     * The one player shared by the service and the listeners. Null means no source is loaded, and
     * playSurah then builds a new one.
     */
    static MediaPlayer mediaPlayer;
    /**
     * Track length that SeekListener scales by percentage into a seekTo position in milliseconds.
     */
    static int duration;
    static SeekBar seekBar;
    static ImageView playButton;
    static ImageView downloadCircle;
    /**
     * Path or URL last requested in playSurah, compared there to decide whether the old player
     * must stop.
     */
    static String currentSource;
    public static TextView suraNameView;
    /**
     * Activity captured by initViews. The permission check and stopForegroundNotification go
     * through it.
     */
    static MainActivity activity;
    private static View nextButton;
    private static View prevButton;

    static {
        rotateAnimation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setRepeatMode(Animation.RESTART);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(1000);
        // Each fade half-cycle lasts 500 ms, after a 20 ms start offset.
        fadeAnimation.setDuration(500);
        fadeAnimation.setStartOffset(20);
        fadeAnimation.setRepeatMode(Animation.REVERSE);
        fadeAnimation.setRepeatCount(Animation.INFINITE);
    }

    /**
     * Saves the seek percentage and the elapsed-time text. A paused player is released here so the
     * next play builds a new one, while a playing one is kept.
     */
    public static void persistPlayback() {
        QuranPreferences.setLastSeek(seekBar.getProgress());
        QuranPreferences.setLastStartTime(startTime.getText().toString());
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Stops and releases the player and resets the panel to idle, null-checking each view. stop
     * has its own try because MediaPlayer throws from stop in some states, and reset and release
     * must still run.
     */
    public static void stopPlayback(Context context) {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
            }
        } catch (Exception e) {
            //do nothing
        }
        try {
            if (mediaPlayer != null) {
                mediaPlayer.reset();
                mediaPlayer.release();
            }
            // Cleared even when no player existed, so the next playSurah starts from scratch.
            mediaPlayer = null;
            if (downloadCircle != null) {
                downloadCircle.clearAnimation();
                downloadCircle.setColorFilter(QuranFragment.whiteColor, PorterDuff.Mode.MULTIPLY);
            }
            if (seekBar != null)
                seekBar.setProgress(0);
            if (startTime != null) {
                startTime.setText("00:00");
                startTime.startAnimation(Streamer.fadeAnimation);
            }
            if (playButton != null)
                playButton.setImageDrawable(android.support.v4.content.ContextCompat.getDrawable(context, R.drawable.play_quran));
            if (suraNameView != null) {
                // The title falls back to the saved surah name, replacing any loading text.
                suraNameView.setText(QuranPreferences.getLastSurahName());
            }
            handler.removeCallbacks(progressUpdater);
        } catch (Exception e) {
            // ignore
        }

    }

    /**
     * Stops only when both the service's surah number and reciter match the arguments. If either
     * field is still null, no service start was recorded, so nothing is stopped.
     */
    public static void stopIfPlayingSurah(Context context,
                                          String reciter, String track) {
        if (Streamer$PlayerService.surahNumber != null &&
                Streamer$PlayerService.reciter != null &&
                Streamer$PlayerService.surahNumber.equals(track) &&
                Streamer$PlayerService.reciter.equals(reciter)) {
            stopPlayback(context);
        }
    }

    /**
     * Binds the panel's views into the static fields, restores the saved seek, times and surah
     * name, and attaches the listeners. A player that is still playing keeps its pause icon.
     */
    private static void initViews(MainActivity context, View v, QuranFragment quranFragment) {
        activity = context;
        seekBar = (SeekBar) v.findViewById(R.id.seekbar);
        seekBar.setProgress(QuranPreferences.getLastSeek());
        playButton = (ImageView) v.findViewById(R.id.play);
        downloadCircle = (ImageView) v.findViewById(R.id.download_circle);
        nextButton = v.findViewById(R.id.next);
        prevButton = v.findViewById(R.id.prev);
        startTime = (TextView) v.findViewById(R.id.start_time);
        endTime = (TextView) v.findViewById(R.id.end_time);
        startTime.setText(QuranPreferences.getLastStartTimeText());
        // The elapsed time blinks unless playback is live.
        if (mediaPlayer == null || !mediaPlayer.isPlaying())
            startTime.startAnimation(fadeAnimation);
        endTime.setText(QuranPreferences.getLastEndTimeText());
        suraNameView = (TextView) v.findViewById(R.id.sura_plaing_name);
        String surahNumber = QuranPreferences.getLastSurahNumber();
        // Names come from a fresh SuraList. Number 3 reads index 2, so the saved number must lie
        // within the list.
        String name = new SuraList(context).fetchSuras()
                .get(Integer.parseInt(surahNumber) - 1)
                .getSurahName();
        QuranPreferences.setLastSurahName(name);
        suraNameView.setText(name);
        nextButton.setOnClickListener(new NextListener(context));
        prevButton.setOnClickListener(new PrevListener(context));
        seekBar.setOnSeekBarChangeListener(new SeekListener(context));
        QuranPreferences.getReciterName();
        // The download circle, not the play button, receives the play listener.
        downloadCircle.setOnClickListener(new PlayButtonListener(context));
        if (mediaPlayer != null && mediaPlayer.isPlaying())
            playButton.setImageDrawable
                    (android.support.v4.content.ContextCompat.getDrawable(context, R.drawable.pause));

    }

    /**
     * Passes the reciter and surah as string extras, which the service reads in onStartCommand. A
     * failure to start the service is only printed.
     */
    public static void startPlayerService(MainActivity activity, String reciterName, String surahNumber) {
        try {
            Intent playerService = new Intent(activity,
                    Streamer$PlayerService.class);
            playerService.putExtra("reciter", reciterName);
            playerService.putExtra("surahNumber", surahNumber);
            activity.startService(playerService);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void bindViews(MainActivity mainActivity, String theme, String tracksPath,
                                 View view, QuranFragment quranFragment) {
        initViews(mainActivity, view, quranFragment);
    }

    public static boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    /**
     * Refreshes the fragment's list and scrolls to the zero-based row of the surah. Any failure is
     * ignored.
     */
    static void selectSurah(String surahNumber) {
        try {
            QuranFragment.getInstance().refreshList();
            QuranFragment.getInstance().scrollToPosition(Integer.parseInt(surahNumber) - 1);
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * Returns true when read-storage access is granted or the device is below Lollipop. Otherwise
     * it starts a request with code 127 and returns false, leaving the result to the activity.
     */
    public static boolean requestStoragePermission() {

        boolean hasPermission = true;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ArrayList<String> permissionsList = new ArrayList<>(1);
            int readStorage = android.support.v4.content.ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
            if (readStorage != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (!permissionsList.isEmpty()) {
                android.support.v4.app.ActivityCompat.requestPermissions(activity, permissionsList.toArray(new String[permissionsList.size()]), 127);
                hasPermission = false;
            }
        }

        return hasPermission;

    }

    /**
     * Moves the seek bar and elapsed time to the player's position and saves that position, then
     * reschedules itself while playing. A null player or any other exception ends the cycle
     * silently.
     */
    static void updateProgress() {

        try {

            long total = mediaPlayer.getDuration();
            long current = mediaPlayer.getCurrentPosition();
            int totalSeconds = (int) (total / 1000);
            int currentSeconds = (int) (current / 1000);
            // Whole seconds are divided before scaling. 95 of 190 s gives 50 percent, and 59.9 of
            // 120 s counts as 59 s, giving 49.
            int progressPercent = Double.valueOf((double) currentSeconds / totalSeconds * 100).intValue();
            seekBar.setProgress(progressPercent);

            String fmtDuration = QuranFileUtils.formatDuration(current);
            startTime.setText(fmtDuration);
            QuranPreferences.setLastStartTimeNew(current);

            // Paused or finished playback stops the rescheduling; playSurah calls updateProgress
            // again on resume.
            if (mediaPlayer.isPlaying())
                handler.postDelayed(progressUpdater, 100);
        } catch (Exception e) {
            // ignore
        }
    }

}
