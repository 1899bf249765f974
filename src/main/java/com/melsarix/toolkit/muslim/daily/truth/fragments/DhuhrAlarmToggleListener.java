/*
 * Cycles the Dhuhr alarm button through active, vibrate and mute on each click, in that order and
 * then back to active. It reads the mode only from the tag on NamazTimeFragment's static Dhuhr
 * button. Each branch stores both the "Dhuhr" alarm flag and the "Dhuhr_vibrate" flag as 0 or 1,
 * so the pair stays in step with the icon and the tag it sets.
 */
package com.melsarix.toolkit.muslim.daily.truth.fragments;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.melsarix.toolkit.muslim.daily.truth.lite.R;
import com.melsarix.toolkit.muslim.daily.truth.util.AlarmSettings;

final class DhuhrAlarmToggleListener implements View.OnClickListener {
    final AlarmSettings alarmSettings;
    /**
     * Icons for the vibrate, mute and active modes, fixed when the listener is built.
     */
    final Drawable vibrateIcon;
    final Drawable muteIcon;
    final Drawable activeIcon;

    DhuhrAlarmToggleListener(AlarmSettings alarmSettings, Drawable vibrateIcon, Drawable muteIcon, Drawable activeIcon) {
        this.alarmSettings = alarmSettings;
        this.vibrateIcon = vibrateIcon;
        this.muteIcon = muteIcon;
        this.activeIcon = activeIcon;
    }

    @Override
    public void onClick(View v) {
        // The tag must be a non-null String. Any value other than "active" or "vibrate", including
        // "mute", ends in the last branch, which re-enables the alarm.
        String tag = (String) NamazTimeFragment.dhuhrButton.getTag();
        if (tag.equals("active")) {
            AlarmSettings.setVibrate("Dhuhr_vibrate", 1);
            AlarmSettings.setAlarm("Dhuhr", 0);
            NamazTimeFragment.dhuhrButton.setImageDrawable(vibrateIcon);
            NamazTimeFragment.dhuhrButton.setTag("vibrate");
            NamazTimeFragment.showMessage(NamazTimeFragment.appContext.getString(R.string.only_vibrate));
        } else if (tag.equals("vibrate")) {
            NamazTimeFragment.showMessage(NamazTimeFragment.appContext.getString(R.string.silent));
            AlarmSettings.setVibrate("Dhuhr_vibrate", 0);
            AlarmSettings.setAlarm("Dhuhr", 0);
            NamazTimeFragment.dhuhrButton.setImageDrawable(muteIcon);
            NamazTimeFragment.dhuhrButton.setTag("mute");
        } else {
            NamazTimeFragment.showMessage(NamazTimeFragment.appContext.getString(R.string.duhr_alarm_active));
            AlarmSettings.setAlarm("Dhuhr", 1);
            NamazTimeFragment.dhuhrButton.setImageDrawable(activeIcon);
            AlarmSettings.setVibrate("Dhuhr_vibrate", 0);
            NamazTimeFragment.dhuhrButton.setTag("active");
        }
    }
}
