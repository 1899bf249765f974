/*
 * Handles the end of the first half of a slide toward an earlier day. When the outgoing animation
 * finishes, it hides the view, loads the target calendar and prayer times, and sets the day label.
 * It then starts the second-half animation, passing itself to PreviousHalfAnimationListener.
 */
package com.melsarix.toolkit.muslim.daily.truth.fragments;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.melsarix.toolkit.muslim.daily.truth.lite.R;

import java.util.Calendar;

class PreviousAnimationEndListener implements Animation.AnimationListener {
    final NamazTimeFragment fragment;
    final View slideView;
    final Calendar calendar;
    final TextView counterView;
    final String dayLabel;

    PreviousAnimationEndListener(NamazTimeFragment fragment, View slideView, Calendar calendar, TextView counterView, String dayLabel) {
        this.fragment = fragment;
        this.slideView = slideView;
        this.calendar = calendar;
        this.counterView = counterView;
        this.dayLabel = dayLabel;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Unlike the forward path in NextAnimationEndListener, the view is made invisible before
        // its content is swapped.
        slideView.setVisibility(View.INVISIBLE);
        // The data changes between the two halves, so the earlier day appears at the midpoint of
        // the slide.
        NamazTimeFragment.refreshCalendar(false, calendar, true);
        counterView.setText(dayLabel);
        NamazTimeFragment.updateTimes(calendar);
        Animation previousHalf = AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.view_hide_prev_half);
        previousHalf.setAnimationListener(new PreviousHalfAnimationListener(this));
        slideView.startAnimation(previousHalf);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
