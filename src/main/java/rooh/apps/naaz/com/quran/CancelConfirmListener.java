package rooh.apps.naaz.com.quran;

import android.app.Activity;

import cn.dexv.dialog.SweetAlertDialog;

import com.melsarix.toolkit.muslim.daily.truth.lite.R;

class CancelConfirmListener
    implements cn.dexv.dialog.SweetAlertDialog.OnSweetClickListener
{

    final Activity activity;
    final Downloader downloader;

    CancelConfirmListener(Downloader downloader1, Activity activity1)
    {
        downloader = downloader1;
        activity = activity1;
    }

    @Override
    public void onClick(SweetAlertDialog sweetalertdialog)
    {
        // Stops the downloader, then cancels and cleans up the shared download task, before the
        // dialog switches to its result state.
        downloader.stopDownload();
        Downloader.downloadTask.cancel(true);
        Downloader.downloadTask.cleanUp();
        sweetalertdialog.setTitleText(activity.getString(R.string.download_cancelled)).setCancelText(null).setContentText(null).setConfirmText(activity.getString(R.string.dialog_ok)).setConfirmClickListener(null).changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
        // The result stays visible for 1200 ms and then closes with an animation.
        downloader.handler.postDelayed(new DelayedDismissTask(this, sweetalertdialog), 1200L);
    }
}
