/*
 * Runnable that pushes one progress update into Downloader's shared static notification builder
 * and reposts the notification. It then resets the downloader's last-notify time and its
 * sinceLastNotify counter.
 */
package rooh.apps.naaz.com.quran;

class NotificationUpdateTask
    implements Runnable
{

    final String percentText[];
    final int progress;
    final Downloader downloader;

    NotificationUpdateTask(Downloader downloader, String percentText[], int progress)
    {
        this.downloader = downloader;
        this.percentText = percentText;
        this.progress = progress;
    }

    @Override
    public void run()
    {
        try
        {
            // Only percentText[0] is used, shown with a trailing percent sign; an empty array throws
            // here and is caught below.
            Downloader.notificationBuilder.setContentText(percentText[0] + "%");
            Downloader.notificationBuilder.setWhen(System.currentTimeMillis());
            // Max is 100, so progress acts as a percentage; for example 42 draws the bar 42% full,
            // and the bar is never indeterminate.
            Downloader.notificationBuilder.setProgress(100, progress, false);
            // Posting again under the same id 3099 replaces the shown notification instead of
            // adding another.
            Downloader.notificationManager.notify(3099, Downloader.notificationBuilder.build());
            downloader.lastNotifyTime = System.currentTimeMillis();
            downloader.sinceLastNotify = 0L;
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
    }
}
