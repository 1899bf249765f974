/*
 * Background service that plays one surah at a time and mirrors it in an ongoing notification.
 * onStartCommand records the instance, reads the reciter and surah number from the intent and
 * builds the notification views. It then calls playSurah, which either prepares a new MediaPlayer
 * from a local file or an http URL, or toggles play and pause on the existing one. Its state sits
 * mostly in static fields shared with Streamer, whose views, player and handler it drives
 * directly, so Streamer's views must be bound before a surah is played. The notification buttons
 * send broadcasts that the receiver registered in onCreate handles.
 */
package rooh.apps.naaz.com.quran.player;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.widget.RemoteViews;

import cn.dexv.dialog.SweetAlertDialog;

import com.melsarix.toolkit.muslim.daily.truth.MainActivity;
import com.melsarix.toolkit.muslim.daily.truth.fragments.QuranFragment;
import com.melsarix.toolkit.muslim.daily.truth.lite.R;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import rooh.apps.naaz.com.quran.QuranDownloadManager;
import rooh.apps.naaz.com.quran.QuranFileUtils;
import rooh.apps.naaz.com.quran.QuranPreferences;
import rooh.apps.naaz.com.quran.ReciterNames;
import rooh.apps.naaz.com.quran.adapter.SurahListAdapter;
import rooh.apps.naaz.com.quran.model.Surah;
import rooh.apps.naaz.com.quran.suras.SuraList;

public class Streamer$PlayerService extends Service {

    /**
     * Set in onStartCommand and cleared in onDestroy. The static methods reach the service's
     * resources and surah list through it, so they need a started service.
     */
    static Streamer$PlayerService instance;
    /**
     * The reciter and surah number taken from the last start intent. Streamer.stopIfPlayingSurah
     * compares against them, and playSurah also overwrites reciter.
     */
    public static String surahNumber,
            reciter;
    /**
     * Shared surah list, filled from the adapter on create or loaded lazily by getSurahs.
     */
    public static List<Surah> surahs;
    /**
     * The notification and its two custom layouts are created by buildNotification.
     * updateNotification and playSurah edit these views and re-post the same object.
     */
    static Notification notification;
    static RemoteViews collapsedView;
    static RemoteViews expandedView;
    /**
     * Name shown in the notification. playSurah sets it, and buildNotification sets it only while
     * it is still null.
     */
    private static String surahName;
    private static PendingIntent contentIntent;
    static NotificationManager notificationManager;
    /**
     * One receiver object is shared across service lifetimes: it is registered in onCreate and
     * unregistered in onDestroy.
     */
    private static BroadcastReceiver controlReceiver = new ControlReceiver();
    /**
     * Context from QuranFileUtils.pickContext for the saved language code; buildNotification reads
     * the app name string through it instead of through the service.
     */
    public Context context;
    private NotificationCompat.Builder notificationBuilder;

    /**
     * Loads the launcher icon as a bitmap.
     */
    private static Bitmap loadAlbumArt(Context context) {
        // Both errors, such as running out of memory, and exceptions are swallowed, so the caller
        // may get null and the notification then has no album art.
        Bitmap bitmap = null;
        BitmapFactory.Options opts = new BitmapFactory.Options();
        try {
            bitmap =
                    BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher, opts);
        } catch (Error | Exception ex) {
            //ignored.
        }

