/*
 * Cycles the Sunrise alarm button through three modes on each click: active, then vibrate, then
 * mute, then active again. The mode is read only from the tag on NamazTimeFragment's static
 * Sunrise button. Each branch writes both the "Sunrise" alarm flag and the "Sunrise_vibrate" flag
 * as 0 or 1, so the stored pair, the icon and the tag always match, and a message tells the user
 * the new mode.
 */
package com.melsarix.toolkit.muslim.daily.truth.fragments;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.melsarix.toolkit.muslim.daily.truth.lite.R;
import com.melsarix.toolkit.muslim.daily.truth.util.AlarmSettings;

final class SunriseAlarmToggleListener implements View.OnClickListener {
    final AlarmSettings alarmSettings;
    /**
     * Icons for the vibrate, mute and active modes, set once in the constructor.
     */
    final Drawable vibrateIcon;
    final Drawable muteIcon;
    final Drawable activeIcon;

    SunriseAlarmToggleListener(AlarmSettings alarmSettings, Drawable vibrateIcon, Drawable muteIcon, Drawable activeIcon) {
        this.alarmSettings = alarmSettings;
        this.vibrateIcon = vibrateIcon;
        this.muteIcon = muteIcon;
        this.activeIcon = activeIcon;
    }

    @Override
    public void onClick(View v) {
        // The tag must already be a String. "active" and "vibrate" choose their own branches, and
        // any other value, including "mute", falls through and turns the alarm on.
        String tag = (String) NamazTimeFragment.sunriseButton.getTag();
        if (tag.equals("active")) {
            AlarmSettings.setVibrate("Sunrise_vibrate", 1);
            AlarmSettings.setAlarm("Sunrise", 0);
            NamazTimeFragment.sunriseButton.setImageDrawable(vibrateIcon);
            NamazTimeFragment.sunriseButton.setTag("vibrate");
            NamazTimeFragment.showMessage(NamazTimeFragment.appContext.getString(R.string.only_vibrate));
        } else if (tag.equals("vibrate")) {
            AlarmSettings.setVibrate("Sunrise_vibrate", 0);
            NamazTimeFragment.showMessage(NamazTimeFragment.appContext.getString(R.string.silent));
            AlarmSettings.setAlarm("Sunrise", 0);
            NamazTimeFragment.sunriseButton.setImageDrawable(muteIcon);
            NamazTimeFragment.sunriseButton.setTag("mute");
        } else {
            NamazTimeFragment.showMessage(NamazTimeFragment.appContext.getString(R.string.sunrise_alarm_active));
            AlarmSettings.setAlarm("Sunrise", 1);
            NamazTimeFragment.sunriseButton.setImageDrawable(activeIcon);
            AlarmSettings.setVibrate("Sunrise_vibrate", 0);
            NamazTimeFragment.sunriseButton.setTag("active");
        }
    }
}
