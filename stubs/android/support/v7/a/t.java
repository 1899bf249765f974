// Stand-in for the support library's AlertDialog.Builder (obfuscated name t): builds a dialog
// with a theme and a layout as its content.
package android.support.v7.a;

import android.content.Context;

public class t {

    private final Context context;
    private final int themeResId;
    private int layoutResId;

    public t(Context context, int themeResId) {
        this.context = context;
        this.themeResId = themeResId;
    }

    // setView(layoutResId)
    public t a(int layoutResId) {
        this.layoutResId = layoutResId;
        return this;
    }

    // create
    public s b() {
        return new s(context, themeResId, layoutResId);
    }
}
