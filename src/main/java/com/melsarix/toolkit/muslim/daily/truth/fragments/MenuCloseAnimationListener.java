/*
 * Listener for the settings button's closing rotation that swaps the close icon back to the
 * settings icon when the turn finishes.
 */
package com.melsarix.toolkit.muslim.daily.truth.fragments;

import android.view.animation.Animation;

import com.melsarix.toolkit.muslim.daily.truth.lite.R;

final class MenuCloseAnimationListener implements Animation.AnimationListener
{
    MenuCloseAnimationListener()
    {
    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        // The icon changes at the end rather than the start, so the close icon stays visible while
        // the button rotates.
        QuranFragment.settingsFab.setImageResource(R.drawable.ic_settings_black_24dp);
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {
    }

    @Override
    public void onAnimationStart(Animation animation)
    {
    }
}
