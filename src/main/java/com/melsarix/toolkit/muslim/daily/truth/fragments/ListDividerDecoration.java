/*
 * Reads the theme's list divider once, at construction. On every draw pass it paints that divider
 * as a strip beneath each visible row, spanning the list's width inside its left and right
 * padding.
 */
package com.melsarix.toolkit.muslim.daily.truth.fragments;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws the theme's list divider under each row of the surah list.
 */
class ListDividerDecoration extends RecyclerView.ItemDecoration
{

    private final Drawable divider;

    ListDividerDecoration(Context context)
    {
        TypedArray attributes = context.obtainStyledAttributes(new int[] {android.R.attr.listDivider});
        divider = attributes.getDrawable(0);
        attributes.recycle();
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent)
    {
        for (int i = 0; i < parent.getVisibleRowCount(); i++)
        {
            View row = parent.getRowAt(i);
            // The strip starts at the row's bottom edge and is as tall as the drawable's intrinsic
            // height. One Drawable is reused by moving its bounds before each draw.
            divider.setBounds(parent.getPaddingLeft(), row.getBottom(), parent.getWidth() - parent.getPaddingRight(), row.getBottom() + divider.getIntrinsicHeight());
            divider.draw(canvas);
        }
    }
}
