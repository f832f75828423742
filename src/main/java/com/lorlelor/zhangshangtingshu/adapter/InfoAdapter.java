/*
 * Binds the name and value of each AppInfoBean into a row whose layout id comes from the caller,
 * through BaseRefreshAdapter's convert hook. A tap anywhere on the row passes the bound bean to an
 * optional AppItemClick listener, which is read at click time.
 */
package com.lorlelor.zhangshangtingshu.adapter;

import android.content.Context;
import android.view.View;

import com.lorlelor.zhangshangtingshu.R;
import com.lorlelor.zhangshangtingshu.base.adapter.BaseRefreshAdapter;
import com.lorlelor.zhangshangtingshu.widget.recycle.CommRecyclerViewHolder;
import com.yuntk.comic.bean.AppInfoBean;

import java.util.List;

public class InfoAdapter extends BaseRefreshAdapter<AppInfoBean> {
    private AppItemClick itemClick;

    public AppItemClick getItemClick() {
        return itemClick;
    }

    public void setItemClick(AppItemClick itemClick) {
        this.itemClick = itemClick;
    }

    public InfoAdapter(Context context, List<AppInfoBean> list, int layouId) {
        super(context, list, layouId);
    }

    @Override
    public void convert(CommRecyclerViewHolder holder, final AppInfoBean appInfoBean) {
        holder.setText(R.id.info_key, appInfoBean.getName());
        holder.setText(R.id.info_value, appInfoBean.getValue());
        // Each convert replaces the row's previous listener, so a recycled row reports the bean it
        // now shows.
        holder.getmConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != itemClick) {
                    itemClick.itemclick(appInfoBean);
                }
            }
        });

    }

    public interface AppItemClick {
        void itemclick(AppInfoBean bean);
    }
}
