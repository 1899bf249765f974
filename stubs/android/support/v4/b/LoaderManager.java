// Stand-in for the support library's LoaderManager: creates a loader through the callbacks,
// hands every result back to them and starts it on the calling thread.
package android.support.v4.b;

import android.os.Bundle;
import android.support.v4.content.q;

public class LoaderManager {

    public <D> q<D> a(int id, Bundle args, bq<D> callbacks) {
        q<D> loader = callbacks.a(id, args);
        loader.registerListener(id, (l, data) -> callbacks.a(loader, data));
        loader.startLoading();
        return loader;
    }
}
