/*
 * Binds QingTing Channel entries into list rows that show the title, the first podcaster, the
 * description and a rounded cover, with an optional feed ad frame at selected positions.
 * BaseRefreshAdapter calls convert for each bound row. It first settles the ad frame, then
 * optionally sets the row width, then fills the text and image views and wires the click. A click
 * forwards the row's Channel to whichever of the two listener interfaces has been set. Ads stay
 * hidden while a rewarded-video ad-free window stored in SharedPreferences is still open.
 */
package com.lorlelor.zhangshangtingshu.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.example.module_ad.advertisement.AdType;
import com.example.module_ad.advertisement.FeedHelper;
import com.example.module_ad.utils.AdProbabilityUtil;
import com.lorlelor.zhangshangtingshu.R;
import com.lorlelor.zhangshangtingshu.ads.AdController;
import com.lorlelor.zhangshangtingshu.base.adapter.BaseRefreshAdapter;
import com.lorlelor.zhangshangtingshu.util.DeviceUtils;
import com.lorlelor.zhangshangtingshu.util.SharedPreferencesUtil;
import com.lorlelor.zhangshangtingshu.util.statusbar.SizeUtils;
import com.lorlelor.zhangshangtingshu.version3.util.GlideRoundTransform;
import com.lorlelor.zhangshangtingshu.widget.recycle.CommRecyclerViewHolder;

import fm.qingting.qtsdk.entity.Channel;

import java.util.List;

/**
 * 书籍上架 适配器
 */
public class TCBooksAdapter extends BaseRefreshAdapter<Channel> {

    private TuijianInterface tuijianInterface;
    private RvItemClickInterface<Channel> rvItemClickInterface;

    AdController builder;
    private Activity mActivity;

    private String pageName ="0";

    /**
     * When true, convert resizes each row's root to about three quarters of the screen width; the
     * four-argument constructor keeps this default.
     */
    private boolean isFull = true;

    public void setTuijianInterface(TuijianInterface tuijianInterface) {
        this.tuijianInterface = tuijianInterface;
    }

    public void setRvItemClickInterface(RvItemClickInterface<Channel> rvItemClickInterface) {
        this.rvItemClickInterface = rvItemClickInterface;
    }

    public TCBooksAdapter(Activity context, List<Channel> mList, int layoutId, String pageName) {
        super(context, mList, layoutId);
        mActivity = context;
        this.pageName = pageName;
    }

    public TCBooksAdapter(Activity context, List<Channel> mList, int layoutId, String pageName, boolean isFull) {
        super(context, mList, layoutId);
        mActivity = context;
        this.pageName = pageName;
        this.isFull = isFull;
    }

    @Override
    public void convert(CommRecyclerViewHolder holder, final Channel bean) {
        if (bean == null) {
            return;
        }
        FrameLayout mView = holder.getView(R.id.item_ad_fl);
        // Hidden before every check because holders are recycled; without this a reused row could
        // keep the ad frame of an earlier position.
        mView.setVisibility(View.GONE);
        // The ad slot is used only when the position equals the value
        // AdProbabilityUtil.showPositionAd returns for it.
        if (holder.getAdapterPosition() == AdProbabilityUtil.showPositionAd(holder.getAdapterPosition())) {
            // 激励视频免广告时长未过期时不显示信息流广告
            long a = SharedPreferencesUtil.getInstance().getLong("ad_video_times", 0L);
            // a is the stored ad-free duration and c is the milliseconds since it started. For
            // example, a = 600000 with a start 200000 ms ago gives 400000 > 0, so the ad stays
            // hidden.
            long c = System.currentTimeMillis() - SharedPreferencesUtil.getInstance().getLong("ad_video_last_origin");
            if (a - c > 0) {
                mView.setVisibility(View.GONE);
            } else {
                if (pageName!="0"){
                    mView.setVisibility(View.VISIBLE);
                    new FeedHelper(mActivity, mView).showAd(AdType.LIST_PAGE);
                }
            }
        }
        if (isFull) {
            RelativeLayout rl_root = holder.getView(R.id.ll_root);
            ViewGroup.LayoutParams layoutParams = rl_root.getLayoutParams();
            // Usable width is the screen width less 23dp. For example, 1080 px at density 3 gives
            // 1080 - 69 = 1011, a quarter of 252 after integer division, and a row width of 756.
            int w1 = DeviceUtils.getScreenWidth(holder.itemView.getContext()) - SizeUtils.dip2px(holder.itemView.getContext(), 23);
            int w2 = w1 / 4;
            layoutParams.width = w2 * 3;
            rl_root.setLayoutParams(layoutParams);
        }

        holder.setText(R.id.book_info_tv,  bean.getTitle());

        holder.setText(R.id.book_hot_tv, "");

        // With no podcasters the field is cleared rather than left with a recycled row's text;
        // otherwise only the first podcaster's nickname is shown after the prefix.
        if (bean.getPodcasters()==null || bean.getPodcasters().size()==0){
            holder.setText(R.id.book_type_tv, "");
        }else {
            holder.setText(R.id.book_type_tv,"播讲："+bean.getPodcasters().get(0).getNickname());
        }

        holder.setText(R.id.book_description_tv, bean.getDescription());

        //设置封面
        ImageView img = holder.getView(R.id.item_cover_iv);
        // CenterCrop runs before the radius-5 rounding, so the corners are cut from the already
        // cropped image.
        Glide.with(holder.itemView.getContext())
                .load(bean.getThumbs().getMediumThumb())
                .transform(new CenterCrop(holder.itemView.getContext()),
                        new GlideRoundTransform(holder.itemView.getContext(), 5)
                ).into(img);

        ViewGroup imgLayout = holder.getView(R.id.content_cl);
        // The listener captures this row's bean, and both callbacks fire in this order when both
        // are set.
        imgLayout.setOnClickListener(v -> {
            if (null != rvItemClickInterface) {
                rvItemClickInterface.onItemClick(bean);
            }

            if (tuijianInterface != null) {
                tuijianInterface.bookClick(bean);
            }
        });
    }
}
