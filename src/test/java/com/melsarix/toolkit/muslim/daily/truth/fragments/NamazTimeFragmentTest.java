/*
 * Checks the prayer times screen that MainActivity opens on: the six times against the adhan
 * library's own calculation, the day label and date as the arrows move them, the per-prayer alarm
 * buttons, sharing and the settings reset. A location is written into the app's preferences file
 * before startMain, or left out to reach the default. expectedTimes and date compute the reference
 * values for a day offset in a given zone, so the tests hold on whatever day they run. shownTimes
 * and text read the same fields back from the activity.
 */
package com.melsarix.toolkit.muslim.daily.truth.fragments;

import static com.melsarix.toolkit.muslim.daily.truth.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.batoulapps.adhan.CalculationMethod;
import com.batoulapps.adhan.Coordinates;
import com.batoulapps.adhan.PrayerTimes;
import com.batoulapps.adhan.data.DateComponents;
import com.melsarix.toolkit.muslim.daily.truth.MainActivity;
import com.melsarix.toolkit.muslim.daily.truth.lite.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NamazTimeFragmentTest {

    /**
     * The zone that storeLondon saves, also used to build the expected strings so that both sides
     * agree on which calendar day it is.
     */
    private static final TimeZone LONDON = TimeZone.getTimeZone("Europe/London");

    private static SharedPreferences appPreferences() {
        // The file name is the app's package string; tests write and read this file directly to
        // seed and check the stored location.
        return app().getSharedPreferences("com.melsarix.toolkit.muslim.daily.truth", Context.MODE_PRIVATE);
    }

    private static void storeLondon() {
        // commit writes synchronously, so the values are in place before startMain reads them.
        appPreferences().edit().putFloat("LATITUDE", 51.5074F).putFloat("LONGITUDE", -0.1278F)
                .putString("TIME_ZONE", "Europe/London").commit();
    }

    /**
     * The reference uses the Muslim World League method, which the shown times must match; the
     * offset is added in the zone's own calendar, so 1 shortly before midnight still names that
     * place's next day.
     */
    private static String[] expectedTimes(double latitude, double longitude, TimeZone zone, int dayOffset) {
        Calendar day = Calendar.getInstance(zone);
        day.add(Calendar.DAY_OF_MONTH, dayOffset);
        // Calendar months run from 0 while DateComponents takes 1 to 12, hence the plus one; a
        // March day gives 2 + 1 = 3.
        PrayerTimes times = new PrayerTimes(new Coordinates(latitude, longitude),
                new DateComponents(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH)),
                CalculationMethod.MUSLIM_WORLD_LEAGUE.getParameters());
        // HH:mm is 24-hour, so an evening time reads 18:05, not 6:05 PM; formatting in the zone
        // turns the instants into that place's wall clock.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        format.setTimeZone(zone);
        return new String[] {format.format(times.fajr), format.format(times.sunrise), format.format(times.dhuhr),
                format.format(times.asr), format.format(times.maghrib), format.format(times.isha)};
    }

    private static String[] shownTimes(MainActivity activity) {
        int[] ids = {R.id.fajr_time, R.id.sunrise_time, R.id.dhuhr_time, R.id.asr_time, R.id.maghrib_time, R.id.isha_time};
        String[] times = new String[ids.length];
        for (int i = 0; i < ids.length; i++)
            times[i] = ((TextView) activity.findViewById(ids[i])).getText().toString();
        return times;
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String date(TimeZone zone, int dayOffset) {
        Calendar day = Calendar.getInstance(zone);
        day.add(Calendar.DAY_OF_MONTH, dayOffset);
        // Full style in the JVM default locale; the tests expect calendar_date to show exactly
        // this string.
        DateFormat format = DateFormat.getDateInstance(DateFormat.FULL);
        format.setTimeZone(zone);
        return format.format(day.getTime());
    }

    /** Lets a day slide and its second half run to their ends. */
    private static void slide(View arrow) {
        click(arrow);
        // Advances one second of looper time, which runs tasks posted with a delay up to that
        // point; a bare click runs only what is already due.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    public void opensOnTodayWithTheStoredLocationsTimes() throws Exception {
        storeLondon();
        MainActivity activity = startMain();
        // The expected side takes the same float literals that storeLondon saved, so any rounding
        // of the stored values is the same on both sides.
        assertArrayEquals(expectedTimes(51.5074F, -0.1278F, LONDON, 0), shownTimes(activity));
        assertEquals("Today", text(activity, R.id.today_counter));
        assertEquals(date(LONDON, 0), text(activity, R.id.calendar_date));
    }

    @Test
    public void defaultLocationIsMakkahInItsTimeZone() throws Exception {
        MainActivity activity = startMain();
        // With nothing stored, the shown times must equal Makkah's coordinates worked out in
        // Riyadh's zone.
        assertArrayEquals(expectedTimes(21.4225F, 39.8262F, TimeZone.getTimeZone("Asia/Riyadh"), 0), shownTimes(activity));
    }

    @Test
    public void arrowsMoveTheDayWithinTwoDaysEachWay() throws Exception {
        storeLondon();
        MainActivity activity = startMain();
        View next = activity.findViewById(R.id.calendar_right_arrow);
        View previous = activity.findViewById(R.id.calendar_left_arrow);
        // Two forward steps reach the limit: after the second, the next arrow is hidden and share
        // stays hidden away from today.
        slide(next);
        assertEquals("Tomorrow", text(activity, R.id.today_counter));
        assertEquals(date(LONDON, 1), text(activity, R.id.calendar_date));
        assertArrayEquals(expectedTimes(51.5074F, -0.1278F, LONDON, 1), shownTimes(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.today_button).getVisibility());
        assertNotEquals(View.VISIBLE, activity.findViewById(R.id.share).getVisibility());
        slide(next);
        assertEquals(date(LONDON, 2), text(activity, R.id.calendar_date));
        assertNotEquals(View.VISIBLE, next.getVisibility());
        // From +2, four steps back land on -2, where the previous arrow hides and next shows
        // again.
        for (int i = 0; i < 4; i++)
            slide(previous);
        assertEquals("Day before yesterday", text(activity, R.id.today_counter));
        assertEquals(date(LONDON, -2), text(activity, R.id.calendar_date));
        assertArrayEquals(expectedTimes(51.5074F, -0.1278F, LONDON, -2), shownTimes(activity));
        assertNotEquals(View.VISIBLE, previous.getVisibility());
        assertEquals(View.VISIBLE, next.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.namaz_frame).getVisibility());

        // today_button jumps straight back from any offset, brings share back and hides itself.
        slide(activity.findViewById(R.id.today_button));
        assertEquals("Today", text(activity, R.id.today_counter));
        assertEquals(date(LONDON, 0), text(activity, R.id.calendar_date));
        assertArrayEquals(expectedTimes(51.5074F, -0.1278F, LONDON, 0), shownTimes(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.share).getVisibility());
        assertNotEquals(View.VISIBLE, activity.findViewById(R.id.today_button).getVisibility());
        assertEquals(View.VISIBLE, previous.getVisibility());
    }

    @Test
    public void bothReloadViewsGoBackToToday() throws Exception {
        MainActivity activity = startMain();
        String[] today = shownTimes(activity);
        // Each reload view is tried after first stepping to yesterday, so both must restore
        // today's label, times, share and right arrow.
        for (int id : new int[] {R.id.reload_calendar, R.id.reload_namaz}) {
            slide(activity.findViewById(R.id.calendar_left_arrow));
            assertEquals("Yesterday", text(activity, R.id.today_counter));
            click(activity.findViewById(id));
            assertEquals("Today", text(activity, R.id.today_counter));
            assertArrayEquals(today, shownTimes(activity));
            assertEquals(View.VISIBLE, activity.findViewById(R.id.share).getVisibility());
            assertEquals(View.VISIBLE, activity.findViewById(R.id.calendar_right_arrow).getVisibility());
        }
    }

    @Test
    public void eachAlarmButtonCyclesActiveVibrateMuteAndIsRestored() throws Exception {
        MainActivity activity = startMain();
        // alarm_settings stores, per prayer, a sound flag under the prayer's name and a vibrate
        // flag under name_vibrate, as 1 or 0; the default of -1 makes a missing key fail the
        // check.
        SharedPreferences alarms = app().getSharedPreferences("alarm_settings", Context.MODE_PRIVATE);
        int[] ids = {R.id.fajr_alarm, R.id.sunrise_alarm, R.id.dhuhr_alarm, R.id.asr_alarm, R.id.maghrib_alarm, R.id.isha_alarm};
        String[] prayers = {"Fajr", "Sunrise", "Dhuhr", "Asr", "Maghrib", "Isha"};
        for (int i = 0; i < ids.length; i++) {
            View button = activity.findViewById(ids[i]);
            // Each button cycles active, then vibrate (sound 0, vibrate 1), then mute (vibrate 0),
            // then active again (sound 1).
            assertEquals("active", button.getTag());
            click(button);
            assertEquals("vibrate", button.getTag());
            assertEquals("Vibrate only", ShadowToast.getTextOfLatestToast());
            assertEquals(0, alarms.getInt(prayers[i], -1));
            assertEquals(1, alarms.getInt(prayers[i] + "_vibrate", -1));
            click(button);
            assertEquals("mute", button.getTag());
            assertEquals(0, alarms.getInt(prayers[i] + "_vibrate", -1));
            click(button);
            assertEquals("active", button.getTag());
            assertEquals(1, alarms.getInt(prayers[i], -1));
        }
        // After its full cycle, Fajr is clicked once to vibrate and Isha twice to mute, while Asr
        // stays active; the second startMain clears the cached settings, so each state must come
        // back from storage.
        click(activity.findViewById(R.id.fajr_alarm));
        click(activity.findViewById(R.id.isha_alarm));
        click(activity.findViewById(R.id.isha_alarm));
        MainActivity reopened = startMain();
        assertEquals("vibrate", reopened.findViewById(R.id.fajr_alarm).getTag());
        assertEquals("mute", reopened.findViewById(R.id.isha_alarm).getTag());
        assertEquals("active", reopened.findViewById(R.id.asr_alarm).getTag());
    }

    @Test
    public void shareSendsTodaysTimesAsText() throws Exception {
        MainActivity activity = startMain();
        // Share starts a chooser that wraps an ACTION_SEND intent; its text must contain the shown
        // date and the labelled first and last times.
        click(activity.findViewById(R.id.share));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains(text(activity, R.id.calendar_date)));
        assertTrue(text, text.contains("Fajr: " + text(activity, R.id.fajr_time)));
        assertTrue(text, text.contains("Isha: " + text(activity, R.id.isha_time)));
    }

    @Test
    public void settingsMenuDimsAndItsResetAsksBeforeClearingTheLocation() throws Exception {
        storeLondon();
        MainActivity activity = startMain();
        View settings = activity.findViewById(R.id.namaz_settings);
        View dimmer = activity.findViewById(R.id.namaz_dimmer);
        // Opening the menu shows the dimmer at 0.85 alpha; tapping the dimmer hides it and brings
        // the settings button back.
        click(settings);
        assertEquals(View.VISIBLE, dimmer.getVisibility());
        assertEquals(0.85f, dimmer.getAlpha(), 0.001f);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.namaz_menu_layout).getVisibility());
        click(dimmer);
        assertEquals(View.GONE, dimmer.getVisibility());
        assertEquals(View.VISIBLE, settings.getVisibility());

        click(settings);
        // Choosing reset hides the dimmer and asks first in a dialog: no closes it and keeps
        // TIME_ZONE, while yes closes it and removes both TIME_ZONE and LATITUDE.
        click(activity.findViewById(R.id.reset_item));
        assertEquals(View.GONE, dimmer.getVisibility());
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.reset_no));
        assertFalse(dialog.isShowing());
        assertEquals("Europe/London", appPreferences().getString("TIME_ZONE", null));

        click(settings);
        click(activity.findViewById(R.id.reset_item));
        dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.reset_yes));
        assertFalse(dialog.isShowing());
        assertFalse(appPreferences().contains("TIME_ZONE"));
        assertFalse(appPreferences().contains("LATITUDE"));
    }
}
