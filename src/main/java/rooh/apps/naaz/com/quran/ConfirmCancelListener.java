/*
 * Handles a yes on the single-download cancel dialog. It closes the dialog at once and plays the
 * hide animation on the reciter's row.
 */
package rooh.apps.naaz.com.quran;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import cn.dexv.dialog.SweetAlertDialog;

import com.melsarix.toolkit.muslim.daily.truth.lite.R;

class ConfirmCancelListener
    implements cn.dexv.dialog.SweetAlertDialog.OnSweetClickListener
{

    final SweetAlertDialog dialog;
    final CancelDownloadClickListener parent;

    ConfirmCancelListener(CancelDownloadClickListener parent, SweetAlertDialog dialog)
    {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog)
    {
        dialog.dismiss();
        Animation animation = AnimationUtils.loadAnimation(parent.activity, R.anim.view_hide);
        // The download is removed only when the animation ends, through HideAnimationEndListener
        // broadcasting the reciter's download id.
        animation.setAnimationListener(new HideAnimationEndListener(this));
        parent.view.startAnimation(animation);
    }
}
