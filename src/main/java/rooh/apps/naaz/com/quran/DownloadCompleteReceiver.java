/*
 * Rebuilds the download list after a download-removed broadcast. HideAnimationEndListener sends
 * that broadcast with the reciter's download id. The receiver may first remove the id from the
 * shared manager, then re-reads the activity's active downloads. It then switches between the
 * empty view and the list with its actions, and installs a fresh ReciterListAdapter.
 */
package rooh.apps.naaz.com.quran;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.melsarix.toolkit.muslim.daily.truth.fragments.QuranFragment;
import com.melsarix.toolkit.muslim.daily.truth.lite.R;

class DownloadCompleteReceiver extends BroadcastReceiver
{

    final DownloadActivity activity;

    DownloadCompleteReceiver(DownloadActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public synchronized void onReceive(Context context, Intent intent)
    {
        // Only ACTION_DOWNLOAD_REMOVED is handled; every other action is ignored.
        if (intent.getAction().equals(DownloadActivity.ACTION_DOWNLOAD_REMOVED))
        {
            long id = intent.getLongExtra("id", -1L);
            // Without a FROM_ACTO extra, the fragment's addToPlaylist is called with nulls and the
            // manager removes the id, even when the id is the -1 default.
            if (intent.getStringExtra("FROM_ACTO") == null)
            {
                if (QuranFragment.getInstance() != null)
                {
                    QuranFragment.getInstance().addToPlaylist(null, null);
                }
                QuranDownloadManager.getInstance(context).removeDownload(id);
            }
            // -1 means the intent had no id extra, so the list is left unchanged.
            if (id != -1L)
            {
                Reciter[] reciters = activity.getActiveDownloads();
                // An empty list shows the empty view and hides both the list and its actions.
                if (reciters.length == 0)
                {
                    activity.emptyView.setVisibility(View.VISIBLE);
                    activity.downloadList.setVisibility(View.GONE);
                    activity.listActions.setVisibility(View.GONE);
                } else
                {
                    activity.emptyView.setVisibility(View.GONE);
                    activity.downloadList.setVisibility(View.VISIBLE);
                    activity.listActions.setVisibility(View.VISIBLE);
                }
                activity.downloadList.setAdapter(new ReciterListAdapter(this, activity, R.layout.download_row, R.id.reciter, reciters));
            }
        }
    }
}
