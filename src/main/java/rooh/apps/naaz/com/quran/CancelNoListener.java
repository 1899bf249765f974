/*
 * Closes the single-download cancel dialog with its animation when the user answers no; nothing is
 * cancelled.
 */
package rooh.apps.naaz.com.quran;

import cn.dexv.dialog.SweetAlertDialog;

class CancelNoListener
    implements cn.dexv.dialog.SweetAlertDialog.OnSweetClickListener
{

    /**
     * This stored dialog is the one dismissed; the dialog argument of onClick is not used.
     */
    final SweetAlertDialog dialog;
    final CancelDownloadClickListener parent;

    CancelNoListener(CancelDownloadClickListener parent, SweetAlertDialog dialog)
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
