/*
 * Shows Category names as a single-choice list that highlights the tapped row and reports the tap
 * through TypeItemClickInterface. The click handler and convert share clickposition: a tap stores
 * the row's position, calls the callback, then notifyDataSetChanged rebinds every row so convert
 * repaints the chosen one pink and the others white.
 */
package com.lorlelor.zhangshangtingshu.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.lorlelor.zhangshangtingshu.R;
import com.lorlelor.zhangshangtingshu.base.adapter.BaseRefreshAdapter;
import com.lorlelor.zhangshangtingshu.widget.recycle.CommRecyclerViewHolder;

import fm.qingting.qtsdk.entity.Category;

import java.util.List;

public class TypesAdapter extends BaseRefreshAdapter<Category> {
    TypeItemClickInterface<Category> mTypeItemClickInterface;
    /**
     * Starts at 0, so the first row is highlighted before any tap.
     */
    private int clickposition = 0;
    private Activity mActivity;

    public TypesAdapter(Activity activity, List<Category> datas, int layout) {
        super(activity, datas, layout);
        mActivity = activity;
    }

    public void setTypeItemClickInterface(TypeItemClickInterface<Category> typeItemClickInterface){
        mTypeItemClickInterface = typeItemClickInterface;
    }

    @Override
    public void convert(final CommRecyclerViewHolder holder, final Category category) {
        // A null category returns early, leaving a recycled view with its previous text, listener
        // and color.
        if(category==null)return;
        holder.setText(R.id.fm_name,category.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read at click time; if the item is no longer in the adapter this is -1 and no
                // row matches after the rebind.
                clickposition = holder.getAdapterPosition();
                if(mTypeItemClickInterface!=null)
                    mTypeItemClickInterface.onTypeItemClick(category);
                notifyDataSetChanged();
            }
        });
        // Compares against the holder's current adapter position, so every row's color is set on
        // each bind and recycled views never keep a stale highlight.
        if(holder.getAdapterPosition() !=clickposition)
            holder.itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        else
            holder.itemView.setBackgroundColor(Color.parseColor("#FFC0CB"));
    }

}
