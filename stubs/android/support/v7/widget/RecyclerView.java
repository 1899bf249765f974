// Stand-in for the support library's RecyclerView: shows the adapter's rows through a ListView
// it creates inside itself, keeping one holder per row.
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecyclerView extends FrameLayout {

    final ListView listView;
    private final RowAdapter rowAdapter = new RowAdapter();
    private final List<ItemDecoration> decorations = new ArrayList<>();
    private Adapter adapter;
    private LayoutManager layoutManager;
    private ItemAnimator itemAnimator;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        listView = new ListView(context);
        listView.setDivider(null);
        listView.setDividerHeight(0);
        listView.setAdapter(rowAdapter);
        addView(listView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        layoutManager.recyclerView = this;
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public void setItemAnimator(ItemAnimator itemAnimator) {
        // The animator is only stored and never runs, unlike the support library, which animates
        // item changes with it.
        this.itemAnimator = itemAnimator;
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null && this.adapter.recyclerView == this) {
            this.adapter.recyclerView = null;
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.recyclerView = this;
        }
        rowAdapter.holders.clear();
        rowAdapter.notifyDataSetChanged();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void addItemDecoration(ItemDecoration decoration) {
        decorations.add(decoration);
        invalidate();
    }

    // For decorations: the i-th visible row; its coordinates are those of the inner ListView,
    // which fills this view.
    public View getRowAt(int i) {
        return listView.getChildAt(i);
    }

    public int getVisibleRowCount() {
        return listView.getChildCount();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Decorations draw over the rows here; the support library calls onDraw before the
        // children and onDrawOver after, and also applies getItemOffsets.
        for (ItemDecoration decoration : decorations) {
            decoration.onDraw(canvas, this);
        }
    }

    // Bridge from the RecyclerView adapter to the ListView: one holder per position, never
    // recycled into another position.
    private class RowAdapter extends BaseAdapter {

        final Map<Integer, ViewHolder> holders = new HashMap<>();

        @Override
        public int getCount() {
            return adapter == null ? 0 : adapter.getItemCount();
        }

        @Override
        public Object getItem(int position) {
            return holders.get(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public int getItemViewType(int position) {
            return AdapterView.ITEM_VIEW_TYPE_IGNORE;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = holders.get(position);
            if (holder == null) {
                holder = adapter.onCreateViewHolder(listView, adapter.getItemViewType(position));
                holders.put(position, holder);
            }
            adapter.onBindViewHolder(holder, position);
            return holder.itemView;
        }
    }

    public static abstract class Adapter {

        RecyclerView recyclerView;

        public abstract ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(ViewHolder holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public long getItemId(int position) {
            // This defaults to the position, unlike the support library, which returns NO_ID.
            return position;
        }

        public final void notifyDataSetChanged() {
            if (recyclerView != null) {
                recyclerView.rowAdapter.notifyDataSetChanged();
            }
        }
    }

    public static class ViewHolder {

        public final View itemView;

        public ViewHolder(View itemView) {
            // There is no null check; the support library throws IllegalArgumentException for a
            // null itemView.
            this.itemView = itemView;
        }
    }

    public static abstract class LayoutManager {

        RecyclerView recyclerView;

        public void scrollToPosition(int position) {
            recyclerView.listView.setSelection(position);
        }
    }

    public static abstract class ItemDecoration {

        public void onDraw(Canvas c, RecyclerView parent) {
        }
    }

    public static abstract class ItemAnimator {
    }
}
