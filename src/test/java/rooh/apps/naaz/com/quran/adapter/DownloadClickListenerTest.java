/*
 * Taps a surah row's download icon on the Quran screen and checks the result in the shadowed
 * DownloadManager, in the row's views and, for a file already on disk, in the player. With no
 * file, a tap enqueues the surah's mp3 into the reciter folder. It does not enqueue when storage
 * permission is missing, the device is offline or ten downloads are already queued. With the file
 * on disk, a tap asks before deleting it and stops that surah if it is playing. row(activity,
 * position) is zero-based, so position 1 is surah 2.
 */
package rooh.apps.naaz.com.quran.adapter;

import static com.melsarix.toolkit.muslim.daily.truth.TestSupport.app;
import static com.melsarix.toolkit.muslim.daily.truth.TestSupport.click;
import static com.melsarix.toolkit.muslim.daily.truth.TestSupport.clickText;
import static com.melsarix.toolkit.muslim.daily.truth.TestSupport.latestDialogTitle;
import static com.melsarix.toolkit.muslim.daily.truth.TestSupport.openQuran;
import static com.melsarix.toolkit.muslim.daily.truth.TestSupport.row;
import static com.melsarix.toolkit.muslim.daily.truth.TestSupport.setOnline;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.melsarix.toolkit.muslim.daily.truth.MainActivity;
import com.melsarix.toolkit.muslim.daily.truth.lite.R;


import java.io.File;
import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

import rooh.apps.naaz.com.quran.LegacyDeviceShadows;
import rooh.apps.naaz.com.quran.QuranFileUtils;
import rooh.apps.naaz.com.quran.player.Streamer;
import rooh.apps.naaz.com.quran.player.Streamer$PlayerService;

/**
 * A surah row's download icon: it downloads the surah through the DownloadManager, or deletes the
 * file once downloaded.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {LegacyDeviceShadows.Downloads.class, LegacyDeviceShadows.Request.class, LegacyDeviceShadows.TextToast.class})
public class DownloadClickListenerTest {

    private static ShadowDownloadManager downloads() {
        return shadowOf((DownloadManager) app().getSystemService(Context.DOWNLOAD_SERVICE));
    }

    @Test
    public void tapOnRowIconEnqueuesSurahIntoReciterFolder() throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        setOnline(true);
        MainActivity activity = openQuran();
        View row = row(activity, 1);

        click(row.findViewById(R.id.download_layout));

        // The shadow gives the first enqueued request id 0.
        assertEquals(1, downloads().getRequestCount());
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads().getRequest(0));
        // Only the URL's tail is checked, covering the reciter folder and the three-digit track.
        // The failure message shows the full URL.
        assertTrue(request.getUri().toString(), request.getUri().toString().endsWith(".mp3quran.net/afs/002.mp3"));
        assertEquals(QuranFileUtils.getDownloadDirectory() + "afs/002.mp3", request.getDestination().getPath());
        // Once a surah is enqueued, the row swaps its download icon for the progress arc.
        assertEquals(View.VISIBLE, row.findViewById(R.id.arc_progress).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.download_layout).getVisibility());
    }

    @Test
    public void refusedWithoutPermissionOfflineOrOnceTenAreQueued() throws Exception {
        // Six of another reciter are running: four more make ten.
        DownloadManager manager = (DownloadManager) app().getSystemService(Context.DOWNLOAD_SERVICE);
        // Each request's status is set by hand so that it counts as running.
        for (int track = 1; track <= 6; track++) {
            long id = manager.enqueue(new DownloadManager.Request(Uri.parse("http://server11.mp3quran.net/hawashi/00" + track + ".mp3")));
            shadowOf(downloads().getRequest(id)).setStatus(DownloadManager.STATUS_RUNNING);
        }
        // With storage denied, the tap requests WRITE_EXTERNAL_STORAGE and enqueues nothing.
        shadowOf(app()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        setOnline(true);
        MainActivity activity = openQuran();

        click(row(activity, 0).findViewById(R.id.download_layout));
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(6, downloads().getRequestCount());

        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With permission granted but no connection, the tap shows the no-internet dialog and the
        // count stays at six.
        setOnline(false);
        click(row(activity, 0).findViewById(R.id.download_layout));
        assertEquals(activity.getString(R.string.internet_not_available_title), latestDialogTitle());
        assertEquals(6, downloads().getRequestCount());
        ShadowDialog.getLatestDialog().dismiss();

        setOnline(true);
        // Rows 0 to 3 bring the total to ten. The tap on row 4 then shows the limit dialog and
        // adds nothing.
        for (int position = 0; position < 4; position++)
            click(row(activity, position).findViewById(R.id.download_layout));
        assertEquals(10, downloads().getRequestCount());
        click(row(activity, 4).findViewById(R.id.download_layout));
        assertEquals(activity.getString(R.string.download_limit_title), latestDialogTitle());
        assertEquals(10, downloads().getRequestCount());
    }

    @Test
    public void deleteAsksThenRemovesFileRefreshesRowAndStopsThatSurah() throws Exception {
        // A file already at the row's path makes the icon show downloaded, so the tap offers
        // deletion instead of a download.
        File mp3 = new File(QuranFileUtils.getDownloadDirectory() + "afs/002.mp3");
        mp3.getParentFile().mkdirs();
        assertTrue(mp3.createNewFile());
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity activity = openQuran();
        View row = row(activity, 1);
        ImageView icon = row.findViewById(R.id.download);
        assertEquals("downloaded", icon.getTag());

        click(row.findViewById(R.id.download_layout));
        assertEquals(activity.getString(R.string.delete_file_title), latestDialogTitle());
        clickText(ShadowDialog.getLatestDialog(), "No");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(mp3.exists());

        // Surah 2 of afs is playing, as the player service records it.
        Field player = Streamer.class.getDeclaredField("mediaPlayer");
        player.setAccessible(true);
        player.set(null, new MediaPlayer());
        Streamer$PlayerService.reciter = "afs";
        Streamer$PlayerService.surahNumber = "2";
        click(row.findViewById(R.id.download_layout));
        clickText(ShadowDialog.getLatestDialog(), "Yes");
        // After Yes the file is gone, the icon tag is back to download, and mediaPlayer has been
        // cleared because the deleted surah was the one playing.
        assertFalse(mp3.exists());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("download", icon.getTag());
        assertNull(player.get(null));
    }
}
