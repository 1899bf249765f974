/*
 * Binds the surah list to a RecyclerView and shows each surah's download state. Because every row
 * gets its own view type, createHolder receives the 1-based track number and wires the row's click
 * listeners with it; bindHolder redoes the highlight and the download icon for a position. Both
 * read shared state: the last surah number in preferences, the fragment's playlists and pending
 * tasks, and the local files for currentReciter. The listener classes reach back into the
 * adapter's fragment and activity and call showToast and showDeleteConfirm.
 */
package rooh.apps.naaz.com.quran.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import cn.dexv.dialog.SweetAlertDialog;

import com.melsarix.toolkit.muslim.daily.truth.MainActivity;
import com.melsarix.toolkit.muslim.daily.truth.fragments.QuranFragment;
import com.melsarix.toolkit.muslim.daily.truth.lite.R;

import java.util.List;
import java.util.Map;

import rooh.apps.naaz.com.quran.QuranFileUtils;
import rooh.apps.naaz.com.quran.QuranPreferences;
import rooh.apps.naaz.com.quran.model.Surah;
import rooh.apps.naaz.com.quran.suras.SuraList;

public class SurahListAdapter extends RecyclerView.Adapter {
    /**
     * Background of the card whose number equals the saved last surah; every other card gets
     * NORMAL_COLOR.
     */
    static final int HIGHLIGHT_COLOR = Color.parseColor("#f6efa9");
    private static final int NORMAL_COLOR = Color.parseColor("#fefdfb");
    /**
     * Set by each constructor call, so it refers to the most recently created adapter; surahs is
     * static too and is replaced by the constructor and by setSurahs.
     */
    public static SurahListAdapter instance;
    public static List<Surah> surahs;
    private final View playerView;
    /**
     * Loaded once by the first SurahViewHolder, then shared by all holders of this adapter.
     */
    Typeface arabicTypeface;
    /**
     * Cached at construction. Call refreshReciter after the saved reciter changes, or download
     * states and new playlist entries keep using the old name.
     */
    String currentReciter;
    final QuranFragment fragment;
    final MainActivity activity;
    private LayoutInflater inflater;
    private CharSequence subtitle = "";
    private Toast toast;
    private final Handler handler = new Handler();

    public SurahListAdapter(QuranFragment quranFragment, List<Surah> surahList, View playerView) {
        fragment = quranFragment;
        activity = (MainActivity) fragment.getActivity();
        inflater = LayoutInflater.from(activity);
        surahs = surahList;
        instance = this;
        this.playerView = playerView;
        currentReciter = QuranPreferences.getReciterName();
    }

