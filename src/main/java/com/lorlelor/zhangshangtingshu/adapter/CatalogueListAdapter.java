/*
 * Binds each chapter row's name and mark and forwards row taps to a ChannelProgramClickInterface
 * set by the caller; rows are built by BaseRefreshAdapter from the caller's list.
 */
package com.lorlelor.zhangshangtingshu.adapter;

import android.app.Activity;

import com.lorlelor.zhangshangtingshu.R;
import com.lorlelor.zhangshangtingshu.base.adapter.BaseRefreshAdapter;
import com.lorlelor.zhangshangtingshu.bean.TCBean5;
import com.lorlelor.zhangshangtingshu.widget.recycle.CommRecyclerViewHolder;

import java.util.List;

/**
 * Chapter list of a book: each row shows the chapter name and a mark when it is free (remark1) or
 * bought (remark2). The list is the caller's own, so reordering it in place and notifying shows.
 */
public class CatalogueListAdapter extends BaseRefreshAdapter<TCBean5> {

    private ChannelProgramClickInterface clickInterface;

    public CatalogueListAdapter(Activity context, List<TCBean5> urls, int layoutId) {
        super(context, urls, layoutId);
    }

    public void setClickInterface(ChannelProgramClickInterface clickInterface) {
        this.clickInterface = clickInterface;
    }

    @Override
    public void convert(CommRecyclerViewHolder holder, final TCBean5 item) {
        holder.setText(R.id.catalogue_name_tv, item.getZname());
        // The bought mark wins over the free one, e.g. a chapter both free and bought shows the
        // bought mark. A chapter that is neither gets an empty mark, which also clears text left
        // in a reused row.
        String mark = item.getRemark2() ? holder.getContext().getString(R.string.chapter_bought)
                : item.getRemark1() ? holder.getContext().getString(R.string.chapter_free) : "";
        holder.setText(R.id.catalogue_mark_tv, mark);
        // The row's own bean is handed on, so the caller can find it with indexOf.
        holder.getmConvertView().setOnClickListener(v -> {
            // With no listener set, taps are ignored.
            if (clickInterface != null) {
                clickInterface.onItemClick(item);
            }
        });
    }
}
