/*
 * Opens the reciter picker from the floating menu. It closes the menu, shows a dialog, labels its
 * radio buttons, highlights the stored reciter and wires the dialog's two listeners.
 */
package com.melsarix.toolkit.muslim.daily.truth.fragments;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.melsarix.toolkit.muslim.daily.truth.lite.R;

import rooh.apps.naaz.com.quran.QuranPreferences;
import rooh.apps.naaz.com.quran.ReciterNames;

class ReciterPickerClickListener implements View.OnClickListener
{

    final QuranFragment fragment;

    ReciterPickerClickListener(QuranFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        QuranFragment.closeMenu();
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(fragment.activity, R.style.radio_button_style_quran);
        builder.setView(R.layout.dialog_reciter);
        android.support.v7.app.AlertDialog dialog = builder.create();
        // show() comes before any findViewById, because the AlertDialog builds its content views
        // only when it is shown.
        dialog.show();
        ReciterNames.setReciterLabels(dialog);
        int reciterIndex = QuranPreferences.getReciterIndex();
        RadioGroup radioGroup = (RadioGroup)dialog.findViewById(R.id.radioGroup);
        // A button's position in the group equals the reciter index, so a stored index of 0 picks
        // the first child.
        RadioButton radioButton = (RadioButton)radioGroup.getChildAt(reciterIndex);
        radioButton.setChecked(true);
        radioButton.setTextColor(QuranFragment.whiteColor);
        radioButton.getParent().requestChildFocus(radioButton, radioButton);
        radioButton.setBackgroundResource(R.drawable.active_reciter);
        // Only the current button gets this listener, because tapping an already checked button
        // produces no check change.
        radioButton.setOnClickListener(new ReciterDialogDismissListener(this, dialog));
        // The listener is attached after setChecked, so marking the stored choice does not count
        // as a reciter change.
        radioGroup.setOnCheckedChangeListener(new ReciterCheckedChangeListener(this, dialog));
    }
}
