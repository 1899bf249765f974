/*
 * Click handler that dismisses the dialog stored in MenuHolder.dialog, if one is set.
 */
package com.melsarix.toolkit.muslim.daily.truth.fragments;

import android.view.View;

final class ClearDialogClickListener implements View.OnClickListener
{
    @Override
    public void onClick(View v)
    {
        try
        {
            if(MenuHolder.dialog != null)
                MenuHolder.dialog.dismiss();
        }
        catch(Exception e)
        {
        }
        // Cleared even when dismiss throws, so later clicks skip the stale dialog.
        MenuHolder.dialog = null;
    }

    ClearDialogClickListener() {
    }
}
