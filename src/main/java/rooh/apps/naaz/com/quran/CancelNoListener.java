package rooh.apps.naaz.com.quran;

import cn.dexv.dialog.SweetAlertDialog;

/**
 * The "no" answer: closes the dialog with its animation and leaves the download untouched.
 */
class CancelNoListener
    implements cn.dexv.dialog.SweetAlertDialog.OnSweetClickListener
{

    final SweetAlertDialog dialog;
    final CancelDownloadClickListener parent;

    CancelNoListener(CancelDownloadClickListener canceldownloadclicklistener, SweetAlertDialog sweetalertdialog)
    {
        parent = canceldownloadclicklistener;
        dialog = sweetalertdialog;
    }

    @Override
    public void onClick(SweetAlertDialog sweetalertdialog)
    {
        dialog.dismissWithAnimation();
    }
}
