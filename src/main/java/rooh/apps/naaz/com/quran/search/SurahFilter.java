/*
 * Filter over the adapter's current surahs list that matches names by case-insensitive substring.
 */
package rooh.apps.naaz.com.quran.search;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

import rooh.apps.naaz.com.quran.model.Surah;

class SurahFilter extends Filter {

    final SurahAdapter adapter;

    SurahFilter(SurahAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence charSequence) {
        FilterResults filterResults = new FilterResults();

        // A null query yields empty results with count 0, which publishResults treats as no match.
        if (charSequence != null){
            List<Surah> filterList = new ArrayList<Surah>();

            // Reads adapter.surahs as it is at filtering time, and that may already be a filtered
            // list.
            for (Surah surah : adapter.surahs) {
                if (surah.getSurahName().toLowerCase().contains(charSequence.toString().toLowerCase())) {
                    filterList.add(surah);
                }
            }

            filterResults.values = filterList;
            filterResults.count = filterList.size();
        }

        return filterResults;
    }

    @Override
    protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
        // The matches in values are not passed to the adapter. A count above zero keeps the data
        // set, and anything else invalidates it.
        if (filterResults != null && filterResults.count > 0) {
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyDataSetInvalidated();
        }
    }
}
