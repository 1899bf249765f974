/*
 * Runnable that calls the fragment's addToPlaylist with nulls, then posts RefreshUiTask to the
 * fragment's activity UI thread to refresh the list.
 */
package rooh.apps.naaz.com.quran;

import com.melsarix.toolkit.muslim.daily.truth.fragments.QuranFragment;

class DownloadRefreshTask
    implements Runnable
{

    final QuranDownloadManager$DownloadManagerReceiver receiver;
    final QuranFragment fragment;

    DownloadRefreshTask(QuranDownloadManager$DownloadManagerReceiver receiver, QuranFragment fragment)
    {
        this.receiver = receiver;
        this.fragment = fragment;
    }

    @Override
    public void run()
    {
        try
        {
            fragment.addToPlaylist(null, null);
            // If getActivity() returns null or any step throws, the exception is swallowed and no
            // refresh is posted.
            fragment.getActivity().runOnUiThread(new RefreshUiTask(this));
            return;
        }
        catch (Exception exception) { }
    }
}
