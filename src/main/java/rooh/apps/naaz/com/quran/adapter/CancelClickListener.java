/*
 * Handles taps on a row's progress view by asking the owning fragment to open its downloader.
 */
package rooh.apps.naaz.com.quran.adapter;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final SurahListAdapter adapter;

    CancelClickListener(SurahListAdapter surahListAdapter) {
        adapter = surahListAdapter;
    }
    @Override
    public void onClick(View v) {
        adapter.fragment.openDownloader();
    }
}
