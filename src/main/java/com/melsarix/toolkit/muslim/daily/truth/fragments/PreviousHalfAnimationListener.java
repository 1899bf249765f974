/*
 * Serves PreviousAnimationEndListener the same way its forward counterpart serves the next slide.
 * When the incoming animation starts, the parent's slideView is made visible. The end and repeat
 * callbacks do nothing, because nothing follows this stage.
 */
package com.melsarix.toolkit.muslim.daily.truth.fragments;

import android.view.View;
import android.view.animation.Animation;

/**
 * Last stage of a backward slide: the day frame, hidden while the target day was filled in,
 * becomes visible again as it slides back in.
 */
class PreviousHalfAnimationListener implements Animation.AnimationListener {
    final PreviousAnimationEndListener parent;

    PreviousHalfAnimationListener(PreviousAnimationEndListener parent) {
        this.parent = parent;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        parent.slideView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
