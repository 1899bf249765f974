// Stand-in for the support library's DefaultItemAnimator: does nothing.
package android.support.v7.widget;

public class DefaultItemAnimator extends RecyclerView.ItemAnimator {
}
