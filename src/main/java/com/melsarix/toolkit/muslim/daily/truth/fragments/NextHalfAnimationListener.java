/*
 * Serves NextAnimationEndListener for the second half of a slide. Its only work is to make the
 * parent's slideView visible when that animation starts, so the frame does not appear before it
 * begins to move in.
 */
package com.melsarix.toolkit.muslim.daily.truth.fragments;

import android.view.View;
import android.view.animation.Animation;

/**
 * Last stage of a forward slide: the day frame, already showing the target day, slides back in.
 */
class NextHalfAnimationListener implements Animation.AnimationListener {
    final NextAnimationEndListener parent;

    NextHalfAnimationListener(NextAnimationEndListener parent) {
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
