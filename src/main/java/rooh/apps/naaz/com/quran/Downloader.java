/*
 * Runs a single surah download. download prepares the folder, builds the shared notification,
 * starts DownloaderService, which puts that notification in the foreground, and launches
 * DownloadTask on the thread pool. The task streams the response body into the mp3 file and posts
 * progress back to the main thread through handler, while the .00t marker stays on disk until the
 * file is complete. When the task ends it broadcasts ACTION_STOP, which the service listens for
 * along with the notification's ACTION_CANCEL. Because downloadTask and the notification builder
 * are static, a second download replaces the first one's references.
 */
package rooh.apps.naaz.com.quran;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;
import android.view.View;

import cn.dexv.dialog.SweetAlertDialog;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.melsarix.toolkit.muslim.daily.truth.lite.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches one surah's mp3 over HTTP into the reciter's folder, with NNN.00t beside it until the
 * file is whole. Progress shows in the progress view and in notification 3099 while
 * DownloaderService keeps the download in the foreground. Tapping the progress view asks whether
 * to cancel. One download runs at a time: the task and the notification are shared.
 */
public class Downloader implements View.OnClickListener
{

    public static final String ACTION_CANCEL = Downloader.class.getName() + "_CANCEL";
    public static final String ACTION_STOP = Downloader.class.getName() + "_STOP";
    static DownloadTask downloadTask;
    static NotificationCompat.Builder notificationBuilder;
    static NotificationManager notificationManager;
    /**
     * Bound to the main looper, so Runnables posted from the background thread reach the views on
     * the UI thread.
     */
    final Handler handler = new Handler(Looper.getMainLooper());
    int currentProgress;
    /**
     * doInBackground measures the time since lastNotifyTime to decide whether a notification
     * update is due.
     */
    long lastNotifyTime;
    long sinceLastNotify;
    private final Activity activity;
    private final DonutProgress progressView;

    public Downloader(Activity activity, DonutProgress progressView)
    {
        this.activity = activity;
        this.progressView = progressView;
        // Makes the progress view the trigger for the cancel prompt.
        progressView.setOnClickListener(this);
    }

    DonutProgress getProgressView()
    {
        return progressView;
    }

    /**
     * Starts fetching url as the reciter's track ("7" is saved as 007.mp3).
     */
    public void download(String url, String reciter, String track)
    {
        // The reciter name is appended directly to the download directory string; no separator is
        // added here.
        File folder = new File(QuranFileUtils.getDownloadDirectory() + reciter);
        // mkdirs also creates missing parent folders. If the folder cannot be made, opening the
        // file in the task throws an IOException, and the download fails.
        folder.mkdirs();
        String name = QuranFileUtils.padTrackNumber(track);
        notificationManager = (NotificationManager)activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // The broadcast PendingIntent sends ACTION_CANCEL when the notification's cancel action is
        // tapped.
        PendingIntent cancelIntent = PendingIntent.getBroadcast(activity, 0, new Intent(ACTION_CANCEL), 0);
        notificationBuilder = new NotificationCompat.Builder(activity)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(activity.getString(R.string.downloader))
                .setContentText("0%")
                .setProgress(100, 0, false)
                .addAction(R.mipmap.ic_launcher, activity.getString(R.string.cancel_download), cancelIntent);
        // The builder is set before the service is started because onStartCommand builds its
        // notification from it.
        activity.startService(new Intent(activity, DownloaderService.class));
        downloadTask = new DownloadTask(url, new File(folder, name + ".mp3"), new File(folder, name + ".00t"));
        downloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Stops the service, which takes the notification away with it.
     */
    void stopDownload()
    {
        DownloaderService.stop();
    }

    /**
     * Asks whether to cancel the download.
     */
    @Override
    public void onClick(View view)
    {
        SweetAlertDialog dialog = new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE);
        dialog.setTitleText(activity.getString(R.string.cancel_download));
        // The message names the current task's file, so a click only works after download has run.
        dialog.setContentText(activity.getString(R.string.cancel_download_msg, downloadTask.file.getName()));
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelText(activity.getString(R.string.cancel_no));
        dialog.setCancelClickListener(new DownloaderDismissListener(this, dialog));
        dialog.setConfirmText(activity.getString(R.string.cancel_yes));
        dialog.setConfirmClickListener(new CancelConfirmListener(this, activity));
        dialog.show();
    }

    class DownloadTask extends AsyncTask<Void, Void, Boolean>
    {

