// Stand-in for the support library's NotificationCompat.Builder (obfuscated name cg): wraps a
// framework Notification.Builder.
package android.support.v4.b;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

public class cg {

    private final Notification.Builder builder;

    public cg(Context context) {
        builder = new Notification.Builder(context);
    }

    // setSmallIcon
    public cg a(int icon) {
        builder.setSmallIcon(icon);
        return this;
    }

    // setLargeIcon
    public cg a(Bitmap icon) {
        builder.setLargeIcon(icon);
        return this;
    }

    // setContentTitle
    public cg a(CharSequence title) {
        builder.setContentTitle(title);
        return this;
    }

    // setContentText
    public cg b(CharSequence text) {
        builder.setContentText(text);
        return this;
    }

    // setContent
    public cg a(RemoteViews views) {
        builder.setCustomContentView(views);
        return this;
    }

    // setCustomBigContentView
    public cg b(RemoteViews views) {
        builder.setCustomBigContentView(views);
        return this;
    }

    // setAutoCancel
    public cg a(boolean autoCancel) {
        builder.setAutoCancel(autoCancel);
        return this;
    }

    // setPriority
    public cg b(int priority) {
        builder.setPriority(priority);
        return this;
    }

    // setWhen
    public cg a(long when) {
        builder.setWhen(when);
        return this;
    }

    // setProgress
    public cg a(int max, int progress, boolean indeterminate) {
        builder.setProgress(max, progress, indeterminate);
        return this;
    }

    // addAction
    public cg a(int icon, CharSequence title, PendingIntent intent) {
        builder.addAction(icon, title, intent);
        return this;
    }

    // build
    public Notification a() {
        return builder.build();
    }
}