        return bitmap;
    }

    /**
     * Stop foreground playback notification.
     */
    public static void stopForegroundNotification() {
        // Drops the foreground state and removes the notification with id 2099, the id that
        // buildNotification and startForeground also use. The cancel goes through
        // Streamer.activity, so it can run with no service instance, and any failure there is
        // ignored.
        try {
            if (instance != null)
                instance.stopForeground(true);
            ((NotificationManager) Streamer
                    .activity.getSystemService(Context.NOTIFICATION_SERVICE))
                    .cancel(2099);
        } catch (Exception ex) {
            // ignore
        }
    }


    /**
     * Plays or toggles one surah. If no player exists, it resolves a path, creates a MediaPlayer,
     * checks the network for http sources or storage permission for local ones, and starts
     * asynchronous preparation. If a player already exists, it only toggles between playing and
     * paused. Early returns leave Streamer.mediaPlayer null so the next call starts over.
     */
    public static void playSurah(final Context context, final String reciter,
                                 final String surahNumber) {

        Streamer$PlayerService.reciter = reciter;
        boolean isDownloading = false;

        try {
            // isDownloading is true only when this reciter's surah is among the active downloads.
            // Any failure leaves it false.
            Map<String, List<Integer>> activeDownloads = QuranDownloadManager.getInstance(context).getActiveDownloads();
            isDownloading = activeDownloads.get(reciter) != null &&
                    activeDownloads.get(reciter).contains(Integer.parseInt(surahNumber));
        } catch (Exception e) {
            // ignore
        }
        // A local file is preferred. A null result falls back to the streaming path from
        // getAudioPath below.
        String audioFilePath = QuranFileUtils.findLocalAudioPath(reciter, surahNumber, isDownloading);
        // The list is zero-based, so surah 2 reads index 1. This line dereferences instance, so
        // the service must have started.
        surahName = instance
                .getSurahs()
                .get(Integer.parseInt(surahNumber) - 1)
                .getSurahName();
        QuranPreferences.setLastSurahName(surahName);
        Streamer.suraNameView.setText(surahName);


        if (audioFilePath == null)
            audioFilePath = QuranFileUtils.getAudioPath(reciter, surahNumber);

        // When a different source is requested, the old player is stopped unless both paths end in
        // the same reciter/padded-number.mp3 name. A local copy and the stream of one surah
        // therefore count as the same track, and the existing player is simply toggled below.
        if (Streamer.mediaPlayer != null && Streamer.currentSource != null &&
                !Streamer.currentSource.equals(audioFilePath)) {
            String justFileName = reciter + "/" +
                    QuranFileUtils.padTrackNumber(surahNumber) + ".mp3";
            if (!Streamer.currentSource.endsWith(justFileName) ||
                    !audioFilePath.endsWith(justFileName)) {
                Streamer.stopPlayback(context);
            }
        }

        // Recorded before any early return, so currentSource always names the last requested path.
        Streamer.currentSource = audioFilePath;
        if (Streamer.mediaPlayer == null) {
            Streamer.mediaPlayer = new MediaPlayer();

            Streamer.mediaPlayer.setOnErrorListener(new ErrorSuppressListener());
            if (audioFilePath.contains("http://")) {
                if (!QuranFileUtils.isNetworkAvailable(context)) {
                    // Cleared before returning so the next call builds a fresh player instead of
                    // toggling one with no source.
                    Streamer.mediaPlayer = null;
                    try {
                        // The notification title becomes the no-internet text and its button shows
                        // play. Any failure while editing or posting the notification is ignored.
                        collapsedView.setTextViewText(R.id.status_bar_surah_name, instance.getString(R.string.internet_not_available_title));
                        expandedView.setTextViewText(R.id.status_bar_surah_name, "\u200E" + instance.getString(R.string.internet_not_available_title));
                        collapsedView.setImageViewResource(R.id.status_bar_play,
                                R.drawable.apollo_holo_dark_play);
                        expandedView.setImageViewResource(R.id.status_bar_play,
                                R.drawable.apollo_holo_dark_play);
                        Streamer$PlayerService.notificationManager.notify(2099, Streamer$PlayerService.notification);
                    } catch(Exception e) {
                        // ignore
                    }
                    try {
                        // Showing the dialog may fail for the context passed in. Either way the
                        // method returns with no player.
                        String msg = context.getString(R.string.internet_not_available_msg);
                        SweetAlertDialog builder = new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE);
                        builder.setTitleText(context.getString(R.string.internet_not_available_title));
                        builder.setContentText(msg);
                        builder.setCancelable(true);
                        builder.setCanceledOnTouchOutside(true);
                        builder.setCancelable(true);
                        builder.setCanceledOnTouchOutside(true);
                        builder.show();
                    } catch (Exception e) {
                        return;
                    }
                    return;
                }
                // The stream type is set before setDataSource and prepareAsync, since MediaPlayer
                // applies it only before preparation.
                Streamer.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            } else {
                try {
                    // requestStoragePermission uses Streamer.activity and asks for read-storage
                    // access when it is missing. A false result or any exception aborts without a
                    // player.
                    if (context != null && !Streamer.requestStoragePermission()) {
                        Streamer.mediaPlayer = null;
                        return;
                    }
                } catch (Exception e) {
                    Streamer.mediaPlayer = null;
                    return;
                }
            }
            Streamer.mediaPlayer.setOnBufferingUpdateListener(new BufferingListener());
            Streamer.mediaPlayer.setOnSeekCompleteListener(new SeekCompleteListener());
            final AtomicBoolean replayEnabled = new AtomicBoolean(false);
            Streamer.mediaPlayer.setOnCompletionListener(new ReplayCompletionListener(replayEnabled, context));

            // The pause icon appears as soon as loading starts, before the player is prepared.
            Streamer.playButton.setImageDrawable(android.support.v4.content.ContextCompat.getDrawable(context, R.drawable.pause));
            try {
                Streamer.mediaPlayer.setDataSource(audioFilePath);
                // Seeking is blocked while the source loads. prepareAsync returns at once, and the
                // spinning download circle marks the pending load.
                Streamer.seekBar.setEnabled(false);
                Streamer.mediaPlayer.prepareAsync();
                Streamer.startTime.clearAnimation();
                Streamer.mediaPlayer.setOnPreparedListener(new PreparedListener(context));
                Streamer.mediaPlayer.setOnCompletionListener(new NextSurahListener(context));
                Streamer.suraNameView.setText(context.getString(R.string.loading));
                Streamer.downloadCircle.setColorFilter(QuranFragment.accentColor, PorterDuff.Mode.MULTIPLY);
                Streamer.downloadCircle.startAnimation(Streamer.rotateAnimation);
            } catch (Exception e) {
                // The player that failed is released, so the next call builds a new one.
                Streamer.mediaPlayer.release();
                Streamer.mediaPlayer = null;
                // show a dialog
                try {
                    // The quoted surah name is embedded in the error message and styled bold
                    // italic. For the name Yasin the markup 'Yasin' is 7 characters, so a match at
                    // index 20 spans 20 to 27. If the localized text lacks the markup, indexOf
                    // returns -1, setSpan throws and the catch below returns silently.
                    final String SURAH_MARKUP = "'" + surahName + "'";
                    String message =
                            context.getString(R.string.error_occured_msg, SURAH_MARKUP + ".");
                    SpannableStringBuilder sb = new SpannableStringBuilder(message);

                    StyleSpan italic = new StyleSpan(Typeface.BOLD_ITALIC);
                    int start = message.indexOf(SURAH_MARKUP);
                    int end = message.indexOf(SURAH_MARKUP);
                    sb.setSpan(italic, start, end + SURAH_MARKUP.length(),
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    SweetAlertDialog builder = new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE);
                    builder.show();
                    builder.setTitleText(context.getString(R.string.error_occured));
                    builder.setContentText(sb, true);
                    builder.setCancelable(true);
                    builder.setCanceledOnTouchOutside(true);
                    builder.setCancelable(true);
                    builder.setCanceledOnTouchOutside(true);
                    // Restores the idle panel: play icon, no pending progress updates, the surah
                    // name in place of the loading text and a stopped white circle.
                    Streamer.playButton.setImageDrawable(android.support.v4.content.ContextCompat.getDrawable(context, R.drawable.play_quran));
                    Streamer.handler.removeCallbacks(Streamer.progressUpdater);

                    QuranPreferences.setLastSurahName(surahName);
                    Streamer.suraNameView.setText(surahName);
                    Streamer.downloadCircle.setColorFilter(QuranFragment.whiteColor, PorterDuff.Mode.MULTIPLY);
                    Streamer.downloadCircle.clearAnimation();
                    e.printStackTrace();
                } catch (Exception e1) {
                    return;
                }
            }
        } else {
            // With an existing player, a paused one resumes and restarts progress updates. A
            // playing one pauses, cancels the updates and blinks the elapsed time, and the
            // notification icon follows either way.
            if (!Streamer.mediaPlayer.isPlaying()) {
                Streamer.playButton.setImageDrawable(android.support.v4.content.ContextCompat.getDrawable(context, R.drawable.pause));
                Streamer.mediaPlayer.start();
                Streamer.startTime.clearAnimation();
                Streamer.updateProgress();
                updateNotification(false);
            } else {
                Streamer.mediaPlayer.pause();
                Streamer.handler.removeCallbacks(Streamer.progressUpdater);
                Streamer.startTime.startAnimation(Streamer.fadeAnimation);
                Streamer.playButton.setImageDrawable(android.support.v4.content.ContextCompat.getDrawable(context, R.drawable.play_quran));
                updateNotification(true);
            }
        }
    }

    /**
     * Creates both notification layouts, binds the four control buttons to broadcasts, fills in
     * reciter and surah, and posts the ongoing notification under id 2099. It needs instance and
     * context, which onStartCommand sets before calling it.
     */
    private void buildNotification(String surahNumber) {
        notificationManager = (NotificationManager) instance
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Streamer$PlayerService.collapsedView = new RemoteViews(getPackageName(), R.layout.notif_small);
        // The expanded layout has a separate variant used when the saved language is Arabic.
        int notifLayoutId = QuranPreferences.isArabic() ?
                R.layout.notif_expanded_ar : R.layout.notif_expanded;
        Streamer$PlayerService.expandedView = new RemoteViews(getPackageName(), notifLayoutId);
        Bitmap albumArt = loadAlbumArt(this);
        expandedView.setImageViewBitmap(R.id.status_bar_album_art, albumArt);
        collapsedView.setImageViewBitmap(R.id.status_bar_album_art, albumArt);

        Intent notificationIntent = new Intent(this, MainActivity.class);
        // SINGLE_TOP with REORDER_TO_FRONT brings an existing MainActivity forward instead of
        // stacking a new one when the notification is tapped.
        notificationIntent.setFlags(
                Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        contentIntent = PendingIntent.getActivity(this,
                0, notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        // pending intent: send action for previous (rewind)
        PendingIntent prevPendingIntent = PendingIntent.getBroadcast(this,
                0, new Intent(Streamer.ACTION_PREV), 0);

        // pending intent: send action for toggle play
        PendingIntent togglePendingIntent = PendingIntent.getBroadcast(this,
                0, new Intent(Streamer.ACTION_PAUSE), 0);

        // pending intent: send action for next
        PendingIntent nextPendingIntent = PendingIntent.getBroadcast(this,
                0, new Intent(Streamer.ACTION_NEXT), 0);

        // pending intent: send action for exit
        PendingIntent exitPendingIntent = PendingIntent.getBroadcast(this,
                0, new Intent(Streamer.ACTION_EXIT), 0);


        collapsedView.setOnClickPendingIntent
                (R.id.status_bar_play, togglePendingIntent);
        expandedView.setOnClickPendingIntent
                (R.id.status_bar_play, togglePendingIntent);
        collapsedView.setOnClickPendingIntent
                (R.id.status_bar_next, nextPendingIntent);
        expandedView.setOnClickPendingIntent
                (R.id.status_bar_next, nextPendingIntent);
        collapsedView.setOnClickPendingIntent
                (R.id.status_bar_prev, prevPendingIntent);
        expandedView.setOnClickPendingIntent
                (R.id.status_bar_prev, prevPendingIntent);
        collapsedView.setOnClickPendingIntent
                (R.id.status_bar_collapse, exitPendingIntent);
        expandedView.setOnClickPendingIntent
                (R.id.status_bar_collapse, exitPendingIntent);

        expandedView.setTextViewText(R.id.status_bar_app_name, "\u200E" + context.getString(R.string.app_name));

        // The button starts as pause because the notification is built just before playback
        // begins.
        collapsedView.setImageViewResource
                (R.id.status_bar_play,
                        R.drawable.apollo_holo_dark_pause);
        expandedView.setImageViewResource
                (R.id.status_bar_play,
                        R.drawable.apollo_holo_dark_pause);


        Surah surah = getSurahs().get(
                Integer.parseInt(surahNumber) - 1);
        // A name set by an earlier playSurah is kept. Only when none exists yet is the name of the
        // surah at this number used.
        if (surahName == null)
            surahName = surah.getSurahName();


        String surahNameTrimmed = surahName.trim();
        String reciter = ReciterNames.getReciterDisplayName(Streamer$PlayerService.reciter);

        // Formats the surah total with the saved locale, so its digits follow that locale. "%2d"
        // leaves the three-digit 114 unpadded, giving text like the formatted id followed by /114.
        String formattedTotal = String.format(QuranPreferences.getLocale(), "%2d", 114);
        String surahIdWithTotal = surah.getFormattedId() + "/" + formattedTotal;

        expandedView.setTextViewText(R.id.status_bar_surah_number, surahIdWithTotal);
        collapsedView.setTextViewText(R.id.status_bar_reciter_name, reciter);

        expandedView.setTextViewText(R.id.status_bar_reciter_name, "\u200E" + reciter);
        collapsedView.setTextViewText(R.id.status_bar_surah_name, surahNameTrimmed);
        expandedView.setTextViewText(R.id.status_bar_surah_name, "\u200E" + surahNameTrimmed);


        // The collapsed and expanded custom views replace the standard layout, with maximum
        // priority and a zero timestamp.
        notificationBuilder = new NotificationCompat.Builder(
                Streamer$PlayerService.instance)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                .setContentTitle(getString(R.string.app_name))
                .setContent(collapsedView)
                .setCustomBigContentView(expandedView)
                .setAutoCancel(false)
                .setPriority(Notification.PRIORITY_MAX)
                .setWhen(0L);


        notification = notificationBuilder.build();
        // ONGOING_EVENT and NO_CLEAR keep the user from swiping the notification away.
        notification.flags |= Notification.FLAG_ONGOING_EVENT;
        notification.flags |= Notification.FLAG_NO_CLEAR;
        notification.contentIntent = contentIntent;

        notificationManager.notify(2099, notification);

    }

    /**
     * Rewrites the texts and the play-button icon on the existing views and re-posts the same
     * notification object, so buildNotification must have run first. paused true shows the play
     * icon and false the pause icon. The surah comes from the saved last surah number, not from
     * this service's surahNumber field.
     */
    static void updateNotification(boolean paused) {

        String surahNameTrimmed = surahName.trim();
        String reciter = ReciterNames.getReciterDisplayName(Streamer$PlayerService.reciter);

        Surah surah = Streamer$PlayerService
                .instance
                .getSurahs()
                .get(
                        Integer.parseInt(QuranPreferences.getLastSurahNumber()) - 1
                );
        String formattedTotal = String.format(QuranPreferences.getLocale(), "%2d", 114);
        String surahIdWithTotal = surah.getFormattedId() + "/" + formattedTotal;

        Streamer$PlayerService
                .expandedView
                .setTextViewText(R.id.status_bar_surah_number, surahIdWithTotal);

        Streamer$PlayerService
                .collapsedView
                .setTextViewText(R.id.status_bar_reciter_name, reciter);

        Streamer$PlayerService
                .expandedView
                .setTextViewText(R.id.status_bar_reciter_name, "\u200E" + reciter);
        Streamer$PlayerService
                .collapsedView
                .setTextViewText(R.id.status_bar_surah_name, surahNameTrimmed);
        Streamer$PlayerService
                .expandedView
                .setTextViewText(R.id.status_bar_surah_name, "\u200E" + surahNameTrimmed);
        if (paused) {
            Streamer$PlayerService.collapsedView.setImageViewResource
                    (R.id.status_bar_play,
                            R.drawable.apollo_holo_dark_play);
            Streamer$PlayerService.expandedView.setImageViewResource
                    (R.id.status_bar_play,
                            R.drawable.apollo_holo_dark_play);
        } else {
            Streamer$PlayerService.collapsedView.setImageViewResource
                    (R.id.status_bar_play,
                            R.drawable.apollo_holo_dark_pause);
            Streamer$PlayerService.expandedView.setImageViewResource
                    (R.id.status_bar_play,
                            R.drawable.apollo_holo_dark_pause);
        }
        Streamer$PlayerService.notificationManager.notify(2099, Streamer$PlayerService.notification);
    }

    /**
     * Loads the list on first use through SuraList with the service instance and caches it in the
     * static field for later calls.
     */
    final List<Surah> getSurahs() {
        if (surahs == null) {
            surahs = new SuraList(Streamer$PlayerService.instance).fetchSuras();
        }
        return surahs;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Starts from the adapter's static list. If that is still null, getSurahs loads it later.
        surahs = SurahListAdapter.surahs;
        IntentFilter filter = new IntentFilter();
        filter.addAction(Streamer.ACTION_PAUSE);
        filter.addAction(Streamer.ACTION_NEXT);
        filter.addAction(Streamer.ACTION_PREV);
        filter.addAction(Streamer.ACTION_EXIT);
        registerReceiver(controlReceiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // unregisterReceiver throws for a receiver that is not registered; that case is
            // ignored.
            unregisterReceiver(controlReceiver);
        } catch (Exception ex) {
            // ignored
        }
        // Cleared so static callers no longer reach a destroyed service.
        Streamer$PlayerService.instance = null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Set first because buildNotification and playSurah both read instance.
        Streamer$PlayerService.instance = this;
        // The QuranPreferences object is created only for its constructor's effect; the static
        // getters used below depend on it.
        new QuranPreferences(getApplicationContext());
        context = QuranFileUtils.pickContext
                (QuranPreferences.getLanguageCode(), getBaseContext(), null, true);
        // The system restarts a sticky service with a null intent. There is nothing to play then,
        // so no notification or playback is started.
        if (intent == null)
            return Service.START_STICKY_COMPATIBILITY;
        reciter = intent.getStringExtra("reciter");
        surahNumber = intent.getStringExtra("surahNumber");
        // Order matters. The notification views must exist before playSurah, which may write the
        // no-internet text into them, and startForeground needs the built notification.
        buildNotification(surahNumber);
        playSurah(Streamer$PlayerService.instance, reciter, surahNumber);
        // Uses the same id as the posted notification, so both refer to one entry.
        startForeground(2099, notification);
        return Service.START_STICKY;
    }
}
