package rooh.apps.naaz.com.quran;

class ProgressUpdateTask
    implements Runnable
{

    final int progress;
    final Downloader downloader;

    ProgressUpdateTask(Downloader downloader1, int i1)
    {
        downloader = downloader1;
        progress = i1;
    }

    @Override
    public void run()
    {
        // The view is updated first, and then the value is recorded as the downloader's current
        // progress.
        downloader.getProgressView().setProgress(progress);
        downloader.currentProgress = progress;
    }
}
