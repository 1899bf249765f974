/*
 * Jumps the prayer-time view back to today from any offset. It picks a slide direction from the
 * current NamazTimeFragment.dayOffset and attaches an end listener built by the fragment with
 * today's date and label. It shows both arrows, hides the today button, shows the share control
 * and resets the shared offset to 0.
 */
package com.melsarix.toolkit.muslim.daily.truth.fragments;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.melsarix.toolkit.muslim.daily.truth.lite.R;
import com.melsarix.toolkit.muslim.daily.truth.util.AppPreferences;

import java.util.Calendar;

class TodayClickListener implements View.OnClickListener {
    final NamazTimeFragment fragment;

    TodayClickListener(NamazTimeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        View contentView = NamazTimeFragment.mainView.findViewById(R.id.namaz_frame);
        // Both arrows are shown because offset 0 lies inside -2..2 with room on each side.
        NamazTimeFragment.mainView.findViewById(R.id.calendar_left_arrow).setVisibility(View.VISIBLE);
        NamazTimeFragment.mainView.findViewById(R.id.calendar_right_arrow).setVisibility(View.VISIBLE);
        Animation goPrevious = AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.view_hide_prev);
        Animation goNext = AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.view_hide_next);
        Calendar today = Calendar.getInstance(AppPreferences.getTimeZone());
        String dayLabel = fragment.getString(R.string.today);
        TextView counterView = (TextView) NamazTimeFragment.mainView.findViewById(R.id.today_counter);
        // A later day slides back with view_hide_prev; offset 0 or below uses view_hide_next. For
        // example, offset 2 slides back, while offset -1 slides forward.
        if (NamazTimeFragment.dayOffset > 0) {
            goPrevious.setAnimationListener(fragment.createPreviousAnimationListener(contentView, today, counterView, dayLabel));
            contentView.startAnimation(goPrevious);
        } else {
            goNext.setAnimationListener(fragment.createNextAnimationListener(contentView, today, counterView, dayLabel));
            contentView.startAnimation(goNext);
        }
        NamazTimeFragment.todayButton.setVisibility(View.GONE);
        NamazTimeFragment.mainView.findViewById(R.id.share).setVisibility(View.VISIBLE);
        // The offset is reset after the animation has started, since the end listeners use the
        // calendar passed to them rather than this value.
        NamazTimeFragment.dayOffset = 0;
    }
}
