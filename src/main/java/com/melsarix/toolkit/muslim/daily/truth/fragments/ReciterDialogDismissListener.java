/*
 * Click handler placed only on the radio button already marked current. Tapping it closes the
 * reciter dialog, since re-checking that button fires no check change.
 */
package com.melsarix.toolkit.muslim.daily.truth.fragments;

import android.view.View;

class ReciterDialogDismissListener implements View.OnClickListener
{

    final ReciterPickerClickListener parent;
    final android.support.v7.app.AlertDialog dialog;

    ReciterDialogDismissListener(ReciterPickerClickListener parent, android.support.v7.app.AlertDialog reciterDialog)
    {
        this.parent = parent;
        dialog = reciterDialog;
    }

    @Override
    public void onClick(View view)
    {
        dialog.dismiss();
    }
}
