/*
 * Steps the prayer-time view one day forward. It advances the static NamazTimeFragment.dayOffset,
 * which runs from -2 to 2, builds the matching date and label, and updates which arrows, the today
 * button and the share control are shown. It then starts the slide animation, whose end listener
 * loads the new day. PreviousDayClickListener and TodayClickListener change the same offset, so
 * all three must keep this range.
 */
package com.melsarix.toolkit.muslim.daily.truth.fragments;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.TextView;

import com.melsarix.toolkit.muslim.daily.truth.lite.R;
import com.melsarix.toolkit.muslim.daily.truth.util.AppPreferences;

import java.util.Calendar;

class NextDayClickListener implements View.OnClickListener {
    final NamazTimeFragment fragment;
    final ImageButton nextButton;
    final ImageButton prevButton;
    final Animation animation;
    final View contentView;
    final TextView counterView;

    NextDayClickListener(NamazTimeFragment fragment, ImageButton nextButton, ImageButton prevButton, Animation animation, View contentView, TextView counterView) {
        this.fragment = fragment;
        this.nextButton = nextButton;
        this.prevButton = prevButton;
        this.animation = animation;
        this.contentView = contentView;
        this.counterView = counterView;
    }

    @Override
    public void onClick(View view) {
        String dayLabel = null;
        // The date is always built from the current time plus the new offset, not from the day on
        // screen. For example, offset 0 becomes 1 and targetDay becomes today plus one day.
        Calendar targetDay = Calendar.getInstance(AppPreferences.getTimeZone());
        switch (NamazTimeFragment.dayOffset) {
            case -2:
                NamazTimeFragment.dayOffset = -1;
                dayLabel = fragment.getString(R.string.yesterday);
                targetDay.add(Calendar.DAY_OF_MONTH, -1);
                break;
            // Moving to offset 0 needs no date change, since targetDay already holds the current
            // time.
            case -1:
                NamazTimeFragment.dayOffset = 0;
                dayLabel = fragment.getString(R.string.today);
                break;
            case 0:
                NamazTimeFragment.dayOffset = 1;
                targetDay.add(Calendar.DAY_OF_MONTH, 1);
                dayLabel = fragment.getString(R.string.tomorrow);
                break;
            case 1:
                NamazTimeFragment.dayOffset = 2;
                targetDay.add(Calendar.DAY_OF_MONTH, 2);
                dayLabel = fragment.getString(R.string.day_after_tomorrow);
                break;
        }
        // Hiding the forward arrow at offset 2 keeps clicks from passing the upper bound. The back
        // arrow is hidden only at -2.
        if (NamazTimeFragment.dayOffset == 2) {
            nextButton.setVisibility(View.INVISIBLE);
        } else {
            nextButton.setVisibility(View.VISIBLE);
        }
        if (NamazTimeFragment.dayOffset == -2) {
            prevButton.setVisibility(View.INVISIBLE);
        } else {
            prevButton.setVisibility(View.VISIBLE);
        }
        // Away from today the today button appears and the share control is hidden; on today it is
        // the other way round.
        if (NamazTimeFragment.dayOffset != 0) {
            NamazTimeFragment.todayButton.setVisibility(View.VISIBLE);
            NamazTimeFragment.rootView.findViewById(R.id.share).setVisibility(View.INVISIBLE);
        } else {
            NamazTimeFragment.todayButton.setVisibility(View.INVISIBLE);
            NamazTimeFragment.rootView.findViewById(R.id.share).setVisibility(View.VISIBLE);
        }
        // The end listener is attached before the animation starts, so its callback carries this
        // click's date and label.
        animation.setAnimationListener(fragment.createNextAnimationListener(contentView, targetDay, counterView, dayLabel));
        contentView.startAnimation(animation);
    }
}
