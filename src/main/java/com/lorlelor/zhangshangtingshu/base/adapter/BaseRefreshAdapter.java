/*
 * Gives subclasses a RecyclerView adapter that inflates one row layout per holder and passes each
 * bound position's item to convert. The item count is read live from the list it was given.
 */
package com.lorlelor.zhangshangtingshu.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlelor.zhangshangtingshu.widget.recycle.CommRecyclerViewHolder;

import java.util.List;

/**
 * A list adapter with one row layout: each row is the layout inflated and filled by convert. It
 * shows the caller's own list, so the caller refills that list and notifies.
 */
public abstract class BaseRefreshAdapter<T> extends RecyclerView.Adapter<CommRecyclerViewHolder> {
    /**
     * Used to inflate rows, so they take this context's theme.
     */
    protected Context mContext;
    private final List<T> mDatas;
    private final int mLayoutId;

    public BaseRefreshAdapter(Context context, List<T> datas, int layoutId) {
        mContext = context;
        mDatas = datas;
        mLayoutId = layoutId;
    }

    @Override
    public CommRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Not attached here; the RecyclerView adds the row itself.
        View view = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
        return new CommRecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CommRecyclerViewHolder holder, int position) {
        // convert runs on every bind, including for recycled rows, so it must set every view it
        // uses.
        convert(holder, mDatas.get(position));
    }

    @Override
    public int getItemCount() {
        // Read live from the caller's list, so the count changes as soon as that list does.
        return mDatas.size();
    }

    public abstract void convert(CommRecyclerViewHolder holder, T item);
}
