/*
 * Shows the download queue. onCreate queries DownloadManager for running and pending entries,
 * sorts them and hands them to DownloadRowAdapter. bindDownloadRow fills a row and registers its
 * progress ring and spinner in progressViews, under the reciter folder and track parsed from the
 * download's URI. While the activity is resumed, the refresher runnable hands that map to
 * QuranDownloadManager.updateProgress. A broadcast receiver, registered from onCreate until
 * onDestroy, hears downloads that complete or are removed.
 */
package rooh.apps.naaz.com.quran;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.melsarix.toolkit.muslim.daily.truth.lite.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists the running and pending surah downloads, refreshing their progress every 150 ms while
 * shown, and cancels one of them or all of them.
 */
public class DownloadActivity extends Activity
{

    /**
     * One action for both: a completed download (sent with FROM_ACTO) and a removed one (without).
     */
    public static final String ACTION_DOWNLOAD_REMOVED = DownloadActivity.class.getName() + "_DOWNLOAD_REMOVED";
    /**
     * Both names hold the same string, so the receiver registered for DOWNLOAD_ACTION gets every
     * broadcast sent with ACTION_DOWNLOAD_REMOVED.
     */
    public static final String DOWNLOAD_ACTION = ACTION_DOWNLOAD_REMOVED;
    final Handler handler = new Handler();
    /**
     * Posted in onResume and removed in onPause, so progress is polled only while the activity is
     * in the foreground.
     */
    final Runnable refreshRunnable = new DownloadProgressRefresher(this);
    View emptyView;
    ListView downloadList;
    View listActions;
    private final BroadcastReceiver removedReceiver = new DownloadCompleteReceiver(this);
    /**
     * Reciter folder to one map of track number to that row's DonutProgress and spinner, as
     * QuranDownloadManager.updateProgress reads it.
     */
    private final Map<String, List<Map<Integer, List<Object>>>> progressViews = new HashMap<>();

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        // Constructed before anything below can read QuranPreferences, as MainActivity also does.
        new QuranPreferences(this);
        setContentView(R.layout.activity_download);
        emptyView = findViewById(R.id.empty_view);
        downloadList = (ListView)findViewById(R.id.download_list);
        listActions = findViewById(R.id.list_actions);
        findViewById(R.id.cancel_all).setOnClickListener(new CancelAllClickListener(this));
        registerReceiver(removedReceiver, new IntentFilter(DOWNLOAD_ACTION));
        // One count decides all three visibilities: an empty queue shows only the empty view, and
        // otherwise the list and its actions are shown.
        Reciter[] reciters = getActiveDownloads();
        emptyView.setVisibility(reciters.length == 0 ? View.VISIBLE : View.GONE);
        downloadList.setVisibility(reciters.length == 0 ? View.GONE : View.VISIBLE);
        listActions.setVisibility(reciters.length == 0 ? View.GONE : View.VISIBLE);
        downloadList.setAdapter(new DownloadRowAdapter(this, this, R.layout.download_row, R.id.reciter, reciters));
    }

    /**
     * The running and pending downloads, named by their titles and sorted by them.
     */
    Reciter[] getActiveDownloads()
    {
        List<Reciter> reciters = new ArrayList<>();
        // An empty Query matches every download this app has in DownloadManager. Completed, failed
        // and paused entries are filtered out by status below.
        Cursor cursor = QuranDownloadManager.getInstance(this).getDownloadManager().query(new DownloadManager.Query());
        while (cursor.moveToNext())
        {
            int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            if (status == DownloadManager.STATUS_RUNNING || status == DownloadManager.STATUS_PENDING)
            {
                // Each Reciter is built from the download's title, id and URI. bindDownloadRow
                // later parses the URI for the folder and track.
                reciters.add(new Reciter(cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_TITLE)),
                        cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_ID)),
                        cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_URI))));
            }
        }
        cursor.close();
        Collections.sort(reciters, new ReciterNameComparator(this));
        return reciters.toArray(new Reciter[reciters.size()]);
    }

    /**
     * Fills a row and registers its progress views. A reused row starts again from 0 with its
     * spinner shown.
     */
    static void bindDownloadRow(DownloadActivity activity, Reciter reciter, View row)
    {
        ((TextView)row.findViewById(R.id.reciter)).setText(reciter.getName());
        DonutProgress progress = (DonutProgress)row.findViewById(R.id.download_progress);
        View spinner = row.findViewById(R.id.download_spinner);
        // A reused row may still show another download's progress, so it is reset before the
        // refresher fills it in.
        progress.setProgress(0);
        spinner.setVisibility(View.VISIBLE);
        row.findViewById(R.id.cancel_download).setOnClickListener(new CancelDownloadClickListener(activity, reciter, row));
        // Index 0 is used as the reciter folder and index 1 as the track number text, which must
        // parse as an integer.
        String[] data = QuranFileUtils.parseAudioUri(reciter.getUri());
        // The first row for a folder creates that folder's map. The list holding the map is a
        // fixed singleton, so the map is reached as element 0, and later rows for the same folder
        // add to it. A track bound twice keeps only its latest views.
        if (!activity.progressViews.containsKey(data[0]))
            activity.progressViews.put(data[0], Collections.singletonList(new HashMap<Integer, List<Object>>()));
        activity.progressViews.get(data[0]).get(0).put(Integer.parseInt(data[1]), Arrays.asList(progress, spinner));
    }

    void refreshDownloads()
    {
        // The whole map is handed over on every refresh. Which views change is left to
        // updateProgress.
        QuranDownloadManager.getInstance(this).updateProgress(progressViews);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        handler.post(refreshRunnable);
    }

    @Override
    protected void onPause()
    {
        // Removing the posted runnable stops the refreshes until the next onResume posts it again.
        handler.removeCallbacks(refreshRunnable);
        super.onPause();
    }

    @Override
    protected void onDestroy()
    {
        // Unregistered only here, matching the registration in onCreate, so broadcasts still reach
        // this activity while it is paused.
        unregisterReceiver(removedReceiver);
        super.onDestroy();
    }
}
