/*
 * Handles the end of the first half of a slide toward a new day. When the outgoing animation
 * finishes, it loads the target calendar and prayer times into the fragment and sets the day
 * label. It then starts the second-half animation on the same view, passing itself to
 * NextHalfAnimationListener.
 */
package com.melsarix.toolkit.muslim.daily.truth.fragments;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.melsarix.toolkit.muslim.daily.truth.lite.R;

import java.util.Calendar;

class NextAnimationEndListener implements Animation.AnimationListener {
    final NamazTimeFragment fragment;
    final Calendar calendar;
    final TextView counterView;
    final String dayLabel;

    final View slideView;

    NextAnimationEndListener(NamazTimeFragment fragment, Calendar calendar, TextView counterView, String dayLabel, View slideView) {
        this.fragment = fragment;
        this.calendar = calendar;
        this.counterView = counterView;
        this.dayLabel = dayLabel;
        this.slideView = slideView;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The content is swapped here, between the two halves, so the new day appears at the
        // midpoint of the transition rather than before the slide begins.
        NamazTimeFragment.refreshCalendar(false, calendar, true);
        counterView.setText(dayLabel);
        NamazTimeFragment.updateTimes(calendar);
        // The second half is loaded fresh on each end event, and its listener gets this object so
        // it can reach the same view and data.
        Animation nextHalf = AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.view_hide_next_half);
        nextHalf.setAnimationListener(new NextHalfAnimationListener(this));
        slideView.startAnimation(nextHalf);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
