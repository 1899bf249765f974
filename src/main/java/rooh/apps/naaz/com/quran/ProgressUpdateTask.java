/*
 * Runnable that sets the downloader's progress view to a captured value and records it as
 * currentProgress; since it touches a view, it belongs on the UI thread.
 */
package rooh.apps.naaz.com.quran;

class ProgressUpdateTask
    implements Runnable
{

    final int progress;
    final Downloader downloader;

    ProgressUpdateTask(Downloader downloader, int progress)
    {
        this.downloader = downloader;
        this.progress = progress;
    }

    @Override
    public void run()
    {
        downloader.getProgressView().setProgress(progress);
        downloader.currentProgress = progress;
    }
}
