/*
 * Builds the prayer-times screen and keeps its day navigation. onCreateView binds the static views
 * and gives the arrow buttons their slide animations through the day listeners. It also gives each
 * of the six alarm buttons a toggle listener seeded from AlarmSettings, creates the settings menu,
 * and ends with reload to show today. reload resets the header through refreshCalendar and fills
 * the six times through updateTimes, the same static methods the day listeners call for other
 * days. AppPreferences must already be constructed before any time is computed.
 */
package com.melsarix.toolkit.muslim.daily.truth.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.batoulapps.adhan.CalculationMethod;
import com.batoulapps.adhan.Coordinates;
import com.batoulapps.adhan.PrayerTimes;
import com.batoulapps.adhan.data.DateComponents;
import com.melsarix.toolkit.muslim.daily.truth.lite.R;
import com.melsarix.toolkit.muslim.daily.truth.util.AlarmSettings;
import com.melsarix.toolkit.muslim.daily.truth.util.AppPreferences;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Prayer-times screen: one day's Fajr, Sunrise, Dhuhr, Asr, Maghrib and Isha for the location and
 * time zone in AppPreferences, from two days back to two days ahead. Like QuranFragment, its views
 * and state are static so the listeners can reach them; each onCreateView rebinds them.
 */
public class NamazTimeFragment extends android.support.v4.app.Fragment
    implements View.OnClickListener
{

    static ImageButton fajrButton;
    static ImageButton sunriseButton;
    static ImageButton dhuhrButton;
    static ImageButton asrButton;
    static ImageButton maghribButton;
    static ImageButton ishaButton;
    static Context appContext;
    /**
     * Days from today, -2 to 2.
     */
    static int dayOffset = 0;
    static View todayButton;
    static View rootView;
    /**
     * Set to the same view as rootView in onCreateView, so lookups through either name reach the
     * same layout.
     */
    static View mainView;
    /**
     * timeIds and nameIds run parallel to each other and to the Date array in updateTimes, from
     * index 0 for Fajr to index 5 for Isha. Reordering one array alone mislabels the times.
     */
    private static final int[] timeIds = {R.id.fajr_time, R.id.sunrise_time, R.id.dhuhr_time,
            R.id.asr_time, R.id.maghrib_time, R.id.isha_time};
    private static final int[] nameIds = {R.string.fajr, R.string.sunrise, R.string.dhuhr,
            R.string.asr, R.string.maghrib, R.string.isha};

    public NamazTimeFragment()
    {
    }

    /**
     * appContext is set only in onCreateView, so this needs a created view first.
     */
    static void showMessage(String message)
    {
        Toast.makeText(appContext, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows day's date. With reset the navigation also returns to today: offset 0, both arrows, no
     * today button, share shown. Without animated the day frame is shown at once, as a slide's
     * half animation would otherwise do.
     */
    static void refreshCalendar(boolean reset, Calendar day, boolean animated)
    {
        if (reset)
        {
            dayOffset = 0;
            ((TextView)mainView.findViewById(R.id.today_counter)).setText(appContext.getString(R.string.today));
            mainView.findViewById(R.id.calendar_left_arrow).setVisibility(View.VISIBLE);
            mainView.findViewById(R.id.calendar_right_arrow).setVisibility(View.VISIBLE);
            todayButton.setVisibility(View.INVISIBLE);
            rootView.findViewById(R.id.share).setVisibility(View.VISIBLE);
        }
        DateFormat format = DateFormat.getDateInstance(DateFormat.FULL);
        // The formatter takes the calendar's own zone, so the date printed is the stored zone's
        // date, not the device's. Example: 23:30 UTC on the 1st, in a zone at UTC+3, prints the
        // 2nd.
        format.setTimeZone(day.getTimeZone());
        ((TextView)mainView.findViewById(R.id.calendar_date)).setText(format.format(day.getTime()));
        if (!animated)
            mainView.findViewById(R.id.namaz_frame).setVisibility(View.VISIBLE);
    }

    /**
     * Computes day's prayer times (Muslim World League angles) and shows them as HH:mm in the
     * stored time zone.
     */
    static void updateTimes(Calendar day)
    {
        Coordinates coordinates = new Coordinates(AppPreferences.getLatitude(), AppPreferences.getLongitude());
        // Calendar months count from 0 and DateComponents months from 1, hence the +1: March is 2
        // in Calendar and 3 here. Only year, month and day are read, so the calendar's hour has no
        // effect.
        DateComponents date = new DateComponents(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH));
        PrayerTimes times = new PrayerTimes(coordinates, date, CalculationMethod.MUSLIM_WORLD_LEAGUE.getParameters());
        Date[] dates = {times.fajr, times.sunrise, times.dhuhr, times.asr, times.maghrib, times.isha};
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        // The Dates are instants, so formatting them in the stored zone shows the location's clock
        // times even when the phone is set to another zone.
        format.setTimeZone(AppPreferences.getTimeZone());
        for (int i = 0; i < dates.length; i++)
            ((TextView)mainView.findViewById(timeIds[i])).setText(format.format(dates[i]));
    }

    /**
     * Back to today, with the times computed again.
     */
    static void reload()
    {
        // Today is taken in the stored time zone, so near midnight it can be a different date from
        // the device's.
        Calendar today = Calendar.getInstance(AppPreferences.getTimeZone());
        // animated is false, so the day frame is shown at once rather than left to a slide
        // animation.
        refreshCalendar(true, today, false);
        updateTimes(today);
    }

    /**
     * These factories let the day click listeners build end-of-slide listeners tied to this
     * fragment. The Next and Previous constructors take their arguments in different orders.
     */
    Animation.AnimationListener createNextAnimationListener(View contentView, Calendar day, TextView counterView, String dayLabel)
    {
        return new NextAnimationEndListener(this, day, counterView, dayLabel, contentView);
    }

    Animation.AnimationListener createPreviousAnimationListener(View contentView, Calendar day, TextView counterView, String dayLabel)
    {
        return new PreviousAnimationEndListener(this, contentView, day, counterView, dayLabel);
    }

    /**
     * Binds one alarm button: its tag and icon show the stored mode before the first click.
     */
    private ImageButton bindAlarm(int id, String prayer)
    {
        ImageButton button = (ImageButton)rootView.findViewById(id);
        // getMode needs AlarmSettings constructed first, which onCreateView does just before the
        // buttons are bound.
        String mode = AlarmSettings.getMode(prayer);
        // Anything other than "active" or "vibrate" gets the mute icon. getMode returns only these
        // three values.
        int icon = mode.equals("active") ? R.drawable.alarm_active : mode.equals("vibrate") ? R.drawable.alarm_vibrate : R.drawable.alarm_mute;
        button.setTag(mode);
        button.setImageDrawable(icon(icon));
        return button;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle)
    {
        rootView = inflater.inflate(R.layout.fragment_namaz_time, container, false);
        mainView = rootView;
        // The field holds the application context rather than the activity, so this static field
        // does not keep the activity alive.
        appContext = getActivity().getApplicationContext();
        ImageButton previousButton = (ImageButton)rootView.findViewById(R.id.calendar_left_arrow);
        ImageButton nextButton = (ImageButton)rootView.findViewById(R.id.calendar_right_arrow);
        View contentView = rootView.findViewById(R.id.namaz_frame);
        TextView counterView = (TextView)rootView.findViewById(R.id.today_counter);
        todayButton = rootView.findViewById(R.id.today_button);
        // Each arrow listener receives its own button first and the opposite button second. It
        // also gets the hide animation for its direction, the day frame and the counter text.
        nextButton.setOnClickListener(new NextDayClickListener(this, nextButton, previousButton,
                AnimationUtils.loadAnimation(getActivity(), R.anim.view_hide_next), contentView, counterView));
        previousButton.setOnClickListener(new PreviousDayClickListener(this, previousButton, nextButton,
                AnimationUtils.loadAnimation(getActivity(), R.anim.view_hide_prev), contentView, counterView));
        todayButton.setOnClickListener(new TodayClickListener(this));
        rootView.findViewById(R.id.reload_calendar).setOnClickListener(new ReloadCalendarClickListener());
        rootView.findViewById(R.id.reload_namaz).setOnClickListener(new ReloadNamazClickListener());
        rootView.findViewById(R.id.share).setOnClickListener(this);
        // Opens the alarm preference store that bindAlarm's getMode calls need. If the store is
        // already open, this does nothing.
        AlarmSettings alarmSettings = new AlarmSettings(appContext);
        fajrButton = bindAlarm(R.id.fajr_alarm, "Fajr");
        // Each toggle listener receives newly loaded vibrate, mute and active drawables, in that
        // order.
        fajrButton.setOnClickListener(new FajrAlarmToggleListener(alarmSettings, icon(R.drawable.alarm_vibrate), icon(R.drawable.alarm_mute), icon(R.drawable.alarm_active)));
        sunriseButton = bindAlarm(R.id.sunrise_alarm, "Sunrise");
        sunriseButton.setOnClickListener(new SunriseAlarmToggleListener(alarmSettings, icon(R.drawable.alarm_vibrate), icon(R.drawable.alarm_mute), icon(R.drawable.alarm_active)));
        dhuhrButton = bindAlarm(R.id.dhuhr_alarm, "Dhuhr");
        dhuhrButton.setOnClickListener(new DhuhrAlarmToggleListener(alarmSettings, icon(R.drawable.alarm_vibrate), icon(R.drawable.alarm_mute), icon(R.drawable.alarm_active)));
        asrButton = bindAlarm(R.id.asr_alarm, "Asr");
        asrButton.setOnClickListener(new AsrAlarmToggleListener(alarmSettings, icon(R.drawable.alarm_vibrate), icon(R.drawable.alarm_mute), icon(R.drawable.alarm_active)));
        maghribButton = bindAlarm(R.id.maghrib_alarm, "Maghrib");
        maghribButton.setOnClickListener(new MaghribAlarmToggleListener(alarmSettings, icon(R.drawable.alarm_vibrate), icon(R.drawable.alarm_mute), icon(R.drawable.alarm_active)));
        ishaButton = bindAlarm(R.id.isha_alarm, "Isha");
        ishaButton.setOnClickListener(new IshaAlarmToggleListener(alarmSettings, icon(R.drawable.alarm_vibrate), icon(R.drawable.alarm_mute), icon(R.drawable.alarm_active)));
        // The MenuHolder is not kept here. Its constructor stores the views in static fields and
        // sets itself as their click listener.
        new MenuHolder(rootView);
        // Runs last because it uses mainView, rootView, todayButton and appContext, all set above.
        reload();
        return rootView;
    }

    private android.graphics.drawable.Drawable icon(int id)
    {
        return ContextCompat.getDrawable(appContext, id);
    }

    /**
     * Share, shown on today only: sends the date and the six times as plain text.
     */
    @Override
    public void onClick(View view)
    {
        // The text is read back from the shown views, so it matches the screen: the date line,
        // then one "Name: HH:mm" line per prayer, in timeIds order.
        StringBuilder text = new StringBuilder(((TextView)mainView.findViewById(R.id.calendar_date)).getText());
        for (int i = 0; i < timeIds.length; i++)
            text.append('\n').append(getString(nameIds[i])).append(": ").append(((TextView)mainView.findViewById(timeIds[i])).getText());
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        startActivity(Intent.createChooser(intent, getString(R.string.share_title)));
    }
}
