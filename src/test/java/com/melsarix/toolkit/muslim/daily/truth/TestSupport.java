/*
 * Helpers that tests use to start MainActivity fresh, reach its views and dialogs, fake
 * connectivity and run the services the app asked to start. startMain first clears the app's
 * cached statics by reflection, along with the service controllers kept here, then builds the
 * activity and drains the main looper. openQuran and click build on this, so every interaction
 * ends with the queued work already done. runStartedServices keeps one controller per service
 * class across calls until the next reset.
 */
package com.melsarix.toolkit.muslim.daily.truth;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.melsarix.toolkit.muslim.daily.truth.fragments.QuranFragment;
import com.melsarix.toolkit.muslim.daily.truth.lite.R;
import com.melsarix.toolkit.muslim.daily.truth.util.AlarmSettings;
import com.melsarix.toolkit.muslim.daily.truth.util.AppPreferences;

import cn.dexv.dialog.SweetAlertDialog;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import rooh.apps.naaz.com.quran.QuranDownloadManager;
import rooh.apps.naaz.com.quran.QuranPreferences;
import rooh.apps.naaz.com.quran.player.Streamer;
import rooh.apps.naaz.com.quran.player.Streamer$PlayerService;

/**
 * Starts the app as a user does and reaches its views, dialogs and services. Robolectric keeps
 * the app's static fields from one test to the next, so each start clears those a new process
 * would begin without.
 */
public final class TestSupport {

    /**
     * One controller per service class, so repeated start requests reach the same created
     * instance, as they do on a device; emptied by resetStatics.
     */
    private static final Map<Class<?>, ServiceController<? extends Service>> services = new HashMap<>();

    private TestSupport() {
    }

    /**
     * Each named static is set to null, so the app code meets it as a fresh process would; a
     * renamed field makes getDeclaredField throw NoSuchFieldException and fails the test.
     */
    public static void resetStatics() throws Exception {
        set(QuranPreferences.class, "preferences", null);
        set(AppPreferences.class, "preferences", null);
        set(AlarmSettings.class, "preferences", null);
        set(QuranFragment.class, "adapter", null);
        set(QuranDownloadManager.class, "instance", null);
        set(Streamer.class, "mediaPlayer", null);
        set(Streamer.class, "currentSource", null);
        set(Streamer$PlayerService.class, "instance", null);
        set(Streamer$PlayerService.class, "surahName", null);
        services.clear();
    }

    private static void set(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        // Needed because the targets are private; passing a null receiver to set works only for
        // static fields.
        field.setAccessible(true);
        field.set(null, value);
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static MainActivity startMain() throws Exception {
        // Resetting comes before the build, so the activity's setup cannot pick up a previous
        // test's cached preferences or singletons.
        resetStatics();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    public static MainActivity openQuran() throws Exception {
        MainActivity activity = startMain();
        click(activity.findViewById(R.id.quran_button));
        return activity;
    }

    public static void click(View view) {
        view.performClick();
        idle();
    }

    /**
     * The first shown view under root whose text is text.
     */
    public static View find(View root, String text) {
        // A hidden view and all its children are skipped; the search is depth first in child
        // order, so when two views share a text the earlier one in the tree wins.
        if (root.getVisibility() != View.VISIBLE)
            return null;
        // contentEquals compares the string character by character with whatever CharSequence the
        // TextView holds, a Spanned included.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()))
            return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null)
                    return found;
            }
        return null;
    }

    public static String latestDialogTitle() {
        // Holds only when the most recent dialog is a SweetAlertDialog; for any other dialog the
        // cast throws.
        return ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getTitleText();
    }

    public static void clickText(Dialog dialog, String text) {
        click(find(dialog.getWindow().getDecorView(), text));
    }

    /**
     * The surah list's row at position, as its RecyclerView shows it.
     */
    public static View row(MainActivity activity, int position) {
        // The ListView is the first child of the reciterListView container; calling the adapter
        // directly with no recycled view builds the row even when it is scrolled off screen.
        ListView list = (ListView) ((ViewGroup) activity.findViewById(R.id.reciterListView)).getChildAt(0);
        return list.getAdapter().getView(position, null, list);
    }

    public static void setOnline(boolean online) {
        ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // false installs no active network, which code calling getActiveNetworkInfo sees as
        // offline; true installs a connected Wi-Fi network.
        shadowOf(connectivity).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /**
     * Delivers each start request the app made to its service, creating a service on its first
     * request, as the system does; returns the last service started.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Service> T runStartedServices() throws Exception {
        Service last = null;
        // Pops the shadow application's queue of start requests until it is empty, so requests
        // made while a service handles its own start are delivered in the same call.
        for (Intent intent = shadowOf(app()).getNextStartedService(); intent != null; intent = shadowOf(app()).getNextStartedService()) {
            Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            ServiceController<? extends Service> controller = services.get(type);
            // Only the first request for a class creates the service, built with that intent;
            // later requests reuse it, just as onCreate runs once per running service.
            if (controller == null) {
                controller = Robolectric.buildService(type, intent).create();
                services.put(type, controller);
            }
            // Every delivery passes flags 0 and start id 1; the looper is then idled so that what
            // the service posted runs before the next intent.
            controller.withIntent(intent).startCommand(0, 1);
            last = controller.get();
            idle();
        }
        // Null when nothing was queued; because of erasure, a wrong T fails only at the caller's
        // use of the result.
        return (T) last;
    }
}
