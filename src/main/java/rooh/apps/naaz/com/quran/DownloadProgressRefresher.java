/*
 * Each run refreshes the activity's download list, then posts activity.refreshRunnable to its
 * handler 150 ms later; when that field holds this object, refreshing loops.
 */
package rooh.apps.naaz.com.quran;

// Refreshes the download list and schedules itself again.
class DownloadProgressRefresher implements Runnable 
    {
        final DownloadActivity activity;

        DownloadProgressRefresher(DownloadActivity activity) 
        {
            this.activity = activity;
        }

        @Override
        public void run() 
        {
            this.activity.refreshDownloads();
            this.activity.handler.postDelayed(this.activity.refreshRunnable, 150L);
        }
}
