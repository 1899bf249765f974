// Stand-in for the support library's LoaderManager: creates a loader through the callbacks,
// hands every result back to them and starts it on the calling thread.
package android.support.v4.app;

import android.os.Bundle;
import android.support.v4.content.Loader;

public class LoaderManager {

    /**
     * This always builds a new loader; the support library reuses one already held under that id.
     */
    public <D> Loader<D> initLoader(int id, Bundle args, LoaderCallbacks<D> callbacks) {
        Loader<D> loader = callbacks.onCreateLoader(id, args);
        loader.registerListener(id, (l, data) -> callbacks.onLoadFinished(loader, data));
        loader.startLoading();
        return loader;
    }

    public interface LoaderCallbacks<D> {

        Loader<D> onCreateLoader(int id, Bundle args);

        void onLoadFinished(Loader<D> loader, D data);

        void onLoaderReset(Loader<D> loader);
    }
}
