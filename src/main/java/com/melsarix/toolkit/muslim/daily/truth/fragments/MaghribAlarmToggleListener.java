/*
 * Cycles the Maghrib alarm button through three modes on each click: active, then vibrate, then
 * mute, then active again. The mode is read only from the tag on NamazTimeFragment's static
 * Maghrib button. Every branch writes the "Maghrib_vibrate" and "Maghrib" flags, then the icon and
 * the tag, and shows its message last, so the stored flags are set before the user is told.
 */
package com.melsarix.toolkit.muslim.daily.truth.fragments;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.melsarix.toolkit.muslim.daily.truth.lite.R;
import com.melsarix.toolkit.muslim.daily.truth.util.AlarmSettings;

final class MaghribAlarmToggleListener implements View.OnClickListener {
    final AlarmSettings alarmSettings;
    /**
     * Icons for the vibrate, mute and active modes.
     */
    final Drawable vibrateIcon;
    final Drawable muteIcon;
    final Drawable activeIcon;

    MaghribAlarmToggleListener(AlarmSettings alarmSettings, Drawable vibrateIcon, Drawable muteIcon, Drawable activeIcon) {
        this.alarmSettings = alarmSettings;
        this.vibrateIcon = vibrateIcon;
        this.muteIcon = muteIcon;
        this.activeIcon = activeIcon;
    }

    @Override
    public void onClick(View view) {
        // The tag must hold a String. Anything but "active" or "vibrate", "mute" included, goes to
        // the last branch, which stores alarm 1 and vibrate 0.
        String tag = (String) NamazTimeFragment.maghribButton.getTag();
        if (tag.equals("active")) {
            AlarmSettings.setVibrate("Maghrib_vibrate", 1);
            AlarmSettings.setAlarm("Maghrib", 0);
            NamazTimeFragment.maghribButton.setImageDrawable(vibrateIcon);
            NamazTimeFragment.maghribButton.setTag("vibrate");
            NamazTimeFragment.showMessage(NamazTimeFragment.appContext.getString(R.string.only_vibrate));
        } else if (tag.equals("vibrate")) {
            AlarmSettings.setVibrate("Maghrib_vibrate", 0);
            AlarmSettings.setAlarm("Maghrib", 0);
            NamazTimeFragment.maghribButton.setImageDrawable(muteIcon);
            NamazTimeFragment.maghribButton.setTag("mute");
            NamazTimeFragment.showMessage(NamazTimeFragment.appContext.getString(R.string.silent));
        } else {
            AlarmSettings.setVibrate("Maghrib_vibrate", 0);
            AlarmSettings.setAlarm("Maghrib", 1);
            NamazTimeFragment.maghribButton.setImageDrawable(activeIcon);
            NamazTimeFragment.maghribButton.setTag("active");
            NamazTimeFragment.showMessage(NamazTimeFragment.appContext.getString(R.string.maghrib_alarm_active));
        }
    }
}
