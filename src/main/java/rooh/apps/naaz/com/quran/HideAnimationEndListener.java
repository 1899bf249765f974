/*
 * Runs once the row's hide animation ends and broadcasts ACTION_DOWNLOAD_REMOVED with the
 * reciter's download id. DownloadCompleteReceiver then rebuilds the list.
 */
package rooh.apps.naaz.com.quran;

import android.content.Intent;
import android.view.animation.Animation;

class HideAnimationEndListener
    implements android.view.animation.Animation.AnimationListener
{

    final ConfirmCancelListener parentListener;

    HideAnimationEndListener(ConfirmCancelListener parentListener)
    {
        this.parentListener = parentListener;
    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        // The intent carries no FROM_ACTO extra, so the receiver also removes the download from
        // the manager.
        Intent intent = new Intent();
        intent.setAction(DownloadActivity.ACTION_DOWNLOAD_REMOVED);
        intent.putExtra("id", parentListener.parent.reciter.getDownloadId());
        parentListener.parent.activity.sendBroadcast(intent);
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {
    }

    @Override
    public void onAnimationStart(Animation animation)
    {
    }
}
