/*
 * Suggestion adapter for the search field. It is built over the name array, but its count, items
 * and rows all come from the surahs list. updateSurahs swaps that list for the filtered matches.
 */
package rooh.apps.naaz.com.quran.search;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.melsarix.toolkit.muslim.daily.truth.MainActivity;
import com.melsarix.toolkit.muslim.daily.truth.lite.R;

import java.util.List;

import rooh.apps.naaz.com.quran.model.Surah;

public class SurahAdapter extends ArrayAdapter implements Filterable {

    Context context;
    List<Surah> surahs;
    int layoutResource;

    public SurahAdapter(Context context, int resource, List<Surah> objects, String[] items) {
        super(context, resource, items);
        this.layoutResource = resource;
        this.context = context;
        this.surahs = objects;
    }

    /**
     * position indexes the current, possibly filtered list, not the original names array.
     */
    public String getNameAt(int position) {
        Surah surah = surahs.get(position);
        return surah.getSurahName();
    }

    public void updateSurahs(List<Surah> surahs) {
        this.surahs = surahs;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list shows no rows.
        return (this.surahs != null) ? this.surahs.size() : 0;
    }

    @Override
    public Filter getFilter() {
        // Returns a new SurahFilter on each call, and it reads this adapter's current surahs.
        return new SurahFilter(this);
    }

    @Override
    public Object getItem(int position) {
        return getNameAt(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        try {
            // The context must be the MainActivity, since its inflater builds the row. Any
            // failure, including this cast, is printed, and convertView is returned as passed,
            // possibly null.
            MainActivity activity = (MainActivity) context;
            // A new row is inflated on every call, whether or not convertView exists.
            view = activity.getLayoutInflater().inflate(layoutResource, parent, false);

            Surah surah = surahs.get(position);

            TextView textView = (TextView) view.findViewById(R.id.textViewItem);

            // Show the surah name
            textView.setText(surah.getSurahName());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return view;
    }

}
