package com.melsarix.toolkit.muslim.daily.truth.fragments;

import android.view.View;

class MenuDimmerListener implements com.github.clans.fab.FloatingActionMenu.OnMenuToggleListener
{

    final MenuHolder owner;

    MenuDimmerListener(MenuHolder owner)
    {
        this.owner = owner;
    }

    /**
     * Dims only when the settings button is GONE and the menu layout INVISIBLE. Undims only when
     * the button is VISIBLE and the layout INVISIBLE.
     */
    @Override
    public void onMenuToggle(boolean opened)
    {
        if(opened)
        {
            if(MenuHolder.settingsFab.getVisibility() == View.GONE && MenuHolder.menuLayout.getVisibility() == View.INVISIBLE)
                MenuHolder.toggleDimmer(opened);
        }
        else
        if(MenuHolder.settingsFab.getVisibility() == View.VISIBLE && MenuHolder.menuLayout.getVisibility() == View.INVISIBLE)
            MenuHolder.toggleDimmer(opened);
    }
}
