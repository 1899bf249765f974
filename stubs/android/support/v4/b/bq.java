// Stand-in for the support library's LoaderManager.LoaderCallbacks (obfuscated name bq).
package android.support.v4.b;

import android.os.Bundle;
import android.support.v4.content.q;

public interface bq<D> {

    // onCreateLoader
    q<D> a(int id, Bundle args);

    // onLoadFinished
    void a(q<D> loader, D data);

    // onLoaderReset
    void a(q<D> loader);
}
