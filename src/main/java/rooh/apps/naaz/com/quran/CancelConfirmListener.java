/*
 * Handles the confirm button of the download cancel dialog. It stops the downloader and the shared
 * download task, turns the same dialog into a success notice, and has it dismissed after a delay.
 */
package rooh.apps.naaz.com.quran;

import android.app.Activity;

import cn.dexv.dialog.SweetAlertDialog;

import com.melsarix.toolkit.muslim.daily.truth.lite.R;

class CancelConfirmListener
    implements cn.dexv.dialog.SweetAlertDialog.OnSweetClickListener
{

    final Activity activity;
    final Downloader downloader;

    CancelConfirmListener(Downloader downloader, Activity activity)
    {
        this.downloader = downloader;
        this.activity = activity;
    }

    @Override
    public void onClick(SweetAlertDialog dialog)
    {
        downloader.stopDownload();
        // downloadTask is a static field on Downloader, so this cancels and cleans up whichever
        // task is stored there at the moment.
        Downloader.downloadTask.cancel(true);
        Downloader.downloadTask.cleanUp();
        dialog.setTitleText(activity.getString(R.string.download_cancelled)).setCancelText(null).setContentText(null).setConfirmText(activity.getString(R.string.dialog_ok)).setConfirmClickListener(null).changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
        // The 1200 ms delay keeps the success state visible until DelayedDismissTask, run on the
        // downloader's handler, animates the dialog away.
        downloader.handler.postDelayed(new DelayedDismissTask(this, dialog), 1200L);
    }
}
