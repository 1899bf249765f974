/*
 * Runs as the reset dialog's yes button, using the context and the dialog that MenuHolder keeps in
 * static fields.
 */
package com.melsarix.toolkit.muslim.daily.truth.fragments;

import android.view.View;

import com.melsarix.toolkit.muslim.daily.truth.util.AppPreferences;

/**
 * Resets stored preferences, then closes the shared dialog. Each step has its own guard, so a
 * failed reset still closes the dialog.
 */
final class ResetConfirmClickListener implements View.OnClickListener {
    ResetConfirmClickListener()
    {
    }

    @Override
    public void onClick(View v)
    {
        try
        {
            // The AppPreferences constructor opens the store only if it is not open yet. This
            // makes sure resetPreferences has a store to clear.
            new AppPreferences(MenuHolder.context);
            AppPreferences.resetPreferences();
        }
        catch(Exception e)
        {
        }
        try
        {
            if(MenuHolder.dialog != null)
                MenuHolder.dialog.dismiss();
            
        }
        catch(Exception e)
        {
        }
        // Cleared even when dismiss threw, so later null checks see no dialog.
        MenuHolder.dialog = null;
    }
}
