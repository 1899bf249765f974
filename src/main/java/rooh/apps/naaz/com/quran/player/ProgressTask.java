/*
 * Runnable posted on Streamer's handler that refreshes progress each time it runs.
 */
package rooh.apps.naaz.com.quran.player;

final class ProgressTask implements Runnable {
    @Override
    public void run() {
        Streamer.updateProgress();
    }
}
