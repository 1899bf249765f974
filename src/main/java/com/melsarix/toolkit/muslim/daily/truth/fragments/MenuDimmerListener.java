package com.melsarix.toolkit.muslim.daily.truth.fragments;

class MenuDimmerListener implements com.github.clans.fab.FloatingActionMenu.OnMenuToggleListener
{

    final MenuHolder owner;

    MenuDimmerListener(MenuHolder menuholder)
    {
        owner = menuholder;
    }

    /**
     * Dims only when the settings button is GONE (8) and the menu layout INVISIBLE (4). Undims
     * only when the button is VISIBLE (0) and the layout INVISIBLE.
     */
    @Override
    public void onMenuToggle(boolean flag)
    {
        if(flag)
        {
            if(com.melsarix.toolkit.muslim.daily.truth.fragments.MenuHolder.settingsFab.getVisibility() == 8 && com.melsarix.toolkit.muslim.daily.truth.fragments.MenuHolder.menuLayout.getVisibility() == 4)
                com.melsarix.toolkit.muslim.daily.truth.fragments.MenuHolder.toggleDimmer(flag);
        }
        else
        if(com.melsarix.toolkit.muslim.daily.truth.fragments.MenuHolder.settingsFab.getVisibility() == 0 && com.melsarix.toolkit.muslim.daily.truth.fragments.MenuHolder.menuLayout.getVisibility() == 4)
            com.melsarix.toolkit.muslim.daily.truth.fragments.MenuHolder.toggleDimmer(flag);
    }
}
