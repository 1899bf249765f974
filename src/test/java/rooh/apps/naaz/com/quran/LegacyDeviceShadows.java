/*
 * Robolectric shadows that make DownloadManager, its Request, Toast and NotificationManager answer
 * as a device does for this app. Each test class installs the ones it needs through @Config. Each
 * shadow extends the stock one, changes one or two methods and delegates to the stock shadow. The
 * stock state, such as requests, toasts and posted notifications, therefore stays readable through
 * shadowOf.
 */
package rooh.apps.naaz.com.quran;

import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.os.Environment;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

/**
 * Where Robolectric's shadows answer otherwise than a device does for this app (targetSdkVersion 23):
 * use them with {@code @Config(shadows = {...})}.
 */
public final class LegacyDeviceShadows {

    private LegacyDeviceShadows() {
    }

    /**
     * The size columns read with getInt, as a device's cursor allows; Robolectric's answers 0 to
     * getInt on any column but the status.
     */
    @Implements(DownloadManager.class)
    public static class Downloads extends ShadowDownloadManager {

        /** Every cursor that query handed out, to tell whether the app closed them. */
        public final List<Cursor> cursors = new ArrayList<>();

        /**
         * Wraps the stock cursor. getInt returns the status column as it is and reads every other
         * column through getLong, cast to int. For example, a total size of 2048000 comes back
         * whole instead of 0.
         */
        @Implementation
        @Override
        protected Cursor query(DownloadManager.Query query) {
            Cursor cursor = new CursorWrapper(super.query(query)) {
                @Override
                public int getInt(int column) {
                    return column == getColumnIndex(DownloadManager.COLUMN_STATUS) ? super.getInt(column) : (int) getLong(column);
                }
            };
            // Records every cursor handed out during the test, so the test can check afterwards
            // that each one was closed.
            cursors.add(cursor);
            return cursor;
        }
    }

    /**
     * Legacy storage: the public folder is the named path under
     * Environment.getExternalStorageDirectory(), made if missing, standard or not. Robolectric's
     * refuses a folder that is not standard from SDK 29 on whatever the target, and resolves the
     * app's "/muslim_daily_quran/..." against the host's root.
     */
    @Implements(DownloadManager.Request.class)
    public static class Request extends ShadowDownloadManager.ShadowRequest {

        /**
         * The real Request behind this shadow. It is returned so the caller's builder chain keeps
         * working.
         */
        @RealObject
        DownloadManager.Request request;

        @Implementation
        @Override
        protected DownloadManager.Request setDestinationInExternalPublicDir(String dirType, String subPath) {
            // dirType is taken as a folder name under external storage, and mkdirs creates it if
            // missing. The destination then becomes subPath within it, which tests compare with
            // QuranFileUtils.getDownloadDirectory().
            File dir = new File(Environment.getExternalStorageDirectory(), dirType);
            dir.mkdirs();
            setDestinationFromBase(dir, subPath);
            return request;
        }
    }

    /**
     * A text toast has its view with the message (text toasts lose it only from target 30 on);
     * Robolectric's has none.
     */
    @Implements(Toast.class)
    public static class TextToast extends ShadowToast {

        @Implementation
        protected static Toast makeText(Context context, CharSequence text, int duration) {
            // The stock shadow creates and records the toast. The added FrameLayout holds a
            // TextView with id android.R.id.message carrying the text, which is where code reading
            // a text toast's message finds it.
            Toast toast = ShadowToast.makeText(context, text, duration);
            TextView message = new TextView(context);
            message.setId(android.R.id.message);
            message.setText(text);
            FrameLayout view = new FrameLayout(context);
            view.addView(message);
            toast.setView(view);
            return toast;
        }
    }

    /**
     * The system shows a copy of each notification posted, so a change the app makes to it later
     * shows only once posted again; Robolectric keeps the posted object itself, which a
     * Notification.Builder goes on changing.
     */
    @Implements(NotificationManager.class)
    public static class Notifications extends ShadowNotificationManager {

        @Implementation
        @Override
        protected void notify(int id, Notification notification) {
            // Posts a clone, so the stored notification keeps what it held when posted, even if
            // the builder later changes the original.
            super.notify(id, notification.clone());
        }

        @Implementation
        @Override
        protected void notify(String tag, int id, Notification notification) {
            // The tagged form clones in the same way.
            super.notify(tag, id, notification.clone());
        }
    }
}
