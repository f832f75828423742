/*
 * Binds Channel entries for the category list into rows with a title, the first podcaster, a
 * description and a rounded cover, plus a feed ad frame at selected positions. convert runs for
 * each bound row. It settles the ad frame, fills the text and image views, then sets a click
 * listener. The listener forwards the row's Channel to the item-click interface and then to the
 * classify interface, skipping any that is unset. There is no row-width adjustment here, and
 * pageName does not gate the ad.
 */
package com.lorlelor.zhangshangtingshu.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.example.module_ad.advertisement.AdType;
import com.example.module_ad.advertisement.FeedHelper;
import com.example.module_ad.utils.AdProbabilityUtil;
import com.lorlelor.zhangshangtingshu.R;
import com.lorlelor.zhangshangtingshu.ads.AdController;
import com.lorlelor.zhangshangtingshu.base.adapter.BaseRefreshAdapter;
import com.lorlelor.zhangshangtingshu.util.SharedPreferencesUtil;
import com.lorlelor.zhangshangtingshu.version3.util.GlideRoundTransform;
import com.lorlelor.zhangshangtingshu.widget.recycle.CommRecyclerViewHolder;

import fm.qingting.qtsdk.entity.Channel;

import java.util.List;

/**
 * 书籍分类 适配器
 */
public class TCBooksClassifyAdapter extends BaseRefreshAdapter<Channel> {

    private ClassifyInterface classifyInterface;
    private RvItemClickInterface<Channel> rvItemClickInterface;

    private AdController builder;

    private Activity mActivity;

    private String pageName ="0";

    public void setClassifyInterface(ClassifyInterface classifyInterface) {
        this.classifyInterface = classifyInterface;
    }

    public void setRvItemClickInterface(RvItemClickInterface<Channel> rvItemClickInterface) {
        this.rvItemClickInterface = rvItemClickInterface;
    }

    public TCBooksClassifyAdapter(Activity context, List<Channel> mList, int layoutId, String pageName) {
        super(context, mList, layoutId);
        this.pageName = pageName;
        mActivity = context;
    }

    @Override
    public void convert(CommRecyclerViewHolder holder, final Channel bean) {
        if (bean == null) {
            return;
        }

        FrameLayout mView = holder.getView(R.id.item_ad_fl);
        // Reset on each bind, since a recycled holder may carry a visible frame from another
        // position.
        mView.setVisibility(View.GONE);
        if (holder.getAdapterPosition() == AdProbabilityUtil.showPositionAd(holder.getAdapterPosition())) {
            // 激励视频免广告时长未过期时不显示信息流广告
            long a = SharedPreferencesUtil.getInstance().getLong("ad_video_times", 0L);
            // Ad-free window test: the stored duration a minus the milliseconds elapsed since the
            // stored start. For example, a duration of 300000 with 100000 elapsed leaves 200000,
            // so no ad is shown; once more than 300000 has elapsed, the frame is shown and filled.
            long c = System.currentTimeMillis() - SharedPreferencesUtil.getInstance().getLong("ad_video_last_origin");
            if (a - c > 0) {
                mView.setVisibility(View.GONE);
            } else {
                mView.setVisibility(View.VISIBLE);
                // A new FeedHelper is created on each bind of an ad position and loads a list-page
                // ad into the frame.
                new FeedHelper(mActivity, mView).showAd(AdType.LIST_PAGE);

            }
        }

        holder.setText(R.id.book_info_tv,  bean.getTitle());

        holder.setText(R.id.book_hot_tv, "");

        // Empty text clears the field for recycled rows; only the first podcaster is named.
        if (bean.getPodcasters()==null || bean.getPodcasters().size()==0){
            holder.setText(R.id.book_type_tv, "");
        }else {
            holder.setText(R.id.book_type_tv,"播讲："+bean.getPodcasters().get(0).getNickname());
        }

        holder.setText(R.id.book_description_tv, bean.getDescription());

        //设置封面
        ImageView img = holder.getView(R.id.item_cover_iv);
        // The cover is cropped to fill first, then its corners are rounded with radius 5.
        Glide.with(holder.itemView.getContext())
                .load(bean.getThumbs().getMediumThumb())
                .transform(new CenterCrop(holder.getContext()),
                        new GlideRoundTransform(holder.getContext(), 5)
                ).into(img);



        ViewGroup imgLayout = holder.getView(R.id.content_cl);
        // Both callbacks receive the same bean captured for this row.
        imgLayout.setOnClickListener(v -> {
            if (null != rvItemClickInterface){
                rvItemClickInterface.onItemClick(bean);
            }

            if (classifyInterface != null) {
                classifyInterface.bookClick(bean);
            }
        });
    }
}
