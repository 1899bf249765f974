/*
 * Robolectric tests of the surah search dialog, which openSearch reaches with two clicks on the
 * Quran screen and takes back as the latest shown dialog. One test types into the autocomplete
 * field, checks that the adapter narrows to matching names, picks An-Nasr and expects the dialog
 * closed, surah 110 stored and playing, and the list scrolled to it. The other test checks that OK
 * and Cancel each close the dialog.
 */
package rooh.apps.naaz.com.quran.search;

import static com.melsarix.toolkit.muslim.daily.truth.TestSupport.*;
import static org.junit.Assert.*;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import com.melsarix.toolkit.muslim.daily.truth.MainActivity;
import com.melsarix.toolkit.muslim.daily.truth.lite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import rooh.apps.naaz.com.quran.QuranFileUtils;
import rooh.apps.naaz.com.quran.QuranPreferences;
import rooh.apps.naaz.com.quran.player.Streamer;
import rooh.apps.naaz.com.quran.player.Streamer$PlayerService;

/**
 * The search dialog opened from the Quran screen's settings menu.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchDialogTest {

    private static SearchDialog openSearch(MainActivity a) {
        click(a.findViewById(R.id.fabSetting));
        click(a.findViewById(R.id.layoutFabPhoto));
        // The cast fails if the two clicks showed any other dialog last.
        return (SearchDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void typingFiltersAndPickingPlaysAndScrolls() throws Exception {
        setOnline(true);
        MainActivity a = openQuran();
        // Registers a 60000 ms clip with no preparation delay for reciter "afs", surah 110, so
        // ShadowMediaPlayer knows this data source when the player opens it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(QuranFileUtils.getAudioPath("afs", "110")),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        SearchDialog dialog = openSearch(a);
        AutoCompleteTextView input = dialog.findViewById(R.id.location_ET);
        SurahAdapter adapter = (SurahAdapter) input.getAdapter();
        // With no text typed, the adapter holds all 114 surahs.
        assertEquals(114, adapter.getCount());

        input.setText("NA");
        // Lets the filter results posted to the main looper reach the adapter.
        idle();
        // Al-Anfal, An-Nahl, An-Naml, An-Najm, An-Naba, An-Naziat, An-Nasr, An-Nas.
        assertTrue(adapter.getCount() > 1);
        // "NA" was typed in capitals, so every match is compared in lower case; the filter ignores
        // case.
        for (int i = 0; i < adapter.getCount(); i++)
            assertTrue(adapter.getNameAt(i).toLowerCase().contains("na"));
        input.setText("nasr");
        idle();
        assertEquals(1, adapter.getCount());
        assertEquals("An-Nasr", adapter.getNameAt(0));

        // Row 0 becomes index 109, surah 110, after the pick, which the last assertion checks.
        ListView list = (ListView) ((ViewGroup) a.findViewById(R.id.reciterListView)).getChildAt(0);
        View picked = adapter.getView(0, null, list);
        assertEquals("An-Nasr", ((TextView) picked.findViewById(R.id.textViewItem)).getText().toString());
        input.getOnItemClickListener().onItemClick(null, picked, 0, 0);
        // Runs the services the pick started, so the player service takes up surah 110.
        runStartedServices();

        assertFalse(dialog.isShowing());
        assertEquals("110", QuranPreferences.getLastSurahNumber());
        assertEquals("110", Streamer$PlayerService.surahNumber);
        assertTrue(Streamer.isPlaying());
        assertTrue(list.getFirstVisiblePosition() <= 109 && 109 <= list.getLastVisiblePosition());
    }

    @Test
    public void okAndCancelClose() throws Exception {
        MainActivity a = openQuran();
        SearchDialog dialog = openSearch(a);
        clickText(dialog, a.getString(R.string.dialog_ok));
        assertFalse(dialog.isShowing());
        // Opens a fresh dialog so Cancel is tested on a showing one.
        dialog = openSearch(a);
        assertTrue(dialog.isShowing());
        clickText(dialog, a.getString(R.string.cancel));
        assertFalse(dialog.isShowing());
    }
}
