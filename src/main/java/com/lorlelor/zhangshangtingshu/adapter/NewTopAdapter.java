/*
 * Shows channels as rows, each with a medium thumbnail loaded through Glide and a title. Each
 * holder's views are bound by ButterKnife when the holder is created. setData replaces the whole
 * list and refreshes every row.
 */
package com.lorlelor.zhangshangtingshu.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lorlelor.zhangshangtingshu.R;

import fm.qingting.qtsdk.entity.Channel;

import java.util.ArrayList;
import java.util.List;

public class NewTopAdapter extends RecyclerView.Adapter<NewTopAdapter.MyHolder>{

    /**
     * setData clears this list and refills it; the caller's list object itself is not kept.
     */
    List<Channel> mList = new ArrayList<>();
    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_top_container,parent,false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        holder.setItemData(mList.get(position));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.top_icon)
        ImageView mIcon;
        @BindView(R.id.top_title)
        TextView mTitle;
        public MyHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        public void setItemData(Channel channel){
            // getThumbs() must return non-null; Glide takes its context from the ImageView, tying
            // the load to that view.
            Glide.with(mIcon.getContext())
                    .load(channel.getThumbs().getMediumThumb()).into(mIcon);
            mTitle.setText(channel.getTitle());
        }
    }

    public void setData(List<Channel> list){
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }
}
