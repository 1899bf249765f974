/*
 * Closes the dialog captured at construction with its dismiss animation, ignoring the dialog
 * argument of onClick; no download state is changed.
 */
package rooh.apps.naaz.com.quran;

import cn.dexv.dialog.SweetAlertDialog;

class DownloaderDismissListener
    implements cn.dexv.dialog.SweetAlertDialog.OnSweetClickListener
{

    final SweetAlertDialog dialog;
    final Downloader downloader;

    DownloaderDismissListener(Downloader downloader, SweetAlertDialog dialog)
    {
        this.downloader = downloader;
        this.dialog = dialog;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog)
    {
        dialog.dismissWithAnimation();
    }
}
