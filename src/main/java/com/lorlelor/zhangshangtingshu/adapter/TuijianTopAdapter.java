/*
 * Binds each IndexTopEntity as a tile with a text label and an icon and forwards tile taps to the
 * TuijianInterface given by setTuijianInterface. convert fills one item view from one entity, and
 * the interface is read when a tile is tapped, so it may be set after binding.
 */
package com.lorlelor.zhangshangtingshu.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorlelor.zhangshangtingshu.R;
import com.lorlelor.zhangshangtingshu.base.adapter.BaseRefreshAdapter;
import com.lorlelor.zhangshangtingshu.bean.IndexTopEntity;
import com.lorlelor.zhangshangtingshu.widget.recycle.CommRecyclerViewHolder;

import java.util.List;

public class TuijianTopAdapter extends BaseRefreshAdapter<IndexTopEntity> {
    private List<IndexTopEntity> tops;
    private TuijianInterface tuijianInterface;
    public TuijianTopAdapter(Context context, List<IndexTopEntity> datas, int layout) {
        super(context, datas, layout);
    }

    public void setTuijianInterface(TuijianInterface tuijianInterface){
        this.tuijianInterface = tuijianInterface;
    }

    @Override
    public void convert(CommRecyclerViewHolder holder, final  IndexTopEntity indexTopEntity) {
        TextView label = holder.getView(R.id.title_tv);
        ImageView icon_iv = holder.getView(R.id.icon_iv);
        label.setText(indexTopEntity.getShowText());
        // icon_res is a string parsed into an Integer, which Glide loads as a drawable resource
        // id; a non-numeric or null value throws NumberFormatException during binding.
        Glide.with(holder.getContext()).load(Integer.valueOf(indexTopEntity.getIcon_res())).into(icon_iv);
        // The click listener is replaced on every bind, so a recycled view always reports the
        // entity it currently shows.
        holder.getmConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (tuijianInterface!=null)
                    tuijianInterface.topClick(indexTopEntity);
            }
        });
    }
}
