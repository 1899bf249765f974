/*
 * Exercises playback from the Quran screen through Streamer's static state. A row tap or a player
 * bar button starts Streamer$PlayerService, and runStartedServices runs it. Tests then read
 * Streamer.mediaPlayer, Streamer.currentSource and QuranPreferences.getLastSurahNumber, together
 * with the screen's labels and seekbar. ShadowMediaPlayer gets a 60 s entry for every afs stream
 * URL, so idling the main looper past 60 s ends a surah. Notification buttons are reached by
 * broadcasting Streamer's action strings. Streamer.random is saved per instance and put back after
 * each test.
 */
package rooh.apps.naaz.com.quran.player;

import static com.melsarix.toolkit.muslim.daily.truth.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.melsarix.toolkit.muslim.daily.truth.MainActivity;
import com.melsarix.toolkit.muslim.daily.truth.lite.R;

import java.io.File;
import java.io.IOException;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

import rooh.apps.naaz.com.quran.QuranFileUtils;
import rooh.apps.naaz.com.quran.QuranPreferences;

/**
 * Playing surahs from the Quran screen: row taps, the player bar, the notification's buttons and
 * what follows the end of a surah.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    /**
     * Captured when the test instance is created, before any test swaps it, so restoreRandom can
     * put it back.
     */
    private final Random random = Streamer.random;

    @After
    public void restoreRandom() {
        Streamer.random = random;
    }

    /** Opens the Quran screen with every surah of the default reciter playable for 60 s. */
    private static MainActivity open() throws Exception {
        setOnline(true);
        MainActivity a = openQuran();
        for (int i = 1; i <= 114; i++)
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url(i)), new ShadowMediaPlayer.MediaInfo(60000, 0));
        return a;
    }

    private static String url(int surah) {
        // The stream URL the player is expected to use when no file for the surah is on disk.
        return QuranFileUtils.getAudioPath("afs", String.valueOf(surah));
    }

    private static void play(MainActivity a, int surah) throws Exception {
        // Rows are zero-based, so surah n is row n-1. The tap only starts the service, and
        // runStartedServices then runs it.
        click(row(a, surah - 1));
        runStartedServices();
    }

    private static String text(MainActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static NotificationManager notifications() {
        return (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private static void broadcast(String action) {
        app().sendBroadcast(new Intent(action));
        // idle() lets the receiver act on the main looper before the caller checks the result.
        idle();
    }

    private static void finishSurah() {
        // 61 s of main looper time runs past the 60 s duration given in open(), so the completion
        // fires.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
    }

    @Test
    public void tappingARowPlaysItAndShowsProgress() throws Exception {
        MainActivity a = open();
        play(a, 2);

        assertEquals("2", QuranPreferences.getLastSurahNumber());
        assertNotNull(shadowOf(notifications()).getNotification(2099));
        assertEquals(url(2), Streamer.currentSource);
        assertEquals(State.STARTED, shadowOf(Streamer.mediaPlayer).getState());
        assertEquals("Al-Baqarah", text(a, R.id.sura_plaing_name));
        assertEquals("00:01:00", text(a, R.id.end_time));
        // At 6.5 s into 60 s, the elapsed label reads 00:00:06. The seekbar reads 6500*100/60000 =
        // 10 in integer division.
        ShadowLooper.idleMainLooper(6500, TimeUnit.MILLISECONDS);
        assertEquals("00:00:06", text(a, R.id.start_time));
        assertEquals(10, ((SeekBar) a.findViewById(R.id.seekbar)).getProgress());
    }

    @Test
    public void offlineTapShowsDialogAndPlaysNothing() throws Exception {
        MainActivity a = open();
        setOnline(false);
        click(row(a, 2));

        // The tapped row is stored as the last surah even though nothing plays offline.
        assertEquals("3", QuranPreferences.getLastSurahNumber());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(a.getString(R.string.internet_not_available_title), latestDialogTitle());
        assertNull(shadowOf(app()).getNextStartedService());
        assertNull(Streamer.mediaPlayer);
    }

    @Test
    public void surahThatFailsToLoadCanBeTappedAgain() throws Exception {
        MainActivity a = open();
        // An IOException registered for surah 5's URL makes loading fail. The error dialog shows
        // and mediaPlayer is left null.
        ShadowMediaPlayer.addException(DataSource.toDataSource(url(5)), new IOException("unreachable"));
        play(a, 5);
        assertEquals(a.getString(R.string.error_occured), latestDialogTitle());
        assertNull(Streamer.mediaPlayer);

        // After the dialogs are reset, a second tap on the same surah tries again and fails the
        // same way, so a failed load does not block the row.
        ShadowDialog.reset();
        play(a, 5);
        assertEquals(a.getString(R.string.error_occured), latestDialogTitle());
        assertNull(Streamer.mediaPlayer);
    }

    @Test
    public void audioUrlNamesTheRequestedReciter() throws Exception {
        open();
        assertEquals("afs", QuranPreferences.getReciterName());
        // getAudioPath pads the surah to three digits under the given reciter's folder.
        assertEquals("http://server11.mp3quran.net/shatri/003.mp3", QuranFileUtils.getAudioPath("shatri", "3"));
    }

    @Test
    public void downloadedSurahPlaysFromItsFileOnceReadingIsGranted() throws Exception {
        MainActivity a = open();
        File dir = new File(QuranFileUtils.getDownloadDirectory() + "afs");
        dir.mkdirs();
        File file = new File(dir, "002.mp3");
        file.createNewFile();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(60000, 0));

        // With the mp3 on disk, the first tap requests only READ_EXTERNAL_STORAGE and plays
        // nothing. Once reading is granted, the file path becomes the source instead of the URL.
        play(a, 2);
        assertNull(Streamer.mediaPlayer);
        assertArrayEquals(new String[] {Manifest.permission.READ_EXTERNAL_STORAGE},
                shadowOf(a).getLastRequestedPermission().requestedPermissions);

        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        play(a, 2);
        assertEquals(file.getAbsolutePath(), Streamer.currentSource);
        assertEquals(State.STARTED, shadowOf(Streamer.mediaPlayer).getState());
        assertEquals("00:01:00", text(a, R.id.end_time));
    }

    @Test
    public void playerBarPlaysPausesStepsAndSeeks() throws Exception {
        MainActivity a = open();
        // The circle button toggles: the first tap starts surah 1, the second pauses and the third
        // resumes.
        click(a.findViewById(R.id.download_circle));
        runStartedServices();
        assertEquals(url(1), Streamer.currentSource);
        assertTrue(Streamer.isPlaying());
        click(a.findViewById(R.id.download_circle));
        runStartedServices();
        assertEquals(State.PAUSED, shadowOf(Streamer.mediaPlayer).getState());
        click(a.findViewById(R.id.download_circle));
        runStartedServices();
        assertTrue(Streamer.isPlaying());

        // Nothing before the first surah.
        click(a.findViewById(R.id.prev));
        assertNull(shadowOf(app()).getNextStartedService());
        click(a.findViewById(R.id.next));
        runStartedServices();
        assertEquals("2", QuranPreferences.getLastSurahNumber());
        assertEquals(url(2), Streamer.currentSource);
        assertTrue(Streamer.isPlaying());
        click(a.findViewById(R.id.prev));
        runStartedServices();
        assertEquals("1", QuranPreferences.getLastSurahNumber());
        assertEquals(url(1), Streamer.currentSource);

        // A drag to half of the 60 s surah; the player's own progress updates do not seek.
        SeekBar seekBar = a.findViewById(R.id.seekbar);
        // A progress change set from code is not a user change, so the position stays near 0.
        seekBar.setProgress(50);
        idle();
        assertTrue(shadowOf(Streamer.mediaPlayer).getCurrentPositionRaw() < 1000);
        // A user change to 50 first shows the loading label. After idling, the player seeks to 50
        // percent of 60000 = 30000 ms and the surah name returns.
        shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, 50, true);
        assertEquals(a.getString(R.string.loading), text(a, R.id.sura_plaing_name));
        idle();
        assertEquals(30000, Streamer.mediaPlayer.getCurrentPosition(), 100);
        assertEquals("Al-Fatihah", text(a, R.id.sura_plaing_name));
        assertTrue(seekBar.isEnabled());

        // Nothing after the last surah.
        play(a, 114);
        // Clears the services started so far, so the check below sees only what next would start.
        shadowOf(app()).clearStartedServices();
        click(a.findViewById(R.id.next));
        assertNull(shadowOf(app()).getNextStartedService());
        assertEquals("114", QuranPreferences.getLastSurahNumber());
    }

    @Test
    public void notificationButtonsReachTheService() throws Exception {
        MainActivity a = open();
        play(a, 2);

        broadcast(Streamer.ACTION_PAUSE);
        assertEquals(State.PAUSED, shadowOf(Streamer.mediaPlayer).getState());
        // A second pause broadcast resumes playback, so ACTION_PAUSE toggles.
        broadcast(Streamer.ACTION_PAUSE);
        assertTrue(Streamer.isPlaying());
        broadcast(Streamer.ACTION_NEXT);
        assertEquals("3", QuranPreferences.getLastSurahNumber());
        assertEquals(url(3), Streamer.currentSource);
        assertTrue(Streamer.isPlaying());
        // From surah 3, two prev steps reach surah 1. A third prev stays at 1.
        broadcast(Streamer.ACTION_PREV);
        broadcast(Streamer.ACTION_PREV);
        assertEquals("1", QuranPreferences.getLastSurahNumber());
        assertEquals(url(1), Streamer.currentSource);
        assertTrue(Streamer.isPlaying());
        broadcast(Streamer.ACTION_PREV);
        assertEquals("1", QuranPreferences.getLastSurahNumber());

        // Exit releases the player and removes notification 2099.
        broadcast(Streamer.ACTION_EXIT);
        assertNull(Streamer.mediaPlayer);
        assertNull(shadowOf(notifications()).getNotification(2099));
    }

    @Test
    public void endOfSurahPlaysNextOrStopsAfterTheLast() throws Exception {
        MainActivity a = open();
        play(a, 2);
        // The end of surah 2 starts surah 3 with no tap.
        finishSurah();
        assertEquals("3", QuranPreferences.getLastSurahNumber());
        assertEquals(url(3), Streamer.currentSource);
        assertTrue(Streamer.isPlaying());

        play(a, 114);
        // After surah 114 playback stops: the player is released, the seekbar is back at 0, the
        // elapsed label is reset and the play icon is shown.
        finishSurah();
        assertNull(Streamer.mediaPlayer);
        assertEquals("114", QuranPreferences.getLastSurahNumber());
        assertEquals(0, ((SeekBar) a.findViewById(R.id.seekbar)).getProgress());
        assertEquals("00:00", text(a, R.id.start_time));
        assertEquals(R.drawable.play_quran,
                shadowOf(((ImageView) a.findViewById(R.id.play)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void endOfSurahWithShuffleOrRepeat() throws Exception {
        MainActivity a = open();
        // nextInt always returns 40, so with shuffle on the end of a surah picks surah 40+1 = 41.
        Streamer.random = new Random() {
            @Override
            public int nextInt(int bound) {
                return 40;
            }
        };
        click(a.findViewById(R.id.shuffle));
        play(a, 2);
        finishSurah();
        assertEquals("41", QuranPreferences.getLastSurahNumber());
        assertEquals(url(41), Streamer.currentSource);
        assertTrue(Streamer.isPlaying());

        click(a.findViewById(R.id.shuffle));
        // Shuffle is turned off and repeat on, so the end of surah 41 starts 41 again from the
        // start, with its position under 2 s.
        click(a.findViewById(R.id.repeat));
        finishSurah();
        assertEquals("41", QuranPreferences.getLastSurahNumber());
        assertEquals(url(41), Streamer.currentSource);
        assertTrue(Streamer.isPlaying());
        assertTrue(Streamer.mediaPlayer.getCurrentPosition() < 2000);
    }
}
