// Stand-in for the support library's LinearLayoutManager: reads positions from the
// RecyclerView's inner ListView.
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public LinearLayoutManager(Context context) {
    }

    public int findFirstVisibleItemPosition() {
        return recyclerView.listView.getFirstVisiblePosition();
    }
}
