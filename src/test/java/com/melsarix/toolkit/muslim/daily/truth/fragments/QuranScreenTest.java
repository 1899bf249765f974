/*
 * Drives the Quran screen reached through MainActivity's Quran button. State is seeded in the
 * rooh.apps.naaz.com.quran preferences file or set by clicks, and results are read back from
 * views, toasts, started intents, shadow dialogs and the QuranPreferences and Streamer statics.
 * Each test begins in openQuran, which clears those statics first, so flags and player state come
 * only from what the test stored. Where the screen animates, an extra second of looper time is run
 * before checking.
 */
package com.melsarix.toolkit.muslim.daily.truth.fragments;

import static com.melsarix.toolkit.muslim.daily.truth.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.melsarix.toolkit.muslim.daily.truth.MainActivity;
import com.melsarix.toolkit.muslim.daily.truth.lite.R;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import rooh.apps.naaz.com.quran.DownloadActivity;
import rooh.apps.naaz.com.quran.QuranFileUtils;
import rooh.apps.naaz.com.quran.QuranPreferences;
import rooh.apps.naaz.com.quran.ReciterNames;
import rooh.apps.naaz.com.quran.player.Streamer;
import rooh.apps.naaz.com.quran.search.SearchDialog;

/**
 * The Quran screen as MainActivity's Quran button opens it: the list, the header and the
 * settings menu with its reciter dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class QuranScreenTest {

    private static String text(MainActivity a, int id) {
        // Looks up from the decor view, so header views outside the list's own container are found
        // too.
        return text(a.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static int background(View row) {
        // Assumes the row's card_view background is a plain ColorDrawable; this is how the
        // highlight colour is read back.
        return ((ColorDrawable) row.findViewById(R.id.card_view).getBackground()).getColor();
    }

    @Test
    public void opensWithListReciterAndSavedPlayerState() throws Exception {
        // What an earlier session left behind.
        app().getSharedPreferences("rooh.apps.naaz.com.quran", 0).edit()
                .putString("LAST_SURAH_NUMBER", "50").putInt("RECITER_INDEX", 2)
                .putLong("LAST_START_TIME_NEW", 65000).putLong("LAST_END_TIME_NEW", 300000).commit();
        MainActivity a = openQuran();
        // The extra second lets delayed work, such as scrolling the list to the last surah, finish
        // before the checks.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        ListView list = (ListView) ((ViewGroup) a.findViewById(R.id.reciterListView)).getChildAt(0);
        // 114 rows, one per surah; row positions are zero-based, so surah n sits at position n -
        // 1.
        assertEquals(114, list.getAdapter().getCount());
        View first = row(a, 0);
        assertEquals("1", text(first, R.id.txtReference));
        assertEquals("Al-Fatihah", text(first, R.id.surah_name));
        assertEquals("\u0627\u0644\u0641\u0627\u062a\u062d\u0629", text(first, R.id.surah_name_arabic));
        Typeface arabic = ((TextView) first.findViewById(R.id.surah_name_arabic)).getTypeface();
        // The shadow typeface records the asset path it was made from, so only the ending of the
        // font name is compared.
        assertTrue(shadowOf(arabic).getFontDescription().getFamilyName().endsWith("noorehidayat.ttf"));
        assertEquals("114", text(row(a, 113), R.id.txtReference));
        assertEquals("An-Nas", text(row(a, 113), R.id.surah_name));
        assertEquals("\u0627\u0644\u0625\u0646\u0633\u0627\u0646", text(row(a, 75), R.id.surah_name_arabic));

        // LAST_SURAH_NUMBER 50 highlights position 49 and scrolls it into view, while other rows
        // keep another colour.
        assertEquals(Color.parseColor("#f6efa9"), background(row(a, 49)));
        assertNotEquals(Color.parseColor("#f6efa9"), background(first));
        assertTrue(list.getFirstVisiblePosition() <= 49 && 49 <= list.getLastVisiblePosition());

        // RECITER_INDEX 2 shows shatri; the stored milliseconds format as hh:mm:ss, so 65000 gives
        // 00:01:05 and 300000 gives 00:05:00.
        assertEquals(ReciterNames.shatriArabic, text(a, R.id.reciter));
        assertEquals("Qaf", text(a, R.id.sura_plaing_name));
        assertEquals("00:01:05", text(a, R.id.start_time));
        assertEquals("00:05:00", text(a, R.id.end_time));
    }

    @Test
    public void opensWhenTargetingAndroid7() throws Exception {
        // From target 24 on, a world-writable preferences file throws SecurityException.
        app().getApplicationInfo().targetSdkVersion = 24;
        MainActivity a = openQuran();
        // With nothing stored, the header falls back to the reciter at index 0.
        assertEquals(ReciterNames.mishaariArabic, text(a, R.id.reciter));
    }

    @Test
    public void shuffleAndRepeatFlipTheirFlagTintAndToast() throws Exception {
        MainActivity a = openQuran();
        ImageView shuffle = a.findViewById(R.id.shuffle);
        ImageView repeat = a.findViewById(R.id.repeat);
        PorterDuffColorFilter white = new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        PorterDuffColorFilter gray = new PorterDuffColorFilter(Color.parseColor("#808080"), PorterDuff.Mode.SRC_ATOP);
        // Shuffle starts off, so it is tinted gray.
        assertEquals(gray, shuffle.getColorFilter());

        click(shuffle);
        assertTrue(QuranPreferences.isOnShuffle());
        assertEquals(white, shuffle.getColorFilter());
        assertEquals("Shuffle on", ShadowToast.getTextOfLatestToast());
        click(repeat);
        assertTrue(QuranPreferences.isOnRepeat());
        assertEquals(white, repeat.getColorFilter());
        assertEquals("Repeat on", ShadowToast.getTextOfLatestToast());

        // A screen opened again shows the stored flags.
        click(a.findViewById(R.id.quran_button));
        // The screen is rebuilt, so the views are looked up again; the white tints come from the
        // stored flags.
        assertEquals(white, ((ImageView) a.findViewById(R.id.shuffle)).getColorFilter());
        assertEquals(white, ((ImageView) a.findViewById(R.id.repeat)).getColorFilter());

        click(a.findViewById(R.id.shuffle));
        assertFalse(QuranPreferences.isOnShuffle());
        assertEquals(gray, ((ImageView) a.findViewById(R.id.shuffle)).getColorFilter());
        assertEquals("Shuffle off", ShadowToast.getTextOfLatestToast());
        click(a.findViewById(R.id.repeat));
        assertFalse(QuranPreferences.isOnRepeat());
        assertEquals(gray, ((ImageView) a.findViewById(R.id.repeat)).getColorFilter());
        assertEquals("Repeat off", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingsButtonTogglesMenuAndItsItemsOpenTheirScreens() throws Exception {
        MainActivity a = openQuran();
        View fab = a.findViewById(R.id.fabSetting);
        View menu = a.findViewById(R.id.boomlayout);
        View dimmer = a.findViewById(R.id.background_dimmer);
        assertEquals(View.GONE, menu.getVisibility());

        click(fab);
        assertEquals(View.VISIBLE, menu.getVisibility());
        assertEquals(View.VISIBLE, dimmer.getVisibility());
        assertEquals(0.85f, dimmer.getAlpha(), 0.001f);
        click(fab);
        assertEquals(View.GONE, menu.getVisibility());
        assertEquals(View.GONE, dimmer.getVisibility());
        // The extra second lets the button's closing animation end before its icon is checked.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(R.drawable.ic_settings_black_24dp,
                shadowOf(((ImageView) fab).getDrawable()).getCreatedFromResId());

        click(fab);
        // Each menu item closes the menu before opening its screen or dialog.
        click(a.findViewById(R.id.layoutFabDownloader));
        assertEquals(View.GONE, menu.getVisibility());
        assertEquals(DownloadActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        click(fab);
        click(a.findViewById(R.id.layoutFabEdit));
        assertEquals(View.GONE, menu.getVisibility());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.radioGroup));

        click(fab);
        click(a.findViewById(R.id.layoutFabPhoto));
        assertEquals(View.GONE, menu.getVisibility());
        assertTrue(ShadowDialog.getLatestDialog() instanceof SearchDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void reciterDialogSavesAnotherReciterAndStopsPlayback() throws Exception {
        // Marked online so that tapping a row starts streaming.
        setOnline(true);
        MainActivity a = openQuran();
        for (int i = 1; i <= 2; i++)
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(QuranFileUtils.getAudioPath("afs", "" + i)),
                    new ShadowMediaPlayer.MediaInfo(60000, 0));
        click(row(a, 1));
        // The row click only queues a start request; the player service runs once that request is
        // delivered here.
        runStartedServices();
        assertTrue(Streamer.isPlaying());

        click(a.findViewById(R.id.fabSetting));
        click(a.findViewById(R.id.layoutFabEdit));
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        RadioGroup group = dialog.findViewById(R.id.radioGroup);
        // 19 reciters, at indexes 0 to 18, with the stored index checked.
        assertEquals(19, group.getChildCount());
        assertEquals(ReciterNames.mishaariArabic, ((RadioButton) group.getChildAt(0)).getText().toString());
        assertEquals(ReciterNames.italianTranslation, ((RadioButton) group.getChildAt(18)).getText().toString());
        assertTrue(((RadioButton) group.getChildAt(0)).isChecked());

        // The checked one only closes.
        click(group.getChildAt(0));
        assertFalse(dialog.isShowing());
        assertEquals(0, QuranPreferences.getReciterIndex());
        assertTrue(Streamer.isPlaying());

        click(a.findViewById(R.id.fabSetting));
        click(a.findViewById(R.id.layoutFabEdit));
        dialog = ShadowDialog.getLatestDialog();
        group = dialog.findViewById(R.id.radioGroup);
        // Choosing index 3 closes the dialog, stores it as yasser, updates the header and stops
        // playback, unlike picking the checked one again.
        click(group.getChildAt(3));
        assertFalse(dialog.isShowing());
        assertEquals(3, QuranPreferences.getReciterIndex());
        assertEquals("yasser", QuranPreferences.getReciterName());
        assertEquals(ReciterNames.yasserArabic, text(a, R.id.reciter));
        assertFalse(Streamer.isPlaying());

        click(a.findViewById(R.id.fabSetting));
        click(a.findViewById(R.id.layoutFabEdit));
        group = ShadowDialog.getLatestDialog().findViewById(R.id.radioGroup);
        // The dialog opened again checks the stored index rather than the first entry.
        assertTrue(((RadioButton) group.getChildAt(3)).isChecked());
        assertFalse(((RadioButton) group.getChildAt(0)).isChecked());
    }
}
