// Stand-in for the support library's AsyncTaskLoader (obfuscated name a): loads on the calling
// thread when forced.
package android.support.v4.content;

import android.content.Context;

public abstract class a_2<D> extends q<D> {

    public a_2(Context context) {
        super(context);
    }

    public abstract D fetch();

    @Override
    protected void onForceLoad() {
        b(fetch());
    }
}
