/*
 * Handles taps on a row's download area. A row tagged "downloaded" leads to the delete
 * confirmation once storage permission is granted. Any other tag starts a download only after
 * three checks: fewer than 10 surahs in the fragment's playlists, a network connection, and Quran
 * storage permission. A started download switches the row to its progress view and adds the surah
 * to the current reciter's playlist, which later binds read to keep showing the row as in
 * progress.
 */
package rooh.apps.naaz.com.quran.adapter;

import android.view.View;
import android.widget.ImageView;

import cn.dexv.dialog.SweetAlertDialog;

import com.melsarix.toolkit.muslim.daily.truth.MainActivity;
import com.melsarix.toolkit.muslim.daily.truth.lite.R;

import java.util.List;
import java.util.Map;

import rooh.apps.naaz.com.quran.QuranDownloadManager;
import rooh.apps.naaz.com.quran.QuranFileUtils;

class DownloadClickListener implements View.OnClickListener {
    final SurahListAdapter adapter;
    final ImageView downloadIcon;
    final String surahId;
    final View progressView;
    final View downloadLayout;

    DownloadClickListener(SurahListAdapter surahListAdapter, ImageView imageView, String surahId, View progressView, View downloadLayout) {
        adapter = surahListAdapter;
        downloadIcon = imageView;
        this.surahId = surahId;
        this.progressView = progressView;
        this.downloadLayout = downloadLayout;
    }

    @Override
    public void onClick(View v) {
        String tag = downloadIcon.getTag().toString();
        if (tag == null || !tag.equals("downloaded")) {
            // Refuse a new download once 10 surahs are queued across all reciters
            int downloadedCount = 0;
            for (Map.Entry<String, List<Integer>> stringListEntry : adapter.fragment.getPlaylists().entrySet()) {
                downloadedCount += stringListEntry.getValue().size();
                // The sum is tested after each reciter's list is added. With lists of 4 and 6
                // entries the warning fires on the second entry (4, then 10), and the method
                // returns without starting anything.
                if (downloadedCount >= 10) {
                    SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(adapter.activity, SweetAlertDialog.WARNING_TYPE);
                    sweetAlertDialog.setTitleText(adapter.activity.getString(R.string.download_limit_title));
                    sweetAlertDialog.setContentText(adapter.activity.getString(R.string.download_limit_msg));
                    sweetAlertDialog.setCancelable(true);
                    sweetAlertDialog.setCanceledOnTouchOutside(true);
                    sweetAlertDialog.setCancelable(true);
                    sweetAlertDialog.setCanceledOnTouchOutside(true);
                    sweetAlertDialog.show();
                    return;
                }
            }

            boolean isNetworkAvailable = QuranFileUtils.isNetworkAvailable(adapter.activity);
            if (!isNetworkAvailable) {
                SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(adapter.activity, SweetAlertDialog.ERROR_TYPE);
                sweetAlertDialog.setTitleText(adapter.activity.getString(R.string.internet_not_available_title));
                sweetAlertDialog.setContentText(adapter.activity.getString(R.string.internet_not_available_msg_));
                sweetAlertDialog.setCancelable(true);
                sweetAlertDialog.setCanceledOnTouchOutside(true);
                sweetAlertDialog.setCancelable(true);
                sweetAlertDialog.setCanceledOnTouchOutside(true);
                sweetAlertDialog.show();
            }

            // The missing-network case has already shown its error dialog above, so this guard
            // only skips the download; a refused permission also leaves the row unchanged.
            if (isNetworkAvailable && MainActivity.requestQuranStoragePermission()) {
                adapter.showToast(adapter.fragment.getResources().getString(R.string.downloading));
                progressView.setVisibility(View.VISIBLE);
                downloadLayout.setVisibility(View.GONE);
                downloadIcon.setTag("downloading");
                QuranDownloadManager.getInstance(adapter.activity).startDownload(null, surahId);
                // Recording the surah under adapter.currentReciter is what counts toward the limit
                // above and what bindHolder reads to show the progress view.
                adapter.fragment.addToPlaylist(adapter.currentReciter, surahId);
            }
        } else {
            if (MainActivity.requestStoragePermission(surahId)) {
                adapter.showDeleteConfirm(surahId);
            }
        }
    }
}
