/*
 * Stops the downloader service on ACTION_STOP. On ACTION_CANCEL it also cancels and cleans up the
 * static download task, logging each case.
 */
package rooh.apps.naaz.com.quran;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

final class DownloaderStopReceiver extends BroadcastReceiver
{

    DownloaderStopReceiver()
    {
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        // Any exception, such as from a null action or a null downloadTask, is caught and printed,
        // so onReceive does not propagate it.
        try
        {
            if (intent.getAction().equals(Downloader.ACTION_CANCEL))
            {
                Downloader.DownloaderService.stop();
                Downloader.downloadTask.cancel(true);
                Downloader.downloadTask.cleanUp();
                Log.i("DownloaderService", "Download cancelled!!");
            }
            if (intent.getAction().equals(Downloader.ACTION_STOP))
            {
                Downloader.DownloaderService.stop();
                Log.i("DownloaderService", "Service stopped!!");
            }
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
    }
}
