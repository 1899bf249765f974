// Stand-in for the support library's AlertDialog and its Builder: a framework Dialog whose
// content is the layout given to the builder.
package android.support.v7.app;

import android.app.Dialog;
import android.content.Context;

public class AlertDialog extends Dialog {

    AlertDialog(Context context, int themeResId, int layoutResId) {
        super(context, themeResId);
        // The layout is the whole content; the support library places it inside its own alert
        // frame.
        setContentView(layoutResId);
    }

    public static class Builder {

        private final Context context;
        private final int themeResId;
        private int layoutResId;

        public Builder(Context context, int themeResId) {
            this.context = context;
            this.themeResId = themeResId;
        }

        public Builder setView(int layoutResId) {
            this.layoutResId = layoutResId;
            return this;
        }

        public AlertDialog create() {
            return new AlertDialog(context, themeResId, layoutResId);
        }
    }
}
