/*
 * Unlike CancelDownloadListener, this cancels nothing and only animates the stored cancel-all
 * dialog away.
 */
package rooh.apps.naaz.com.quran;

import cn.dexv.dialog.SweetAlertDialog;

class DismissAnimatedListener implements SweetAlertDialog.OnSweetClickListener
{
    /**
     * Captured at construction; the dialog argument of onClick is ignored.
     */
    final SweetAlertDialog dialog;
    final CancelAllClickListener parent;

    DismissAnimatedListener(CancelAllClickListener parent, SweetAlertDialog dialog)
    {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog)
    {
        dialog.dismissWithAnimation();
    }
}
