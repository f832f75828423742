/*
 * RecyclerView subclass with only the two-argument constructor that layout inflation uses, so it
 * cannot be created from code with a context alone.
 */
package com.lorlelor.zhangshangtingshu.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The RecyclerView that the book and chapter list layouts name; it adds nothing that its callers
 * use beyond RecyclerView.
 */
public class EmptyRecyclerView extends RecyclerView {
    public EmptyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
