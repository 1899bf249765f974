/*
 * Click handler for the settings button that uses the fragment's static menuOpen flag to choose
 * between closing and opening the floating menu.
 */
package com.melsarix.toolkit.muslim.daily.truth.fragments;

import android.view.View;

class MenuToggleClickListener implements View.OnClickListener
{

    final QuranFragment fragment;

    MenuToggleClickListener(QuranFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        if(QuranFragment.menuOpen)
            QuranFragment.closeMenu();
        else
            fragment.openMenu();
    }
}
