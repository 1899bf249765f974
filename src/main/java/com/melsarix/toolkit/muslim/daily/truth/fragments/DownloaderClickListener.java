/*
 * Menu item handler that closes the floating menu first and then starts the download screen
 * through the owning fragment.
 */
package com.melsarix.toolkit.muslim.daily.truth.fragments;

import android.view.View;

class DownloaderClickListener implements View.OnClickListener
{

    final QuranFragment fragment;

    DownloaderClickListener(QuranFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        QuranFragment.closeMenu();
        fragment.openDownloader();
    }
}
