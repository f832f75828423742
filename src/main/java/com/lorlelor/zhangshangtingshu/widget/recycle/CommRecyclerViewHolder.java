/*
 * Generic row holder that looks its views up by id each time instead of keeping them in fields.
 */
package com.lorlelor.zhangshangtingshu.widget.recycle;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder of BaseRefreshAdapter: finds the row's views by id.
 */
public class CommRecyclerViewHolder extends RecyclerView.ViewHolder {

    public CommRecyclerViewHolder(View itemView) {
        super(itemView);
    }

    public <T extends View> T getView(int viewId) {
        // Each call runs findViewById again; the return type is inferred at the caller, so asking
        // for the wrong view type fails there with a ClassCastException.
        return itemView.findViewById(viewId);
    }

    public void setText(int viewId, String text) {
        // The id must belong to a TextView in this row; a missing id leaves textView null.
        TextView textView = getView(viewId);
        textView.setText(text);
    }

    public Context getContext() {
        return itemView.getContext();
    }

    public View getmConvertView() {
        return itemView;
    }
}
