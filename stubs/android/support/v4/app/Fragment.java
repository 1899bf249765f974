// Stand-in for the support library's Fragment: a plain object whose host
// FragmentActivity drives its lifecycle and does the work for it.
package android.support.v4.app;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {

    // Set by FragmentActivity.showFragment before onCreate.
    FragmentActivity activity;

    public final FragmentActivity getActivity() {
        return activity;
    }

    public final String getString(int resId) {
        return activity.getString(resId);
    }

    public final String getString(int resId, Object... formatArgs) {
        return activity.getString(resId, formatArgs);
    }

    /**
     * Before the activity field is set this throws NullPointerException, unlike the support
     * library, which throws IllegalStateException.
     */
    public final Resources getResources() {
        return activity.getResources();
    }

    public void startActivity(Intent intent) {
        activity.startActivity(intent);
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
