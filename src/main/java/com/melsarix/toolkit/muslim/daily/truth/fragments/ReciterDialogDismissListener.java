package com.melsarix.toolkit.muslim.daily.truth.fragments;

import android.view.View;

class ReciterDialogDismissListener implements android.view.View.OnClickListener
{

    final ReciterPickerClickListener parent;
    final android.support.v7.app.AlertDialog dialog;

    ReciterDialogDismissListener(ReciterPickerClickListener reciterpickerclicklistener, android.support.v7.app.AlertDialog reciterDialog)
    {
        parent = reciterpickerclicklistener;
        dialog = reciterDialog;
    }

    /**
     * Attached only to the button already checked, where no change event fires.
     */
    @Override
    public void onClick(View view)
    {
        dialog.dismiss();
    }
}
