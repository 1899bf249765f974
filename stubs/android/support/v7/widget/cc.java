// Stand-in for the support library's DefaultItemAnimator (obfuscated name cc): does nothing.
package android.support.v7.widget;

public class cc extends RecyclerView.ItemAnimator {
}
