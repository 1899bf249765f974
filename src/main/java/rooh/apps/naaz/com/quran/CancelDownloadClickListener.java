/*
 * Opens a warning dialog asking whether to cancel one reciter's download when the row's cancel
 * control is clicked. The No button goes to CancelNoListener and the Yes button to
 * ConfirmCancelListener. Both get this listener as parent so they can reach the activity, reciter
 * and row view kept here.
 */
package rooh.apps.naaz.com.quran;

import android.view.View;

import cn.dexv.dialog.SweetAlertDialog;

import com.melsarix.toolkit.muslim.daily.truth.lite.R;

class CancelDownloadClickListener
    implements android.view.View.OnClickListener
{

    /**
     * The row view that ConfirmCancelListener animates out, set at construction; this is not the
     * clicked view passed to onClick.
     */
    final View view;
    final Reciter reciter;
    final DownloadActivity activity;

    CancelDownloadClickListener(DownloadActivity activity, Reciter reciter, View view)
    {
        this.activity = activity;
        this.reciter = reciter;
        this.view = view;
    }

    @Override
    public void onClick(View clicked)
    {
        SweetAlertDialog dialog = new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE);
        dialog.setTitleText(activity.getString(R.string.cancel_download));
        dialog.setContentText(activity.getString(R.string.cancel_download_msg, reciter.getName()));
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelText(activity.getString(R.string.cancel_no));
        dialog.setCancelClickListener(new CancelNoListener(this, dialog));
        dialog.setConfirmText(activity.getString(R.string.cancel_yes));
        dialog.setConfirmClickListener(new ConfirmCancelListener(this, dialog));
        dialog.show();
    }
}
