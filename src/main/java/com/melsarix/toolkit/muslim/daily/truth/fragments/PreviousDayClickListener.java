/*
 * Steps the prayer-time view one day back. It lowers the static NamazTimeFragment.dayOffset within
 * -2 to 2, builds the matching date and label, and updates the arrows, the today button and the
 * share control. It then starts the slide animation, whose end listener loads that day. The offset
 * is shared with NextDayClickListener and TodayClickListener, so each step here must mirror the
 * forward steps there.
 */
package com.melsarix.toolkit.muslim.daily.truth.fragments;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.TextView;

import com.melsarix.toolkit.muslim.daily.truth.lite.R;
import com.melsarix.toolkit.muslim.daily.truth.util.AppPreferences;

import java.util.Calendar;

class PreviousDayClickListener implements View.OnClickListener {
    final NamazTimeFragment fragment;
    final ImageButton prevButton;
    final ImageButton nextButton;
    final Animation animation;
    final View contentView;
    final TextView counterView;

    PreviousDayClickListener(NamazTimeFragment fragment, ImageButton prevButton, ImageButton nextButton, Animation animation, View contentView, TextView counterView) {
        this.fragment = fragment;
        this.prevButton = prevButton;
        this.nextButton = nextButton;
        this.animation = animation;
        this.contentView = contentView;
        this.counterView = counterView;
    }

    @Override
    public void onClick(View view) {
        // The date is built from the current time plus the new offset, not from the shown day. For
        // example, offset -1 becomes -2 and targetDay is moved back two days.
        Calendar targetDay = Calendar.getInstance(AppPreferences.getTimeZone());
        String dayLabel = null;
        switch (NamazTimeFragment.dayOffset) {
            case 0:
                NamazTimeFragment.dayOffset = -1;
                targetDay.add(Calendar.DAY_OF_MONTH, -1);
                dayLabel = fragment.getString(R.string.yesterday);
                break;
            // Returning to offset 0 needs no shift, since targetDay already holds the current
            // time.
            case 1:
                NamazTimeFragment.dayOffset = 0;
                dayLabel = fragment.getString(R.string.today);
                break;
            case 2:
                NamazTimeFragment.dayOffset = 1;
                dayLabel = fragment.getString(R.string.tomorrow);
                targetDay.add(Calendar.DAY_OF_MONTH, 1);
                break;
            case -1:
                NamazTimeFragment.dayOffset = -2;
                targetDay.add(Calendar.DAY_OF_MONTH, -2);
                dayLabel = fragment.getString(R.string.day_before_yesterday);
                break;
        }
        // Hiding the back arrow at -2 stops clicks at the lower bound. The forward arrow is hidden
        // only at 2.
        if (NamazTimeFragment.dayOffset == -2) {
            prevButton.setVisibility(View.INVISIBLE);
        } else {
            prevButton.setVisibility(View.VISIBLE);
        }
        if (NamazTimeFragment.dayOffset == 2) {
            nextButton.setVisibility(View.INVISIBLE);
        } else {
            nextButton.setVisibility(View.VISIBLE);
        }
        // On any day but today the today button shows and the share control hides; at offset 0
        // this is reversed.
        if (NamazTimeFragment.dayOffset != 0) {
            NamazTimeFragment.todayButton.setVisibility(View.VISIBLE);
            NamazTimeFragment.rootView.findViewById(R.id.share).setVisibility(View.INVISIBLE);
        } else {
            NamazTimeFragment.todayButton.setVisibility(View.INVISIBLE);
            NamazTimeFragment.rootView.findViewById(R.id.share).setVisibility(View.VISIBLE);
        }
        // The end listener is set before the animation starts, so the callback receives this
        // click's date and label.
        animation.setAnimationListener(fragment.createPreviousAnimationListener(contentView, targetDay, counterView, dayLabel));
        contentView.startAnimation(animation);
    }
}
