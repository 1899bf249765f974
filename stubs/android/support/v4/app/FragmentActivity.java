// Stand-in for the support library's FragmentActivity: shows one fragment at a time in a
// container and passes its own resume, pause and destroy on to that fragment.
package android.support.v4.app;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class FragmentActivity extends Activity {

    private Fragment shownFragment;
    private boolean resumed;
    private LoaderManager loaderManager;

    /**
     * The support library has no such method; this runs onCreate, onCreateView and onResume at
     * once instead of committing a FragmentManager transaction.
     */
    public void showFragment(int containerId, Fragment fragment) {
        if (shownFragment != null) {
            if (resumed) {
                shownFragment.onPause();
            }
            shownFragment.onDestroy();
        }
        shownFragment = fragment;
        ViewGroup container = (ViewGroup) findViewById(containerId);
        fragment.activity = this;
        fragment.onCreate(null);
        View view = fragment.onCreateView(getLayoutInflater(), container, null);
        container.removeAllViews();
        container.addView(view);
        if (resumed) {
            fragment.onResume();
        }
    }

    public LoaderManager getSupportLoaderManager() {
        if (loaderManager == null) {
            loaderManager = new LoaderManager();
        }
        return loaderManager;
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        if (shownFragment != null) {
            shownFragment.onResume();
        }
    }

    @Override
    protected void onPause() {
        if (shownFragment != null) {
            shownFragment.onPause();
        }
        resumed = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (shownFragment != null) {
            shownFragment.onDestroy();
            shownFragment = null;
        }
        super.onDestroy();
    }
}
