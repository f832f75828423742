/*
 * Inflates one cell per channel, binds its title and medium thumbnail through Glide, and forwards
 * taps to an optional TuijianInterface. The channel list is the caller's own, so the caller
 * changes it and notifies the adapter. The listener may be set at any time, because each tap reads
 * the field when it happens.
 */
package com.lorlelor.zhangshangtingshu.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lorlelor.zhangshangtingshu.R;

import fm.qingting.qtsdk.entity.Channel;

import java.util.List;

/**
 * Grid of books: one cell per channel with its cover and title. A tap reports the channel to the
 * TuijianInterface.
 */
public class IndexBookAdapter extends RecyclerView.Adapter<IndexBookAdapter.ViewHolder> {
    /**
     * Kept by reference, not copied; getItemCount and binding always read its current contents.
     */
    private final List<Channel> channels;
    private TuijianInterface tuijianInterface;

    public IndexBookAdapter(List<Channel> channels) {
        this.channels = channels;
    }

    public void setTuijianInterface(TuijianInterface tuijianInterface) {
        this.tuijianInterface = tuijianInterface;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Not attached here; the RecyclerView adds the returned view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_index_book, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Captured as final, so the click listener reports the channel bound at this position.
        final Channel channel = channels.get(position);
        holder.title.setText(channel.getTitle());
        // Glide cancels an earlier load into the same ImageView, so a recycled cell does not end
        // up with a stale cover.
        Glide.with(holder.itemView.getContext()).load(channel.getThumbs().getMediumThumb()).into(holder.cover);
        // The listener is set again on every bind, so a recycled cell reports its current channel;
        // with no interface set, taps are ignored.
        holder.itemView.setOnClickListener(v -> {
            if (tuijianInterface != null) {
                tuijianInterface.bookClick(channel);
            }
        });
    }

    @Override
    public int getItemCount() {
        return channels.size();
    }

    /**
     * Looks the two views up once per holder, so binding does not search the layout again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView cover;
        TextView title;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.index_book_cover_iv);
            title = itemView.findViewById(R.id.index_book_title_tv);
        }
    }
}
