/*
 * Menu item handler that closes the floating menu and then shows a SearchDialog built on the
 * fragment's current activity.
 */
package com.melsarix.toolkit.muslim.daily.truth.fragments;

import android.view.View;

import rooh.apps.naaz.com.quran.search.SearchDialog;

class PhotoClickListener implements View.OnClickListener
{

    final QuranFragment fragment;

    PhotoClickListener(QuranFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        QuranFragment.closeMenu();
        (new SearchDialog(fragment.activity)).show();
    }
}
