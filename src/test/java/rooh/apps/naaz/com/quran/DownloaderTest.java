/*
 * Runs Downloader against a local HttpServer whose handler blocks on two latches, so each test
 * decides when each 50-byte half of a 100-byte random body goes out. download() starts the
 * foreground service and releases the first half. await() then polls while idling the main looper,
 * because the background AsyncTask posts its progress to the main thread. Tests then check the
 * mp3, the .00t marker that exists mid-download and is gone afterwards, the DonutProgress value
 * and the service's self-stop. tearDown releases both latches, so a handler still waiting returns
 * before the server stops.
 */
package rooh.apps.naaz.com.quran;

import static com.melsarix.toolkit.muslim.daily.truth.TestSupport.app;
import static com.melsarix.toolkit.muslim.daily.truth.TestSupport.click;
import static com.melsarix.toolkit.muslim.daily.truth.TestSupport.clickText;
import static com.melsarix.toolkit.muslim.daily.truth.TestSupport.idle;
import static com.melsarix.toolkit.muslim.daily.truth.TestSupport.runStartedServices;
import static com.melsarix.toolkit.muslim.daily.truth.TestSupport.startMain;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.AsyncTask;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.melsarix.toolkit.muslim.daily.truth.MainActivity;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Downloader fetching one surah from a server on 127.0.0.1 that sends half the file, then the rest
 * once the test lets it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LegacyDeviceShadows.Notifications.class)
public class DownloaderTest {

    /**
     * Filled in setUp from a Random seeded with 7, so the expected bytes are the same on every
     * run.
     */
    private final byte[] body = new byte[100];
    /** Counted down to let the server send the first half, then the second. */
    private final CountDownLatch firstHalf = new CountDownLatch(1);
    private final CountDownLatch secondHalf = new CountDownLatch(1);
    private HttpServer server;
    private MainActivity activity;
    private DonutProgress progress;
    private File mp3;
    private File marker;

    @Before
    public void setUp() throws Exception {
        new Random(7).nextBytes(body);
        // Port 0 lets the system pick a free port, which is read back when the URL is built.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The full length of 100 is sent in the headers before any bytes, so after the first
            // 50 the client can show 50 percent.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                // Each await gives up after 10 s and writes anyway, so a test that never releases
                // a latch still ends.
                firstHalf.await(10, TimeUnit.SECONDS);
                out.write(body, 0, body.length / 2);
                // The flush pushes the first 50 bytes out while the handler waits on the second
                // latch, so the client sees exactly half the file.
                out.flush();
                secondHalf.await(10, TimeUnit.SECONDS);
                out.write(body, body.length / 2, body.length - body.length / 2);
            } catch (InterruptedException e) {
                // Restores the interrupt flag. try-with-resources still closes the response
                // stream.
                Thread.currentThread().interrupt();
            }
        });
        server.start();
        activity = startMain();
        // A DonutProgress not attached to any layout. Downloader updates it, and the tests click
        // it to cancel.
        progress = new DonutProgress(activity);
        // Surah "2" of afs maps to 002.mp3 and its 002.00t marker in the reciter folder.
        mp3 = new File(QuranFileUtils.getDownloadDirectory() + "afs/002.mp3");
        marker = new File(QuranFileUtils.getDownloadDirectory() + "afs/002.00t");
    }

    @After
    public void tearDown() {
        firstHalf.countDown();
        secondHalf.countDown();
        server.stop(0);
    }

    /**
     * The service must be in the foreground under notification id 3099 before the first half is
     * released.
     */
    private Downloader.DownloaderService download() throws Exception {
        new Downloader(activity, progress).download("http://127.0.0.1:" + server.getAddress().getPort() + "/002.mp3", "afs", "2");
        Downloader.DownloaderService service = runStartedServices();
        assertEquals(3099, shadowOf(service).getLastForegroundNotificationId());
        firstHalf.countDown();
        return service;
    }

    /**
     * Polls for up to 10 s. idle() between checks lets the callbacks the background task posted to
     * the main looper run, and the condition depends on them.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
            Thread.sleep(10);
        }
    }

    private static void awaitEnd() throws InterruptedException {
        // downloadTask is static and holds the task of the latest download. FINISHED covers both
        // completion and cancellation.
        await(() -> Downloader.downloadTask.getStatus() == AsyncTask.Status.FINISHED);
    }

    @Test
    public void downloadWritesWholeFileShowsHundredAndStopsItsService() throws Exception {
        // The second half is released before the download starts, so the server sends the whole
        // body without a pause.
        secondHalf.countDown();
        Downloader.DownloaderService service = download();
        awaitEnd();

        assertArrayEquals(body, Files.readAllBytes(mp3.toPath()));
        assertFalse(marker.exists());
        assertEquals(100, progress.getProgress());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void cancelFromProgressViewAsksThenLeavesNeitherFileNorMarker() throws Exception {
        Downloader.DownloaderService service = download();
        // With 50 of 100 bytes read the view shows 50, and the marker exists at that point.
        await(() -> progress.getProgress() == 50);
        assertTrue(marker.exists());
        NotificationManager notifications = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(notifications).getNotification(3099);
        // The notification posted so far carries a positive percent, and its text is that percent
        // followed by %. The Notifications shadow stores a copy, so the builder's later changes do
        // not alter it.
        int percent = shown.extras.getInt(Notification.EXTRA_PROGRESS);
        assertTrue(percent > 0);
        assertEquals(percent + "%", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // The first tap is answered No and leaves the download and marker alone. The second tap is
        // answered Yes, which cancels.
        click(progress);
        clickText(ShadowDialog.getLatestDialog(), "No");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(marker.exists());
        click(progress);
        clickText(ShadowDialog.getLatestDialog(), "Yes");
        // The rest of the body is released only after Yes. The task therefore ends by
        // cancellation: both files are removed and the view stays at 50.
        secondHalf.countDown();
        awaitEnd();

        assertFalse(mp3.exists());
        assertFalse(marker.exists());
        assertEquals(50, progress.getProgress());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void cancelFromNotificationLeavesNeitherFileNorMarker() throws Exception {
        download();
        await(() -> progress.getProgress() == 50);
        NotificationManager notifications = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);

        // The notification's first action is fired through its PendingIntent and idled in before
        // the rest of the body is released.
        shadowOf(notifications).getNotification(3099).actions[0].actionIntent.send();
        idle();
        secondHalf.countDown();
        awaitEnd();

        assertFalse(mp3.exists());
        assertFalse(marker.exists());
        assertEquals(50, progress.getProgress());
    }
}