        final String url;
        final File file;
        final File marker;

        DownloadTask(String url, File file, File marker)
        {
            this.url = url;
            this.file = file;
            this.marker = marker;
        }

        /**
         * Progress goes to the view at each new percent, and to the notification at most once a
         * second, and at 100.
         */
        @Override
        protected Boolean doInBackground(Void... params)
        {
            try
            {
                // The marker is created before any byte is written, so an interrupted run leaves
                // it beside the partial file.
                marker.createNewFile();
                HttpURLConnection connection = (HttpURLConnection)new URL(url).openConnection();
                // getContentLengthLong returns -1 when the length is unknown. Every progress value
                // is then 0, so the view is updated only once.
                long total = connection.getContentLengthLong();
                long done = 0;
                // Starting at -1 makes the first chunk always post, even at 0%.
                int shown = -1;
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file))
                {
                    byte[] buffer = new byte[8192];
                    for (int n = in.read(buffer); n != -1 && !isCancelled(); n = in.read(buffer))
                    {
                        out.write(buffer, 0, n);
                        done += n;
                        // Multiplying before dividing keeps whole percents: 4096 of 10000 bytes
                        // gives 409600 / 10000 = 40.
                        int progress = total > 0 ? (int)(done * 100 / total) : 0;
                        if (progress == shown)
                            continue;
                        shown = progress;
                        handler.post(new ProgressUpdateTask(Downloader.this, progress));
                        sinceLastNotify = System.currentTimeMillis() - lastNotifyTime;
                        // Example: if 300 ms have passed since lastNotifyTime, 57% goes to the
                        // view only, while 100% goes to the notification too, however little time
                        // has passed.
                        if (sinceLastNotify >= 1000L || progress == 100)
                            handler.post(new NotificationUpdateTask(Downloader.this, new String[] {String.valueOf(progress)}, progress));
                    }
                }
                // A cancel ends the loop early. Returning here leaves both files for onCancelled
                // to delete.
                if (isCancelled())
                    return false;
                // The marker is deleted last, so its absence means the file is complete on disk.
                marker.delete();
                return true;
            }
            catch (IOException e)
            {
                e.printStackTrace();
                return false;
            }
        }

        /**
         * A failed download leaves neither the partial file nor its marker. Either way the service
         * is told to stop.
         */
        @Override
        protected void onPostExecute(Boolean whole)
        {
            if (!whole)
                cleanUp();
            activity.sendBroadcast(new Intent(ACTION_STOP));
        }

        /**
         * Runs once doInBackground has returned, so a file it opened after a cancel goes too.
         */
        @Override
        protected void onCancelled(Boolean whole)
        {
            // After a cancel, AsyncTask calls this instead of onPostExecute, so no ACTION_STOP is
            // broadcast on that path.
            cleanUp();
        }

        void cleanUp()
        {
            file.delete();
            marker.delete();
        }
    }

    /**
     * Keeps a running download in the foreground under notification 3099, and holds the receiver
     * for the notification's cancel and the end of the download.
     */
    public static class DownloaderService extends Service
    {

        /**
         * Set in onCreate and cleared in onDestroy, so stop does nothing when no service is
         * running.
         */
        private static DownloaderService instance;
        private final BroadcastReceiver stopReceiver = new DownloaderStopReceiver();

        public static void stop()
        {
            if (instance != null)
            {
                // stopForeground(true) also removes the notification before the service stops
                // itself.
                instance.stopForeground(true);
                instance.stopSelf();
            }
        }

        @Override
        public void onCreate()
        {
            super.onCreate();
            instance = this;
            IntentFilter filter = new IntentFilter(ACTION_CANCEL);
            filter.addAction(ACTION_STOP);
            registerReceiver(stopReceiver, filter);
        }

        @Override
        public int onStartCommand(Intent intent, int flags, int startId)
        {
            // Built from the static builder that download set. Every start command, including a
            // repeated start, posts notification 3099 again. START_NOT_STICKY keeps the system
            // from recreating the service without a download to go with it.
            startForeground(3099, notificationBuilder.build());
            return Service.START_NOT_STICKY;
        }

        @Override
        public void onDestroy()
        {
            unregisterReceiver(stopReceiver);
            instance = null;
            super.onDestroy();
        }

        @Override
        public IBinder onBind(Intent intent)
        {
            // The service is only started, never bound, so binding returns null.
            return null;
        }
    }
}
