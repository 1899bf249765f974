/*
 * Shows the surah list in a RecyclerView fed by a SuraList loader, along with a floating settings
 * menu, a background dimmer, and shuffle, repeat and reciter controls. Most view references and
 * flags are static, so the small listener classes in this package reach the menu, adapter and list
 * through the class. onCreateView must run before any of them because it fills these fields. It
 * inflates the layout, wires the menu through setupViews, binds the player views via Streamer and
 * starts loader 0. The first onLoadFinished builds the adapter, and later results only swap in new
 * data. Pause and resume save and restore the list position in QuranPreferences and stop playback
 * when nothing is playing.
 */
package com.melsarix.toolkit.muslim.daily.truth.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.melsarix.toolkit.muslim.daily.truth.MainActivity;
import com.melsarix.toolkit.muslim.daily.truth.lite.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import rooh.apps.naaz.com.quran.DownloadActivity;
import rooh.apps.naaz.com.quran.FileDetailsDatabase;
import rooh.apps.naaz.com.quran.QuranDownloadManager;
import rooh.apps.naaz.com.quran.QuranPreferences;
import rooh.apps.naaz.com.quran.ReciterNames;
import rooh.apps.naaz.com.quran.adapter.SurahListAdapter;
import rooh.apps.naaz.com.quran.model.Surah;
import rooh.apps.naaz.com.quran.player.Streamer;
import rooh.apps.naaz.com.quran.player.Streamer$PlayerService;
import rooh.apps.naaz.com.quran.suras.SuraList;

