/*
 * Reacts to a new choice in the reciter dialog. It closes the dialog, stores the index from the
 * button's tag and shows that reciter's display name. It then resets the saved seek to 0,
 * refreshes the surah list for the new reciter and stops playback.
 */
package com.melsarix.toolkit.muslim.daily.truth.fragments;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import rooh.apps.naaz.com.quran.QuranPreferences;
import rooh.apps.naaz.com.quran.ReciterNames;
import rooh.apps.naaz.com.quran.player.Streamer;

class ReciterCheckedChangeListener implements RadioGroup.OnCheckedChangeListener
{

    final ReciterPickerClickListener parent;
    final android.support.v7.app.AlertDialog dialog;

    ReciterCheckedChangeListener(ReciterPickerClickListener parent, android.support.v7.app.AlertDialog reciterDialog)
    {
        this.parent = parent;
        dialog = reciterDialog;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId)
    {
        RadioButton radioButton = (RadioButton)dialog.findViewById(checkedId);
        dialog.dismiss();
        // The tag holds the reciter index as text, so a tag of "3" selects index 3.
        int reciterIndex = Integer.parseInt(radioButton.getTag().toString());
        QuranPreferences.setReciterIndex(reciterIndex);
        String name = ReciterNames.getReciterDisplayName(ReciterNames.getReciterFolder(reciterIndex));
        parent.fragment.reciterName.setText(name);
        QuranPreferences.setLastSeek(0);
        QuranFragment.adapter.refreshReciter();
        QuranFragment.recyclerView.getAdapter().notifyDataSetChanged();
        Streamer.stopPlayback(parent.fragment.activity);
    }
}
