/*
 * Confirm-button handler for the delete dialog. It removes one surah's local MP3 for the reciter
 * now saved in preferences. On success it closes the dialog, refreshes the fragment's list and
 * stops playback if that surah is the one playing.
 */
package rooh.apps.naaz.com.quran.adapter;


import cn.dexv.dialog.SweetAlertDialog;

import java.io.File;

import rooh.apps.naaz.com.quran.QuranFileUtils;
import rooh.apps.naaz.com.quran.QuranPreferences;
import rooh.apps.naaz.com.quran.player.Streamer;

class DeleteClickListener implements SweetAlertDialog.OnSweetClickListener {
    final SweetAlertDialog dialog;
    final String surahId;
    final SurahListAdapter adapter;

    DeleteClickListener(SurahListAdapter surahListAdapter, String surahId, SweetAlertDialog sweetAlertDialog) {
        adapter = surahListAdapter;
        this.surahId = surahId;
        dialog = sweetAlertDialog;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        try {
            String reciterName = QuranPreferences.getReciterName();
            File file = new File(QuranFileUtils.getDownloadDirectory() + reciterName);
            String paddedTrackNumber = QuranFileUtils.padTrackNumber(surahId);
            // The path is the download directory plus the reciter name, then the padded track
            // number with an .mp3 suffix, so only a file named with that same padding is matched.
            String absolutePath = file.getAbsolutePath() + "/" + paddedTrackNumber + ".mp3";
            if (new File(absolutePath).delete()) {
                dialog.dismiss();
                adapter.fragment.refreshList();
                Streamer.stopIfPlayingSurah(adapter.activity, reciterName, surahId);
            } else {
                dialog.dismissWithAnimation();
            }
        } catch (Exception e) {
            // Any exception is only printed, and the dialog stays open.
            e.printStackTrace();
        }
    }
}
