/*
 * Cycles the Fajr alarm button through three modes on each click: active, then vibrate, then mute,
 * then active again. The mode lives only in the tag of NamazTimeFragment's static Fajr button.
 * Every branch writes both the "Fajr" and "Fajr_vibrate" flags, so the stored values, the icon and
 * the tag always describe the same mode, and a short message names it.
 */
package com.melsarix.toolkit.muslim.daily.truth.fragments;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.melsarix.toolkit.muslim.daily.truth.lite.R;
import com.melsarix.toolkit.muslim.daily.truth.util.AlarmSettings;

final class FajrAlarmToggleListener implements View.OnClickListener {
    final AlarmSettings alarmSettings;
    /**
     * Icons for the vibrate, mute and active modes.
     */
    final Drawable vibrateIcon;
    final Drawable muteIcon;
    final Drawable activeIcon;

    FajrAlarmToggleListener(AlarmSettings alarmSettings, Drawable vibrateIcon, Drawable muteIcon, Drawable activeIcon) {
        this.alarmSettings = alarmSettings;
        this.vibrateIcon = vibrateIcon;
        this.muteIcon = muteIcon;
        this.activeIcon = activeIcon;
    }

    @Override
    public void onClick(View view) {
        // The tag has to be set to a String beforehand. "active" and "vibrate" choose their
        // branches, and anything else, "mute" included, restores the active mode.
        String tag = (String) NamazTimeFragment.fajrButton.getTag();
        if (tag.equals("active")) {
            AlarmSettings.setVibrate("Fajr_vibrate", 1);
            AlarmSettings.setAlarm("Fajr", 0);
            NamazTimeFragment.fajrButton.setImageDrawable(vibrateIcon);
            NamazTimeFragment.fajrButton.setTag("vibrate");
            NamazTimeFragment.showMessage(NamazTimeFragment.appContext.getString(R.string.only_vibrate));
        } else if (tag.equals("vibrate")) {
            AlarmSettings.setVibrate("Fajr_vibrate", 0);
            NamazTimeFragment.showMessage(NamazTimeFragment.appContext.getString(R.string.silent));
            AlarmSettings.setAlarm("Fajr", 0);
            NamazTimeFragment.fajrButton.setImageDrawable(muteIcon);
            NamazTimeFragment.fajrButton.setTag("mute");
        } else {
            NamazTimeFragment.showMessage(NamazTimeFragment.appContext.getString(R.string.fajr_alarm_active));
            AlarmSettings.setAlarm("Fajr", 1);
            NamazTimeFragment.fajrButton.setImageDrawable(activeIcon);
            AlarmSettings.setVibrate("Fajr_vibrate", 0);
            NamazTimeFragment.fajrButton.setTag("active");
        }
    }
}