public class QuranFragment extends android.support.v4.app.Fragment
    implements LoaderManager.LoaderCallbacks<List<Surah>>
{

    /**
     * Shared by every toggleDimmer call. Alpha rises only to 0.85, so the dimmer stays partly
     * see-through.
     */
    static Animation fadeInAnim = new AlphaAnimation(0.0F, 0.85F);
    static Animation fadeOutAnim = new AlphaAnimation(0.85F, 0.0F);
    MainActivity activity;
    /**
     * Static, so it outlives a single fragment view. onLoadFinished builds it only while it is
     * null, and onResume may replace it.
     */
    public static SurahListAdapter adapter = null;
    /**
     * Set true in onCreateView and onResume, and false in onPause and onDestroy.
     */
    public static boolean active = false;
    /**
     * Set by openDownloader and cleared in onCreateView. While it is true, onResume keeps the
     * current adapter instead of rebuilding it.
     */
    public static boolean downloadRequested = false;
    public static final Map<String, Object> sessionCache = new HashMap<>();
    /**
     * Loaded in setupViews and kept static because closeMenu is static.
     */
    private static Animation hideAnim;
    /**
     * Holds the fragment whose onCreateView ran most recently, and getInstance returns it.
     */
    private static QuranFragment instance;
    /**
     * Read by MenuToggleClickListener. openMenu, closeMenu and resetMenu keep it in step with the
     * menu's visibility.
     */
    public static boolean menuOpen = false;
    private static View menuLayout;
    /**
     * Refreshed in onCreateView. toggleDimmer looks it up again if it is still null.
     */
    private static View dimmer;
    TextView reciterName;
    ImageView shuffleButton;
    ImageView repeatButton;
    public static final int accentColor = Color.parseColor("#EE6630");
    /**
     * Tint for shuffle or repeat when off. whiteColor marks them on and also highlights the chosen
     * reciter.
     */
    public static final int grayColor = Color.parseColor("#808080");
    public static LinearLayout editLayout;
    public static LinearLayout photoLayout;
    public static LinearLayout downloaderLayout;
    public static final int whiteColor = Color.parseColor("#ffffff");
    public static FloatingActionButton settingsFab;
    public static RecyclerView recyclerView;
    private final Handler handler = new Handler();
    /**
     * Inflated view of the newest fragment. Static lookups such as the one in toggleDimmer resolve
     * against it.
     */
    static View rootView = null;
    /**
     * Static, so getPendingTasks hands every fragment instance the same queue.
     */
    public static final Queue<String> pendingTasks = new LinkedList<>();
    /**
     * Loaded in setupViews and used only by openMenu, which is why openMenu needs an instance.
     */
    private Animation slideUpAnim;
    public static Map<String, List<Map<Integer, DonutProgress>>> donutProgressMap = new HashMap<>();
    /**
     * Maps a reciter key to surah numbers. onCreateView fills it from QuranDownloadManager's
     * active downloads.
     */
    Map<String, List<Integer>> playlists;

    public QuranFragment()
    {
    }

    /**
     * Fades the dimmer in or out over 150 ms. The offset and duration are reset on each call
     * because both Animation objects are shared statics.
     */
    public static void toggleDimmer(boolean show)
    {
        // Falls back to a lookup in rootView when no dimmer is cached.
        if(dimmer == null)
            dimmer = rootView.findViewById(R.id.background_dimmer);
        if(show)
        {
            fadeInAnim.setStartOffset(0L);
            fadeInAnim.setDuration(150L);
            dimmer.startAnimation(fadeInAnim);
            dimmer.setVisibility(View.VISIBLE);
        } else
        {
            fadeOutAnim.setStartOffset(0L);
            fadeOutAnim.setDuration(150L);
            dimmer.startAnimation(fadeOutAnim);
            dimmer.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the menu with hideAnim and turns the settings button from 0 to 90 degrees over 150 ms.
     * MenuCloseAnimationListener changes the icon after the turn, and then menuOpen is cleared and
     * the dimmer fades out.
     */
    public static void closeMenu()
    {
        menuLayout.startAnimation(hideAnim);
        menuLayout.setVisibility(View.GONE);
        // A pivot of 0.5, 0.5 relative to the button's own size rotates it about its centre.
        RotateAnimation rotation = new RotateAnimation(0.0F, 90F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        rotation.setDuration(150L);
        rotation.setInterpolator(new LinearInterpolator());
        rotation.setAnimationListener(new MenuCloseAnimationListener());
        settingsFab.startAnimation(rotation);
        menuOpen = false;
        toggleDimmer(false);
    }

    public static QuranFragment getInstance()
    {
        return instance;
    }

    /**
     * Puts the menu into its closed state with no animation. setupViews calls it as soon as the
     * views are found.
     */
    private void resetMenu()
    {
        menuLayout.setVisibility(View.GONE);
        settingsFab.setImageResource(R.drawable.ic_settings_black_24dp);
        menuOpen = false;
        toggleDimmer(false);
    }

    /**
     * Needs rootView and activity to be set already, as onCreateView does. It finds the menu
     * views, forces the closed state, attaches the four item listeners and loads both slide
     * animations.
     */
    private void setupViews()
    {
        menuLayout = rootView.findViewById(R.id.boomlayout);
        settingsFab = (FloatingActionButton)rootView.findViewById(R.id.fabSetting);
        downloaderLayout = (LinearLayout)rootView.findViewById(R.id.layoutFabDownloader);
        editLayout = (LinearLayout)rootView.findViewById(R.id.layoutFabEdit);
        photoLayout = (LinearLayout)rootView.findViewById(R.id.layoutFabPhoto);
        resetMenu();
        downloaderLayout.setOnClickListener(new DownloaderClickListener(this));
        settingsFab.setOnClickListener(new MenuToggleClickListener(this));
        editLayout.setOnClickListener(new ReciterPickerClickListener(this));
        photoLayout.setOnClickListener(new PhotoClickListener(this));
        slideUpAnim = AnimationUtils.loadAnimation(activity, R.anim.bottom_up);
        hideAnim = AnimationUtils.loadAnimation(activity, R.anim.bottom_down);
    }

    /**
     * Unlike closeMenu, this swaps to the close icon at once, while the button is still rotating.
     */
    final void openMenu()
    {
        menuLayout.startAnimation(slideUpAnim);
        menuLayout.setVisibility(View.VISIBLE);
        RotateAnimation rotation = new RotateAnimation(0.0F, 90F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        rotation.setDuration(150L);
        rotation.setInterpolator(new LinearInterpolator());
        settingsFab.startAnimation(rotation);
        settingsFab.setImageResource(R.drawable.ic_close_black_24dp);
        menuOpen = true;
        toggleDimmer(true);
    }

    @Override
    public Loader<List<Surah>> onCreateLoader(int id, Bundle bundle)
    {
        // A SuraList is returned for any id, but onCreateView starts only id 0.
        return new SuraList(activity);
    }

    public void openDownloader()
    {
        // The flag is set before the screen starts, so the onResume that follows the return keeps
        // the existing adapter.
        downloadRequested = true;
        startActivity(new Intent(activity, DownloadActivity.class));
    }

    public void scrollToPosition(int position)
    {
        // Does nothing until recyclerView is found. It expects a layout manager, which callers
        // either check or have just set.
        if(recyclerView != null)
            recyclerView.getLayoutManager().scrollToPosition(position);
    }

    @Override
    public void onLoaderReset(Loader<List<Surah>> loader)
    {
        // Clears the adapter's data. It relies on onLoadFinished having built the adapter already.
        adapter.setSurahs(null);
    }

    @Override
    public void onLoadFinished(Loader<List<Surah>> loader, List<Surah> list)
    {
        // The first result builds the adapter and configures the list. Later results take the else
        // branch and only swap data into the same adapter.
        if(adapter == null)
        {
            if(activity == null)
                activity = (MainActivity)getActivity();
            adapter = new SurahListAdapter(this, list, rootView);
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter);
            // Subtracting 1 turns the stored surah number into a list position, so a stored "1"
            // scrolls to row 0.
            scrollToPosition(Integer.parseInt(QuranPreferences.getLastSurahNumber()) - 1);
        } else
        {
            adapter.setSurahs(list);
        }
    }

    /**
     * When both arguments are null, playlists is replaced by the active downloads. Otherwise the
     * surah number is appended to that reciter's list, which is created on first use. A repeated
     * surah is appended again. surahNumber must parse as an int, or parseInt throws
     * NumberFormatException.
     */
    public void addToPlaylist(String reciter, String surahNumber)
    {
        if(reciter == null && surahNumber == null)
        {
            playlists = QuranDownloadManager.getInstance(activity).getActiveDownloads();
        } else
        {
            List<Integer> list = getPlaylists().get(reciter);
            if(list == null)
            {
                list = new ArrayList<>();
                getPlaylists().put(reciter, list);
            }
            list.add(Integer.valueOf(Integer.parseInt(surahNumber)));
        }
    }

    public Map<String, List<Integer>> getPlaylists()
    {
        return playlists;
    }

    public void refreshList()
    {
        // Repaints all rows through the adapter and does nothing before the first load has built
        // it.
        if(adapter != null)
            adapter.notifyDataSetChanged();
    }

    public Queue<String> getPendingTasks()
    {
        return pendingTasks;
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle)
    {
        // The static fields are set first, so the static helpers and listeners wired below see
        // this fragment's views.
        instance = this;
        rootView = inflater.inflate(R.layout.app_bar_quran, container, false);
        activity = (MainActivity)getActivity();
        active = true;
        // Clearing the flag here lets the next onResume rebuild the adapter.
        downloadRequested = false;
        super.onCreate(bundle);
        // The manager is constructed before getInstance is read on the next line.
        new QuranDownloadManager(activity);
        playlists = QuranDownloadManager.getInstance(activity).getActiveDownloads();
        dimmer = rootView.findViewById(R.id.background_dimmer);
        setupViews();
        FileDetailsDatabase.getInstance(activity);
        String reciter = QuranPreferences.getReciterName();
        String surahNumber = QuranPreferences.getLastSurahNumber();
        reciterName = (TextView)rootView.findViewById(R.id.reciter);
        reciterName.setText(ReciterNames.getCurrentReciterName());
        shuffleButton = (ImageView)rootView.findViewById(R.id.shuffle);
        // The tint follows the stored shuffle state: white when on, gray when off. Repeat below
        // follows the same rule.
        if(QuranPreferences.isOnShuffle())
            shuffleButton.setColorFilter(whiteColor);
        else
            shuffleButton.setColorFilter(grayColor);
        shuffleButton.setOnClickListener(new ShuffleClickListener(this));
        repeatButton = (ImageView)rootView.findViewById(R.id.repeat);
        if(QuranPreferences.isOnRepeat())
            repeatButton.setColorFilter(whiteColor);
        else
            repeatButton.setColorFilter(grayColor);
        repeatButton.setOnClickListener(new RepeatClickListener(this));
        // Passes the reciter and surah that were read from preferences above.
        Streamer.bindViews(activity, reciter, surahNumber, rootView, this);
        recyclerView = (RecyclerView)rootView.findViewById(R.id.reciterListView);
        recyclerView.addItemDecoration(new ListDividerDecoration(activity));
        // On a re-created view the static adapter already exists, so it is attached at once
        // instead of waiting for the loader.
        if(adapter != null && recyclerView != null)
        {
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter);
            scrollToPosition(Integer.parseInt(QuranPreferences.getLastSurahNumber()) - 1);
        }
        // Uses the activity's loader manager with id 0, and the callbacks arrive at this fragment.
        getActivity().getSupportLoaderManager().initLoader(0, null, this);
        return rootView;
    }

    @Override
    public void onDestroy()
    {
        // Playback is stopped and its notification removed only when Streamer reports nothing
        // playing, so an active stream keeps running.
        if(!Streamer.isPlaying())
        {
            Streamer.stopPlayback(activity);
            Streamer$PlayerService.stopForegroundNotification();
        }
        // onResume and onLoadFinished fetch the activity again through getActivity while this is
        // null.
        activity = null;
        active = false;
        if(adapter != null)
            adapter.release();
        super.onDestroy();
    }

    @Override
    public void onPause()
    {
        // The whole body sits in a try, so a failing step, such as a null recyclerView, skips the
        // remaining steps but super.onPause still runs.
        try
        {
            active = false;
            Streamer.persistPlayback();
            if(!Streamer.isPlaying())
            {
                Streamer.stopPlayback(activity);
                Streamer$PlayerService.stopForegroundNotification();
            }
            // Saves the first visible row so that onResume can scroll back to it.
            if(recyclerView.getLayoutManager() != null)
                QuranPreferences.setListPosition(((LinearLayoutManager)recyclerView.getLayoutManager()).findFirstVisibleItemPosition());
            if(adapter != null)
            {
                adapter.release();
                adapter.hideToast();
            }
        }
        catch(Exception exception)
        {
        }
        super.onPause();
    }

    @Override
    public void onResume()
    {
        try
        {
            if(activity == null)
                activity = (MainActivity)getActivity();
            active = true;
            if(recyclerView.getLayoutManager() != null)
                scrollToPosition(QuranPreferences.getListPosition());
            refreshList();
            // Unless the user is returning from the download screen, the adapter is rebuilt around
            // the same surah list. The list then scrolls to the last surah, which overrides the
            // saved position restored above.
            if(!downloadRequested && adapter != null)
            {
                adapter = new SurahListAdapter(this, adapter.getSurahs(), rootView);
                recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                recyclerView.setAdapter(adapter);
                scrollToPosition(Integer.parseInt(QuranPreferences.getLastSurahNumber()) - 1);
            }
        }
        catch(Exception exception)
        {
        }
        // Called outside the try, so it runs even when a step above throws.
        super.onResume();
    }
}
