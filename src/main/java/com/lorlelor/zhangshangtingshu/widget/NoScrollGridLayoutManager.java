/*
 * Returning false from canScrollVertically makes the RecyclerView ignore vertical drags and
 * flings, while spans and rows are laid out as in GridLayoutManager.
 */
package com.lorlelor.zhangshangtingshu.widget;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Grid that never scrolls vertically by itself, so a grid nested in a scrolling list leaves the
 * vertical drag to the outer list.
 */
public class NoScrollGridLayoutManager extends GridLayoutManager {
    public NoScrollGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
