package rooh.apps.naaz.com.quran;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

class ReciterListAdapter extends ArrayAdapter<Reciter>
{
    final DownloadCompleteReceiver owner;

    ReciterListAdapter(DownloadCompleteReceiver receiver, Context context, int i, int j, Reciter[] reciters)
    {
        super(context, i, j, reciters);
        owner = receiver;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup)
    {
        // Unlike DownloadRowAdapter, this reuses the recycled view, so bindDownloadRow has to
        // reset anything a previous row set.
        view = super.getView(i, view, viewgroup);
        DownloadActivity.bindDownloadRow(owner.activity, getItem(i), view);
        return view;
    }
}
