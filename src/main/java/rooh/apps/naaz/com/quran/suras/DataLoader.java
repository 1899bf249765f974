package rooh.apps.naaz.com.quran.suras;

import android.content.Context;

// Loader base that caches its last result.
public abstract class DataLoader<T> extends android.support.v4.content.AsyncTaskLoader<T> {

    /**
     * Last result passed to deliverResult while isReset() is false; cleared again in onReset.
     */
    protected T data;

    public DataLoader(Context context) {
        super(context);
    }

    @Override
    public void deliverResult(T data) {
        if(!isReset()) {
            this.data = data;
            if(isStarted()) {
                super.deliverResult(data);
            }
        }
    }

    @Override
    protected void onStartLoading() {
        // A cached result is handed back through deliverResult first; with nothing cached,
        // forceLoad is always called.
        if(data != null) {
            deliverResult(data);
        }
        if(takeContentChanged() || data == null) {
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
    }

    @Override
    protected void onReset() {
        super.onReset();

        onStopLoading();

        // Cleared after onStopLoading so a later onStartLoading finds no cached result and calls
        // forceLoad.
        data = null;
    }
}
