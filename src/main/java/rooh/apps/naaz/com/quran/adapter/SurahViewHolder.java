/*
 * Holds the views of one surah row so bindHolder can update text, colors and download state
 * without lookups. The first holder built for an adapter loads the noorehidayat.ttf typeface from
 * assets and stores it on the adapter. Every holder applies that shared instance to the Arabic
 * name, so later holders skip the asset load.
 */
package rooh.apps.naaz.com.quran.adapter;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsarix.toolkit.muslim.daily.truth.lite.R;

public class SurahViewHolder extends RecyclerView.ViewHolder {
    public TextView name, reference, arabicName;
    public View progressView, downloadLayout, cardView;
    public ImageView downloadIcon;

    final SurahListAdapter adapter;

    public SurahViewHolder(SurahListAdapter surahListAdapter, View itemView) {
        super(itemView);
        adapter = surahListAdapter;

        arabicName = (TextView) itemView.findViewById(R.id.surah_name_arabic);
        name = (TextView) itemView.findViewById(R.id.surah_name);
        reference = (TextView) itemView.findViewById(R.id.txtReference);

        progressView = itemView.findViewById(R.id.arc_progress);
        downloadIcon = (ImageView) itemView.findViewById(R.id.download);
        downloadLayout = itemView.findViewById(R.id.download_layout);
        cardView = itemView.findViewById(R.id.card_view);
        if (surahListAdapter.arabicTypeface == null) {
            surahListAdapter.arabicTypeface = Typeface.createFromAsset(surahListAdapter.activity.getAssets(), "noorehidayat.ttf");
        }
        arabicName.setTypeface(surahListAdapter.arabicTypeface);
    }
}
