/*
 * Answers a click with a cancelable warning dialog in DownloadActivity, titled and labelled from
 * string resources. The no button gets a DismissAnimatedListener and the yes button a
 * CancelDownloadListener, each given this listener, with its package-visible activity field, and
 * the dialog.
 */
package rooh.apps.naaz.com.quran;

import android.view.View;

import cn.dexv.dialog.SweetAlertDialog;

import com.melsarix.toolkit.muslim.daily.truth.lite.R;

class CancelAllClickListener implements View.OnClickListener
    {
        final DownloadActivity activity;

        CancelAllClickListener(DownloadActivity activity) 
        {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) 
        {
        	SweetAlertDialog dialog = new SweetAlertDialog(this.activity, SweetAlertDialog.WARNING_TYPE);

			dialog.setTitleText(activity.getString(R.string.cancel_all));
			dialog.setCancelable(true);
			dialog.setCanceledOnTouchOutside(true);
			dialog.setCancelText(activity.getString(R.string.cancel_no));
			dialog.setCancelClickListener(new DismissAnimatedListener(this, dialog));
			dialog.setConfirmText(activity.getString(R.string.cancel_yes));
			dialog.setConfirmClickListener(new CancelDownloadListener(this,dialog));
			dialog.show();
        }
}
