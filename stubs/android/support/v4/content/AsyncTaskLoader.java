// Stand-in for the support library's AsyncTaskLoader: loads on the calling thread when forced.
package android.support.v4.content;

import android.content.Context;

public abstract class AsyncTaskLoader<D> extends Loader<D> {

    public AsyncTaskLoader(Context context) {
        super(context);
    }

    public abstract D loadInBackground();

    @Override
    protected void onForceLoad() {
        deliverResult(loadInBackground());
    }
}
