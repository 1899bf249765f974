// Stand-in for the support library's Loader (obfuscated name q): the framework Loader with the
// obfuscated short names mapped onto it.
package android.support.v4.content;

import android.content.Context;
import android.content.Loader;

public class q<D> extends Loader<D> {

    public q(Context context) {
        super(context);
    }

    // deliverResult
    public void b(D data) {
        super.deliverResult(data);
    }

    // isReset
    public boolean j() {
        return isReset();
    }

    // isStarted
    public boolean h() {
        return isStarted();
    }

    // onStartLoading hook
    protected void l() {
    }

    // takeContentChanged
    public boolean s() {
        return takeContentChanged();
    }

    // forceLoad
    public void n() {
        forceLoad();
    }

    // onStopLoading hook
    protected void p() {
    }

    // cancelLoad
    public boolean m() {
        return cancelLoad();
    }

    // onReset hook
    protected void r() {
    }

    @Override
    protected void onStartLoading() {
        l();
    }

    @Override
    protected void onStopLoading() {
        p();
    }

    @Override
    protected void onReset() {
        r();
    }
}
