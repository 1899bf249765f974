/*
 * Array adapter for the download list whose rows are filled in by
 * DownloadActivity.bindDownloadRow.
 */
package rooh.apps.naaz.com.quran;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.melsarix.toolkit.muslim.daily.truth.lite.R;

class DownloadRowAdapter extends ArrayAdapter<Reciter>
{

    final DownloadActivity activity;

    DownloadRowAdapter(DownloadActivity activity, Context context, int resource, int textViewResourceId, Reciter[] reciters)
    {
        super(context, resource, textViewResourceId, reciters);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent)
    {
        // A new download_row view is inflated for every position and the passed-in view is
        // replaced, so the layout resource given to the constructor does not affect rows.
        view = LayoutInflater.from(activity).inflate(R.layout.download_row, parent, false);
        DownloadActivity.bindDownloadRow(activity, getItem(position), view);
        return view;
    }
}
