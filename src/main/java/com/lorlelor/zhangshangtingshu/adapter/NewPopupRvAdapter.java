/*
 * Lists IBaseSleepAndSpeed items by their base title. The entry at mPosition is painted in the
 * theme color and every other entry black. setPosition moves the highlight and rebinds all rows.
 * Taps report the item and its index to an optional listener, and do not change the highlight
 * themselves.
 */
package com.lorlelor.zhangshangtingshu.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlelor.zhangshangtingshu.R;
import com.lorlelor.zhangshangtingshu.version3.bean.IBaseSleepAndSpeed;

import java.util.ArrayList;
import java.util.List;

public class NewPopupRvAdapter extends RecyclerView.Adapter<NewPopupRvAdapter.InnerHolder>{

    private List<IBaseSleepAndSpeed>mItemList = new ArrayList<>();
    /**
     * Index of the highlighted row; it starts at 0, so the first entry is highlighted until
     * setPosition is called.
     */
    private int mPosition;
    private IPopupRvAdapterListener mIAdapterClickListener = null;

    @NonNull
    @Override
    public InnerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_popup_contens,parent,false);
        return new InnerHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull InnerHolder holder, int position) {
        holder.setItemData(mItemList.get(position),position);
    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }
    public void setData(List<IBaseSleepAndSpeed>list){
        mItemList.clear();
        mItemList.addAll(list);
        notifyDataSetChanged();
    }

    public void setPosition(int position){
        mPosition = position;
        // A full refresh redraws both the old and the new highlighted rows.
        notifyDataSetChanged();
    }

    public class InnerHolder extends RecyclerView.ViewHolder{
        private TextView mTitle;
        public InnerHolder(@NonNull View itemView) {
            super(itemView);
            mTitle = itemView.findViewById(R.id.popup_title);
        }

        public void setItemData(IBaseSleepAndSpeed item,int position){
            // The color is set on every bind in both cases, so a recycled view never keeps the
            // previous highlight.
            mTitle.setTextColor(mTitle.getContext().getResources()
                    .getColor(position == mPosition ? R.color.theme_color:R.color.black));
            mTitle.setText(item.getBaseTitle());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(null != mIAdapterClickListener){
                        // position is the index captured at bind time; setData and setPosition
                        // rebind every row, so it matches the list after either call.
                        mIAdapterClickListener.onItemClick(item,position);
                    }
                }
            });
        }
    }

    public void setIPopupRvAdapterListener(IPopupRvAdapterListener listener){
        mIAdapterClickListener = listener;
    }
}
