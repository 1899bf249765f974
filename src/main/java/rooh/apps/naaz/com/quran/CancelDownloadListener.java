/*
 * Confirm handler for the cancel-all dialog. It closes the dialog, shows a short toast, and asks
 * the shared QuranDownloadManager to cancel every active download.
 */
package rooh.apps.naaz.com.quran;

import android.widget.Toast;

import cn.dexv.dialog.SweetAlertDialog;

import com.melsarix.toolkit.muslim.daily.truth.lite.R;

class CancelDownloadListener implements SweetAlertDialog.OnSweetClickListener
{
    final SweetAlertDialog dialog;
    final CancelAllClickListener parent;

    CancelDownloadListener(CancelAllClickListener parent, SweetAlertDialog dialog)
    {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog)
    {
        dialog.dismiss();
        Toast toast = Toast.makeText(parent.activity, parent.activity.getString(R.string.all_download_cancelled), Toast.LENGTH_SHORT);
        // Adds 20 px of top and bottom padding to the toast's message text view.
        toast.getView().findViewById(android.R.id.message).setPadding(0, 20, 0, 20);
        toast.show();
        // The manager singleton is fetched with the application context, not the activity.
        QuranDownloadManager.getInstance(parent.activity.getApplicationContext()).cancelActiveDownloads();
    }
}
