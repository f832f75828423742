/*
 * Shows a vertical list of ranking sections, each with a title, a bottom label and a nested list
 * of channels. onBindViewHolder builds a fresh TCBooksAdapter for each section's channels and
 * hands it the item-click interface held at that moment. For that reason, setRvItemClickInterface
 * only reaches rows bound after it is called. The bottom-click listener is read when a tap
 * happens. A tap on the bottom label reports the section's stored position value, not the row
 * index.
 */
package com.lorlelor.zhangshangtingshu.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlelor.zhangshangtingshu.R;
import com.lorlelor.zhangshangtingshu.bean.IndexRankEntity;

import fm.qingting.qtsdk.entity.Channel;

import java.util.ArrayList;
import java.util.List;

public class IndexRankAdapter extends RecyclerView.Adapter<IndexRankAdapter.ThisViewHolder> {
    /**
     * Replaced by the constructor argument, which may be null; getItemCount then reports zero
     * rows.
     */
    private List<IndexRankEntity> entities = new ArrayList<>();
    IndeRankBottomClickListener bottomClickListener;
    RvItemClickInterface<Channel> rvItemClickInterface;

    private Activity mActivity;

    public IndexRankAdapter(List<IndexRankEntity> bookList, Activity mActivity) {
        this.entities = bookList;
        this.mActivity = mActivity;
    }

    public void setRvItemClickInterface(RvItemClickInterface<Channel> rvItemClickInterface) {
        this.rvItemClickInterface = rvItemClickInterface;
    }

    public void setBottomClickListener(IndeRankBottomClickListener bottomClickListener) {
        this.bottomClickListener = bottomClickListener;
    }

    @Override
    public ThisViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_index_ranklist, parent, false);
        return new ThisViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ThisViewHolder holder, int position) {
        IndexRankEntity topBean = entities.get(position);
        holder.item_title_tv.setText(topBean.getTitle());
        holder.item_bottom_tv.setText(topBean.getBottom());
        // Each bind replaces the nested RecyclerView's layout manager and adapter, so a recycled
        // holder does not keep the previous section's channels.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(holder.itemView.getContext());
        TCBooksAdapter topContentAdapter = new TCBooksAdapter(mActivity, topBean.getChannels(),
                R.layout.item_booklist_new, "0");
        // Captured at bind time: setting rvItemClickInterface later affects only rows bound
        // afterwards.
        topContentAdapter.setRvItemClickInterface(rvItemClickInterface);
        holder.item_content_rv.setLayoutManager(linearLayoutManager);
        holder.item_content_rv.setAdapter(topContentAdapter);
        // Copied into a local so the click sends the section's own position value, not the
        // holder's current adapter position.
        int flag = topBean.getPosition();
        holder.item_bottom_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time, so a listener set after binding still receives taps; with
                // none set, taps are ignored.
                if (bottomClickListener != null) {
                    bottomClickListener.bottomClick(flag);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return entities == null ? 0 : entities.size();
    }

    /**
     * Holds the title, bottom label and nested list views, looked up once per inflated row.
     */
    public class ThisViewHolder extends RecyclerView.ViewHolder {
        TextView item_title_tv, item_bottom_tv;
        RecyclerView item_content_rv;

        public ThisViewHolder(View itemView) {
            super(itemView);
            item_title_tv = itemView.findViewById(R.id.item_title_tv);
            item_content_rv = itemView.findViewById(R.id.item_content_rv);
            item_bottom_tv = itemView.findViewById(R.id.item_bottom_tv);
        }
    }
}
