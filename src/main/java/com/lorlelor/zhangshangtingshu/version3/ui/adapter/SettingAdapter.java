/*
 * Binds a list of SettingBean entries into item_setting rows and forwards taps to one listener as
 * adapter positions. The adapter keeps the caller's list by reference, so a change to that list
 * shows only after the adapter is notified. The listener may be set before or after binding,
 * because each tap reads the field only when it happens.
 */
package com.lorlelor.zhangshangtingshu.version3.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlelor.zhangshangtingshu.R;
import com.lorlelor.zhangshangtingshu.version3.bean.SettingBean;

import java.util.List;

/**
 * Settings entries, each an icon above its title. A tap reports the entry's position.
 */
public class SettingAdapter extends RecyclerView.Adapter<SettingAdapter.ViewHolder> {
    private final List<SettingBean> mList;
    private OnItemClickListener mOnItemClickListener;

    public SettingAdapter(List<SettingBean> list) {
        mList = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView adds the row itself, while the parent still
        // supplies the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_setting, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SettingBean bean = mList.get(position);
        holder.icon.setImageResource(bean.getIcon());
        holder.title.setText(bean.getTitle());
        // A new click listener is set on every bind, replacing the one from the row's previous
        // entry.
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                // The position is read at tap time instead of captured from position, so a row
                // that moved after binding reports where it is now; it can be NO_POSITION (-1)
                // while the row is being removed.
                mOnItemClickListener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView title;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.setting_icon_iv);
            title = itemView.findViewById(R.id.setting_title_tv);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
