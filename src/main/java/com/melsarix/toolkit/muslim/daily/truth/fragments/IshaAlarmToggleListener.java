/*
 * Cycles the Isha alarm button through active, vibrate and mute on each click, wrapping from mute
 * back to active. The mode is taken only from the tag on NamazTimeFragment's static Isha button.
 * Each branch sets both the "Isha" alarm flag and the "Isha_vibrate" flag to 0 or 1, so the stored
 * pair, the icon and the tag always agree, and the user sees a message naming the new mode.
 */
package com.melsarix.toolkit.muslim.daily.truth.fragments;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.melsarix.toolkit.muslim.daily.truth.lite.R;
import com.melsarix.toolkit.muslim.daily.truth.util.AlarmSettings;

final class IshaAlarmToggleListener implements View.OnClickListener {
    final AlarmSettings alarmSettings;
    /**
     * Icons for the vibrate, mute and active modes, supplied by the caller.
     */
    final Drawable vibrateIcon;
    final Drawable muteIcon;
    final Drawable activeIcon;

    IshaAlarmToggleListener(AlarmSettings alarmSettings, Drawable vibrateIcon, Drawable muteIcon, Drawable activeIcon) {
        this.alarmSettings = alarmSettings;
        this.vibrateIcon = vibrateIcon;
        this.muteIcon = muteIcon;
        this.activeIcon = activeIcon;
    }

    @Override
    public void onClick(View v) {
        // The tag must already be a String. Values other than "active" and "vibrate", "mute" among
        // them, take the last branch and switch the alarm on.
        String tag = (String) NamazTimeFragment.ishaButton.getTag();
        if (tag.equals("active")) {
            AlarmSettings.setVibrate("Isha_vibrate", 1);
            AlarmSettings.setAlarm("Isha", 0);
            NamazTimeFragment.ishaButton.setImageDrawable(vibrateIcon);
            NamazTimeFragment.ishaButton.setTag("vibrate");
            NamazTimeFragment.showMessage(NamazTimeFragment.appContext.getString(R.string.only_vibrate));
        } else if (tag.equals("vibrate")) {
            AlarmSettings.setVibrate("Isha_vibrate", 0);
            NamazTimeFragment.showMessage(NamazTimeFragment.appContext.getString(R.string.silent));
            AlarmSettings.setAlarm("Isha", 0);
            NamazTimeFragment.ishaButton.setImageDrawable(muteIcon);
            NamazTimeFragment.ishaButton.setTag("mute");
        } else {
            NamazTimeFragment.showMessage(NamazTimeFragment.appContext.getString(R.string.isha_alarm_active));
            AlarmSettings.setAlarm("Isha", 1);
            NamazTimeFragment.ishaButton.setImageDrawable(activeIcon);
            AlarmSettings.setVibrate("Isha_vibrate", 0);
            NamazTimeFragment.ishaButton.setTag("active");
        }
    }
}
