// Stand-in for the support library's ActivityCompat/ContextCompat permission helpers
// (obfuscated name a): hands the work to the framework.
package android.support.v4.b;

import android.app.Activity;
import android.content.Context;

public class a_2 {

    // checkSelfPermission
    public static int b(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }

    // requestPermissions
    public static void a(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
