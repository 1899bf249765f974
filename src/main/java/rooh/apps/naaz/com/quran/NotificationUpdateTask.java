package rooh.apps.naaz.com.quran;

class NotificationUpdateTask
    implements Runnable
{

    final String paths[];
    final int progress;
    final Downloader downloader;

    NotificationUpdateTask(Downloader downloader1, String as[], int i)
    {
        downloader = downloader1;
        paths = as;
        progress = i;
    }

    @Override
    public void run()
    {
        try
        {
            // Only paths[0] is used, shown with a trailing percent sign; an empty array throws
            // here and is caught below.
            Downloader.notificationBuilder.setContentText((new StringBuilder()).append(paths[0]).append("%").toString());
            Downloader.notificationBuilder.setWhen(System.currentTimeMillis());
            Downloader.notificationBuilder.setProgress(100, progress, false);
            Downloader.notificationManager.notify(3099, Downloader.notificationBuilder.build());
            // The timestamps are reset only after notify succeeds; on an exception they keep their
            // old values.
            downloader.lastNotifyTime = System.currentTimeMillis();
            downloader.sinceLastNotify = 0L;
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
    }
}