    /**
     * Both buttons get listeners bound to this dialog instance: cancel just dismisses it, and
     * confirm deletes the surah's file through DeleteClickListener.
     */
    void showDeleteConfirm(String surahId) {
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE);
        sweetAlertDialog.setTitleText(activity.getString(R.string.delete_file_title));
        sweetAlertDialog.setContentText(activity.getString(R.string.delete_file));
        sweetAlertDialog.setCancelable(true);
        sweetAlertDialog.setCanceledOnTouchOutside(true);
        sweetAlertDialog.setCancelText(activity.getString(R.string.cancel_no));
        sweetAlertDialog.setCancelClickListener(new DialogDismissListener(this, sweetAlertDialog));
        sweetAlertDialog.setConfirmText(activity.getString(R.string.cancel_yes));
        sweetAlertDialog.setConfirmClickListener(new DeleteClickListener(this, surahId, sweetAlertDialog));
        sweetAlertDialog.show();
    }

    @Override
    public int getItemViewType(int position) {
        // Gives each row a unique type, and createHolder relies on the value being the 1-based
        // surah number (position 0 gives type 1). RecyclerView only reuses a holder for the same
        // view type, so a row's holder and listeners stay tied to one surah.
        return position + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public List<Surah> getSurahs() {
        return surahs;
    }

    public void setSurahs(List<Surah> surahList) {
        surahs = surahList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((SurahViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // A null list is shown as empty.
        return surahs == null ? 0 : surahs.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * When the toast is already visible, the new message is dropped rather than replacing the old
     * one. The toast is created once, with a y offset equal to the player view's top on screen
     * minus 250: a player at y 1600 gives an offset of 1350. That position is measured only at
     * creation, and any exception is swallowed.
     */
    public void showToast(String message) {
        try {
            boolean isShown = false;
            if (toast != null && toast.getView().isShown()) {
                isShown = true;
            }
            if (!isShown) {
                if (toast == null) {
                    toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT);
                    int[] loc = new int[2];
                    playerView.findViewById(R.id.player).getLocationOnScreen(loc);
                    toast.setGravity(Gravity.TOP | Gravity.CENTER, 0, loc[1] - 250);
                }
                toast.setText(message);
                toast.show();
            }
        } catch (Exception e) {
        }
    }

    public void refreshReciter() {
        currentReciter = QuranPreferences.getReciterName();
    }

    /**
     * Cancels a toast only while it is on screen; errors are ignored.
     */
    public void hideToast() {
        try {
            if (toast != null && toast.getView().isShown()) toast.cancel();
        } catch (Exception e) {
        }
    }

    public synchronized SurahViewHolder createHolder(ViewGroup parent, int viewType) {
        int layoutId = QuranPreferences.isArabic() ? R.layout.quran_group_item_card_ar : R.layout.quran_group_item_card;

        final String lastSurahNo = QuranPreferences.getLastSurahNumber();
        // viewType is the track number (see getItemViewType), so this string also serves as the
        // surah id for the listeners and lookups below.
        String strViewType = String.valueOf(viewType);
        boolean isDownload = false;

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(layoutId, parent, false);

        final ImageView downloadIcon = (ImageView) view.findViewById(R.id.download);
        final View downloadLayout = view.findViewById(R.id.download_layout);
        final View progressView = view.findViewById(R.id.arc_progress);

        View cardView = view.findViewById(R.id.card_view);
        if (cardView != null && lastSurahNo != null && lastSurahNo.equals(strViewType)) {
            cardView.setBackgroundColor(HIGHLIGHT_COLOR);
            cardView.setTag("SELECTED");
        } else {
            cardView.setBackgroundColor(NORMAL_COLOR);
        }

        view.setOnClickListener(new SurahClickListener(this, view, strViewType));

        progressView.setOnClickListener(new CancelClickListener(this));

        downloadLayout.setOnClickListener(new DownloadClickListener(this, downloadIcon, strViewType, progressView, downloadLayout));

        try {
            final Map<String, List<Integer>> mLoadedPlaylists = fragment.getPlaylists();
            // Playlists map a reciter name to Integer track numbers, and viewType is boxed for
            // contains. An id queued under another reciter does not count, and any failure while
            // reading counts as not queued.
            if (mLoadedPlaylists.get(currentReciter) != null) {
                isDownload = mLoadedPlaylists.get(currentReciter).contains(viewType);
            }
        } catch (Exception e) {
            isDownload = false;
        }

        // Four states are checked in order. A pending task shows the downloaded icon; a local
        // audio file marks the row downloaded; a playlist entry without a file shows the progress
        // view; otherwise the download icon is shown.
        if (fragment != null && fragment.getPendingTasks().contains(strViewType)) {
            downloadIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.downloaded));
            progressView.setVisibility(View.GONE);
        } else if (QuranFileUtils.findLocalAudioPath(currentReciter, strViewType, isDownload) != null) {
            downloadIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.downloaded));
            downloadIcon.setTag("downloaded");
            progressView.setVisibility(View.GONE);
            downloadLayout.setVisibility(View.VISIBLE);
        } else {
            if (isDownload) {
                downloadLayout.setVisibility(View.GONE);
                downloadIcon.setTag("downloading");
                progressView.setVisibility(View.VISIBLE);
            } else {
                downloadIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.download_quran));
                downloadIcon.setTag("download");
                progressView.setVisibility(View.GONE);
                downloadIcon.setVisibility(View.VISIBLE);
            }
        }

        return new SurahViewHolder(this, view);
    }

    public synchronized void bindHolder(final SurahViewHolder holder, int position) {

        // Assumes position indexes the same surah in surahs and in SuraList, which supplies the
        // Arabic name, and that the track number is position + 1.
        Surah surah = surahs.get(position);

        holder.name.setText(surah.getSurahName());
        holder.reference.setText(surah.getFormattedId().trim());
        holder.arabicName.setText(SuraList.getSuras().get(position).getSurahName());

        final String strTrackNo = String.valueOf(position + 1);
        final String lastSurahNo = QuranPreferences.getLastSurahNumber();

        /*find and highlight the surah*/
        if (holder.cardView != null && lastSurahNo != null && lastSurahNo.equals(strTrackNo)) {
            holder.cardView.setBackgroundColor(HIGHLIGHT_COLOR);
            holder.cardView.setTag("SELECTED");
        } else {
            // The reset clears an old highlight when notifyDataSetChanged rebinds after another
            // surah was chosen.
            holder.cardView.setBackgroundColor(NORMAL_COLOR);
        }

        boolean isDownload = false;

        try {
            final Map<String, List<Integer>> mLoadedPlaylists = fragment.getPlaylists();
            if (mLoadedPlaylists.get(currentReciter) != null) {
                isDownload = mLoadedPlaylists.get(currentReciter).contains(position + 1);
            }
        } catch (Exception e) {
            isDownload = false;
        }

        // Same four states as createHolder. Here the pending-task branch also shows the download
        // layout, and the last branch restores that layout after the progress state hid it.
        if (fragment != null && fragment.getPendingTasks().contains(strTrackNo)) {
            holder.downloadIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.downloaded));
            holder.progressView.setVisibility(View.GONE);
            holder.downloadLayout.setVisibility(View.VISIBLE);
        } else if (QuranFileUtils.findLocalAudioPath(currentReciter, strTrackNo, isDownload) != null) {
            holder.downloadIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.downloaded));
            holder.downloadIcon.setTag("downloaded");
            holder.progressView.setVisibility(View.GONE);
            holder.downloadLayout.setVisibility(View.VISIBLE);
        } else if (isDownload) {
            holder.downloadLayout.setVisibility(View.GONE);
            holder.downloadIcon.setTag("downloading");
            holder.progressView.setVisibility(View.VISIBLE);
        } else {
            holder.downloadIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.download_quran));
            holder.downloadIcon.setTag("download");
            holder.progressView.setVisibility(View.GONE);
            holder.downloadIcon.setVisibility(View.VISIBLE);
            holder.downloadLayout.setVisibility(View.VISIBLE);
        }
    }

    public void release() {
        inflater = null;
    }
}
