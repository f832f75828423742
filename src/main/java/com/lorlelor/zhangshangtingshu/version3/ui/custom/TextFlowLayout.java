/*
 * Builds one TextView per word and places the words itself in wrapping rows. Measuring and layout
 * share arrange: onMeasure measures every child with no height limit and calls it only to count
 * the height, then onLayout calls it again with the final width to place the children, so both
 * passes break rows in the same places. setTextList drops and rebuilds all children, which asks
 * for a new measure and layout.
 */
package com.lorlelor.zhangshangtingshu.version3.ui.custom;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * Words laid out left to right in rows that wrap at the view's width. A tap on a word reports its
 * text.
 */
public class TextFlowLayout extends ViewGroup {
    /**
     * Gap between words and between rows, in px.
     */
    private final int mSpace;
    private OnFlowTextItemClickListener mListener;

    public TextFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 8dp rounded to whole pixels: at density 2.75 that is 22 px.
        mSpace = Math.round(8 * getResources().getDisplayMetrics().density);
    }

    /**
     * Replaces the shown words with the given ones, in list order.
     */
    public void setTextList(List<String> list) {
        removeAllViews();
        // Each listener keeps its own word's text, so a tap reports that text even if the caller
        // changes the list later.
        for (final String text : list) {
            TextView word = new TextView(getContext());
            word.setText(text);
            word.setTextColor(Color.DKGRAY);
            word.setBackgroundColor(0xFFF0F0F0);
            word.setPadding(mSpace, mSpace / 2, mSpace, mSpace / 2);
            word.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onFlowItemClick(text);
                }
            });
            addView(word);
        }
    }

    public void setOnFlowTextItemClickListener(OnFlowTextItemClickListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children get the parent's width spec, so each word is at most as wide as the width
        // inside the padding, and an unspecified height so each keeps its natural height.
        measureChildren(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // resolveSize keeps the counted height under an AT_MOST limit and gives way to an EXACTLY
        // one.
        setMeasuredDimension(width, resolveSize(arrange(width, false), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        arrange(r - l, true);
    }

    /**
     * Walks the words in rows, starting a new row when a word would pass the right edge (a word
     * wider than a row gets a row of its own). Places them when layout is true. Returns the height
     * used, padding included.
     */
    private int arrange(int width, boolean layout) {
        int right = width - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // The x > paddingLeft test keeps a row's first word on that row even when it alone is
            // too wide. With width 300, no padding and a 22 px gap, words of 100 and 150 end at
            // 100 and 272, x moves to 294, and a third word of 40 would end at 334, past 300, so
            // it starts the next row.
            if (x > getPaddingLeft() && x + w > right) {
                x = getPaddingLeft();
                // The next row starts below the tallest word of the row just finished plus one
                // gap.
                y += rowHeight + mSpace;
                rowHeight = 0;
            }
            if (layout) {
                child.layout(x, y, x + w, y + h);
            }
            x += w + mSpace;
            rowHeight = Math.max(rowHeight, h);
        }
        // An empty list gives just the top plus the bottom padding.
        return y + rowHeight + getPaddingBottom();
    }

    public interface OnFlowTextItemClickListener {
        void onFlowItemClick(String text);
    }
}
