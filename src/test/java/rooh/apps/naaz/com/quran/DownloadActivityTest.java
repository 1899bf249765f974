/*
 * Drives DownloadActivity under Robolectric against a shadowed DownloadManager. Tests enqueue
 * requests and set their status, size and bytes directly on the shadow. They then start the
 * activity and read its list rows, empty view and action bar. The helpers build on one another:
 * downloads() reaches the shadow, request(id) reaches one request, enqueue adds a titled request
 * with a chosen status, and start builds and idles the screen. start() resets the app's statics
 * first, while start(Intent) does not, so a screen opened from MainActivity keeps the state
 * MainActivity built.
 */
package rooh.apps.naaz.com.quran;

import static com.melsarix.toolkit.muslim.daily.truth.TestSupport.app;
import static com.melsarix.toolkit.muslim.daily.truth.TestSupport.click;
import static com.melsarix.toolkit.muslim.daily.truth.TestSupport.clickText;
import static com.melsarix.toolkit.muslim.daily.truth.TestSupport.idle;
import static com.melsarix.toolkit.muslim.daily.truth.TestSupport.latestDialogTitle;
import static com.melsarix.toolkit.muslim.daily.truth.TestSupport.openQuran;
import static com.melsarix.toolkit.muslim.daily.truth.TestSupport.resetStatics;
import static com.melsarix.toolkit.muslim.daily.truth.TestSupport.row;
import static com.melsarix.toolkit.muslim.daily.truth.TestSupport.setOnline;
import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;


import com.github.lzyzsd.circleprogress.DonutProgress;
import com.melsarix.toolkit.muslim.daily.truth.MainActivity;
import com.melsarix.toolkit.muslim.daily.truth.lite.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The downloads screen and what reaches it: progress, completion, cancelling one or all.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {LegacyDeviceShadows.Downloads.class, LegacyDeviceShadows.Request.class, LegacyDeviceShadows.TextToast.class})
public class DownloadActivityTest {

    // Casts the app's DOWNLOAD_SERVICE to DownloadManager and unwraps its shadow. Under this
    // class's @Config that shadow is LegacyDeviceShadows.Downloads, which the progress test casts
    // in order to read its cursors.
    private static ShadowDownloadManager downloads() {
        return shadowOf((DownloadManager) app().getSystemService(Context.DOWNLOAD_SERVICE));
    }

    // Looks up the shadow of one request by id. Tests that enqueue through the app's own row
    // clicks address those requests as 0, 1 and so on, in click order.
    private static ShadowDownloadManager.ShadowRequest request(long id) {
        return shadowOf(downloads().getRequest(id));
    }

    // Builds a request whose URL ends in the track's mp3 under the afs folder, with the surah name
    // as the title the list shows. It then forces the status so the activity sees the request as
    // running, pending or finished. For example, ("Al-Baqarah", "002", STATUS_RUNNING) gives a
    // request for afs/002.mp3 titled Al-Baqarah.
    private static long enqueue(String title, String track, int status) {
        DownloadManager manager = (DownloadManager) app().getSystemService(Context.DOWNLOAD_SERVICE);
        long id = manager.enqueue(new DownloadManager.Request(Uri.parse("http://server11.mp3quran.net/afs/" + track + ".mp3")).setTitle(title));
        request(id).setStatus(status);
        return id;
    }

