// Stand-in for the support library's AlertDialog (obfuscated name s): a framework Dialog whose
// content is the layout given to the builder.
package android.support.v7.a;

import android.app.Dialog;
import android.content.Context;

public class s extends Dialog {

    s(Context context, int themeResId, int layoutResId) {
        super(context, themeResId);
        setContentView(layoutResId);
    }
}
