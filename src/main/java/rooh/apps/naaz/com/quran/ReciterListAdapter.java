/*
 * Array adapter that DownloadCompleteReceiver installs after a removal. It binds each reciter row
 * through DownloadActivity.bindDownloadRow, using the receiver's activity.
 */
package rooh.apps.naaz.com.quran;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

class ReciterListAdapter extends ArrayAdapter<Reciter>
{
    final DownloadCompleteReceiver owner;

    ReciterListAdapter(DownloadCompleteReceiver receiver, Context context, int resource, int textViewResourceId, Reciter[] reciters)
    {
        super(context, resource, textViewResourceId, reciters);
        owner = receiver;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent)
    {
        // Unlike DownloadRowAdapter, this takes the superclass view, so a recycled row view is
        // reused rather than inflated again.
        view = super.getView(position, view, parent);
        DownloadActivity.bindDownloadRow(owner.activity, getItem(position), view);
        return view;
    }
}