    // setup() runs create, start and resume. idle() then runs what those steps posted to the main
    // looper, so the rows exist before the caller reads them.
    private static DownloadActivity start(Intent intent) {
        DownloadActivity activity = Robolectric.buildActivity(DownloadActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private static DownloadActivity start() throws Exception {
        resetStatics();
        return start(new Intent(app(), DownloadActivity.class));
    }

    // Reads the reciter TextView of each row now attached to the list, in display order. A row
    // removed after a cancel no longer counts.
    private static String[] rowNames(DownloadActivity activity) {
        String[] names = new String[activity.downloadList.getChildCount()];
        for (int i = 0; i < names.length; i++)
            names[i] = ((TextView) activity.downloadList.getChildAt(i).findViewById(R.id.reciter)).getText().toString();
        return names;
    }

    // Takes the next activity MainActivity started and fails unless it is DownloadActivity, so a
    // click that opened something else fails here rather than in a later assertion.
    private static Intent started(MainActivity main) {
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(DownloadActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void opensFromQuranMenuOrRowProgressAndListsActiveDownloadsByName() throws Exception {
        // A row click enqueues only with storage permission and a connection, as
        // DownloadClickListenerTest shows, so both are set before the rows are tapped.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        setOnline(true);
        MainActivity main = openQuran();
        // Opening the FAB menu exposes the downloader entry. Nothing is queued yet, so the screen
        // it starts shows only the empty view.
        click(main.findViewById(R.id.fabSetting));
        click(main.findViewById(R.id.layoutFabDownloader));
        DownloadActivity empty = start(started(main));
        assertEquals(View.VISIBLE, empty.emptyView.getVisibility());
        assertEquals(View.GONE, empty.downloadList.getVisibility());
        assertEquals(View.GONE, empty.listActions.getVisibility());

        // Rows 2 then 1 (Ali 'Imran, then Al-Baqarah) become requests 0 and 1. One is running and
        // one pending, and both count as active. The expected list order puts Al-Baqarah (id 1)
        // first, which is not click order.
        click(row(main, 2).findViewById(R.id.download_layout));
        click(row(main, 1).findViewById(R.id.download_layout));
        request(0).setStatus(DownloadManager.STATUS_RUNNING);
        request(1).setStatus(DownloadManager.STATUS_PENDING);
        // A tap on a row's progress arc also opens the downloads screen.
        click(row(main, 1).findViewById(R.id.arc_progress));
        DownloadActivity listed = start(started(main));
        // Each row's text is the surah title, a bar, and the display name ReciterNames gives for
        // the reciter folder in the URL.
        String reciter = ReciterNames.getReciterDisplayName("afs");
        assertEquals(View.VISIBLE, listed.listActions.getVisibility());
        assertArrayEquals(new String[] {"Al-Baqarah | " + reciter, "Ali 'Imran | " + reciter}, rowNames(listed));
    }

    @Test
    public void rowShowsItsDownloadsPercentEvery150ms() throws Exception {
        // With a total of 2048000 bytes, 512000 bytes so far gives 512000*100/2048000 = 25, and
        // 1024000 gives 50. Each 150 ms tick re-queries the manager and updates the row.
        long id = enqueue("Al-Baqarah", "002", DownloadManager.STATUS_RUNNING);
        request(id).setTotalSize(2048000);
        DownloadActivity activity = start();
        View row = activity.downloadList.getChildAt(0);
        DonutProgress progress = row.findViewById(R.id.download_progress);
        View spinner = row.findViewById(R.id.download_spinner);
        ShadowLooper.idleMainLooper(150, MILLISECONDS);
        // Before any bytes arrive the percent stays 0 and the spinner shows in place of a number.
        assertEquals(0, progress.getProgress());
        assertEquals(View.VISIBLE, spinner.getVisibility());

        request(id).setBytesSoFar(512000);
        ShadowLooper.idleMainLooper(150, MILLISECONDS);
        assertEquals(25, progress.getProgress());
        // Once bytes so far is above 0, the spinner hides.
        assertEquals(View.GONE, spinner.getVisibility());
        request(id).setBytesSoFar(1024000);
        ShadowLooper.idleMainLooper(150, MILLISECONDS);
        assertEquals(50, progress.getProgress());
        // Every cursor the shadow's query handed out, across all ticks, must have been closed by
        // the activity.
        for (Cursor cursor : ((LegacyDeviceShadows.Downloads) downloads()).cursors)
            assertTrue(cursor.isClosed());
    }

    @Test
    public void completionRefreshesQuranRowAndDownloadsScreenAndNotificationOpensApp() throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        setOnline(true);
        MainActivity main = openQuran();
        click(row(main, 1).findViewById(R.id.download_layout));
        request(0).setStatus(DownloadManager.STATUS_RUNNING);
        // The screen is opened with a plain intent and without resetStatics, so the request made
        // through MainActivity stays listed.
        DownloadActivity downloadsScreen = start(new Intent(app(), DownloadActivity.class));
        assertEquals(1, downloadsScreen.downloadList.getAdapter().getCount());

        // The file is put where the request pointed before the manager reports success. The
        // completion broadcast then names id 0.
        File mp3 = new File(QuranFileUtils.getDownloadDirectory() + "afs/002.mp3");
        mp3.createNewFile();
        request(0).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        app().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
        idle();
        // The downloads screen drops the finished row at once, leaving the empty view.
        assertEquals(0, downloadsScreen.downloadList.getAdapter().getCount());
        assertEquals(View.VISIBLE, downloadsScreen.emptyView.getVisibility());
        // Right after the broadcast the Quran row's icon still carries the downloading tag. It
        // turns to downloaded only after a further 500 ms of main looper time, so the row's
        // refresh is delayed.
        assertEquals("downloading", ((ImageView) row(main, 1).findViewById(R.id.download)).getTag());
        ShadowLooper.idleMainLooper(500, MILLISECONDS);
        assertEquals("downloaded", ((ImageView) row(main, 1).findViewById(R.id.download)).getTag());

        // A tap on the system download notification brings MainActivity up.
        app().sendBroadcast(new Intent(DownloadManager.ACTION_NOTIFICATION_CLICKED));
        idle();
        assertEquals(MainActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cancelOfARowAsksThenRemovesThatDownloadOnceItsRowIsHidden() throws Exception {
        // Two running downloads. List row 0 is Al-Baqarah, the one cancelled here, as the single
        // name left at the end shows.
        enqueue("Al-Fatihah", "001", DownloadManager.STATUS_RUNNING);
        long baqarah = enqueue("Al-Baqarah", "002", DownloadManager.STATUS_RUNNING);
        DownloadActivity activity = start();
        View row = activity.downloadList.getChildAt(0);

        click(row.findViewById(R.id.cancel_download));
        assertEquals(activity.getString(R.string.cancel_download), latestDialogTitle());
        // No closes the dialog and leaves both requests in the manager.
        clickText(ShadowDialog.getLatestDialog(), "No");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(2, downloads().getRequestCount());

        click(row.findViewById(R.id.cancel_download));
        clickText(ShadowDialog.getLatestDialog(), "Yes");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Yes by itself does not remove the request. Removal comes only after the row's hide
        // finishes, so the count is checked after idling past it.
        ShadowLooper.idleMainLooper(400, MILLISECONDS); // the row's hide animation lasts 300 ms
        assertEquals(1, downloads().getRequestCount());
        assertNull(downloads().getRequest(baqarah));
        assertArrayEquals(new String[] {"Al-Fatihah"}, rowNames(activity));
    }

    @Test
    public void cancelAllAsksThenRemovesEveryRunningOrPendingDownload() throws Exception {
        enqueue("Al-Fatihah", "001", DownloadManager.STATUS_RUNNING);
        enqueue("Al-Baqarah", "002", DownloadManager.STATUS_PENDING);
        // A successful download is not running or pending, so cancel-all must leave it.
        long done = enqueue("Ali 'Imran", "003", DownloadManager.STATUS_SUCCESSFUL);
        DownloadActivity activity = start();

        click(activity.findViewById(R.id.cancel_all));
        assertEquals(activity.getString(R.string.cancel_all), latestDialogTitle());
        clickText(ShadowDialog.getLatestDialog(), "No");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(3, downloads().getRequestCount());

        click(activity.findViewById(R.id.cancel_all));
        clickText(ShadowDialog.getLatestDialog(), "Yes");
        // Yes removes both active requests at once, with no wait, and confirms with a toast.
        assertEquals(activity.getString(R.string.all_download_cancelled), ShadowToast.getTextOfLatestToast());
        assertEquals(1, downloads().getRequestCount());
        assertNotNull(downloads().getRequest(done));
    }
}
