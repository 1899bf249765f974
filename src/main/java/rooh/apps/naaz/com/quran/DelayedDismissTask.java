/*
 * Runnable posted by CancelConfirmListener 1200 ms after cancelling; it animates away the success
 * dialog that listener left showing.
 */
package rooh.apps.naaz.com.quran;

import cn.dexv.dialog.SweetAlertDialog;

class DelayedDismissTask
    implements Runnable
{

    final SweetAlertDialog dialog;
    final CancelConfirmListener parent;

    DelayedDismissTask(CancelConfirmListener parent, SweetAlertDialog dialog)
    {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void run()
    {
        dialog.dismissWithAnimation();
    }
}
