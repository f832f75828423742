/*
 * Binds SimpleChannel search results into rows with a title and a cover, and forwards row taps to
 * the click interface when one is set. convert hides the ad frame on every bind and checks the
 * same ad-free window as the book list adapters at adapter position 4. It then loads the cover
 * through Glide and installs the click listener.
 */
package com.lorlelor.zhangshangtingshu.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lorlelor.zhangshangtingshu.R;
import com.lorlelor.zhangshangtingshu.ads.AdController;
import com.lorlelor.zhangshangtingshu.base.adapter.BaseRefreshAdapter;
import com.lorlelor.zhangshangtingshu.util.SharedPreferencesUtil;
import com.lorlelor.zhangshangtingshu.widget.recycle.CommRecyclerViewHolder;

import fm.qingting.qtsdk.entity.SimpleChannel;

import java.util.List;

/**
 * 书籍搜索结果 适配器
 */
public class TCBooksSearchAdapter extends BaseRefreshAdapter<SimpleChannel> {

    private AdController builder;

    private SimpleChannelClickInterface clickInterface;

    private Activity mActivity;

    public void setClickInterface(SimpleChannelClickInterface clickInterface) {
        this.clickInterface = clickInterface;
    }

    public TCBooksSearchAdapter(Activity context, List<SimpleChannel> mList, int layoutId) {
        super(context, mList, layoutId);
        mActivity = context;
    }

    @Override
    public void convert(CommRecyclerViewHolder holder, final SimpleChannel bean) {
        if (bean == null) {
            return;
        }

        FrameLayout mView = holder.getView(R.id.item_ad_fl);
        // Starts hidden on each bind so a recycled row does not keep an ad frame.
        mView.setVisibility(View.GONE);
        if (holder.getAdapterPosition() == 4) {
            // A positive a - c means the stored ad-free duration has not yet elapsed since its
            // stored start time.
            long a = SharedPreferencesUtil.getInstance().getLong("ad_video_times", 0L);
            long c = System.currentTimeMillis() - SharedPreferencesUtil.getInstance().getLong("ad_video_last_origin");
            if (a - c > 0) {
                mView.setVisibility(View.GONE);
            }
        }

        holder.setText(R.id.search_book_title_tv,  bean.getTitle());

        ImageView imgBook = holder.getView(R.id.search_book_cover_iv);

        LinearLayout contentLayout = holder.getView(R.id.content_ll);
        // DiskCacheStrategy.ALL keeps both the source image and the resized result on disk, so
        // scrolling back can reuse them.
        Glide.with(mContext).load(bean.getThumb())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imgBook);



        // The listener captures this row's bean; taps do nothing until setClickInterface has been
        // called.
        contentLayout.setOnClickListener(v -> {
            if (null != clickInterface){
                clickInterface.onItemClick(bean);
            }
        });
    }
}
