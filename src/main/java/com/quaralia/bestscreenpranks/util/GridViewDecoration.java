/*
 * Item decoration that gives every RecyclerView cell the same four offsets, fixed at construction.
 */
package com.quaralia.bestscreenpranks.util;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Gives every grid cell the same offsets on each side, in pixels.
 */
public class GridViewDecoration extends RecyclerView.ItemDecoration {

    private final int left, top, right, bottom;

    public GridViewDecoration(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The offsets are raw pixels with no density scaling, so callers must convert dp first.
        // The offsets of neighbouring cells add up between them.
        outRect.set(left, top, right, bottom);
    }
}
