/*
 * Handles a tap on a surah row. It highlights the card at once, saves the surah number and name as
 * the last one chosen, and resets the saved seek to 0. It then starts the player service for the
 * reciter saved in preferences, or shows an error dialog when there is no network.
 */
package rooh.apps.naaz.com.quran.adapter;

import android.view.View;
import android.widget.TextView;

import cn.dexv.dialog.SweetAlertDialog;

import com.melsarix.toolkit.muslim.daily.truth.lite.R;

import rooh.apps.naaz.com.quran.QuranFileUtils;
import rooh.apps.naaz.com.quran.QuranPreferences;
import rooh.apps.naaz.com.quran.player.Streamer;

class SurahClickListener implements View.OnClickListener {
    final View itemView;
    final SurahListAdapter adapter;
    final String surahId;

    SurahClickListener(SurahListAdapter surahListAdapter, View view, String surahId) {
        adapter = surahListAdapter;
        itemView = view;
        this.surahId = surahId;
    }

    @Override
    public void onClick(View v) {
        itemView.findViewById(R.id.card_view).setBackgroundColor(SurahListAdapter.HIGHLIGHT_COLOR);
        QuranPreferences.setLastSurahNumber(surahId);
        QuranPreferences.setLastSurahName(((TextView) itemView.findViewById(R.id.surah_name)).getText().toString());
        String reciter = QuranPreferences.getReciterName();
        QuranPreferences.setLastSeek(0);
        // Preferences are already updated at this point, so the row stays marked as last chosen
        // even when the network check fails.
        if (!QuranFileUtils.isNetworkAvailable(adapter.activity)) {
            SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(adapter.activity, SweetAlertDialog.ERROR_TYPE);
            sweetAlertDialog.setTitleText(adapter.activity.getString(R.string.internet_not_available_title));
            sweetAlertDialog.setContentText(adapter.activity.getString(R.string.internet_not_available_msg_));
            sweetAlertDialog.setCancelable(true);
            sweetAlertDialog.setCanceledOnTouchOutside(true);
            sweetAlertDialog.setCancelable(true);
            sweetAlertDialog.setCanceledOnTouchOutside(true);
            sweetAlertDialog.show();
        } else {
            Streamer.startPlayerService(adapter.activity, reciter, surahId);
        }
        // Rebinding every row lets bindHolder compare each row with the newly saved last surah
        // number, so the previously highlighted card returns to the normal color.
        adapter.notifyDataSetChanged();
    }
}
