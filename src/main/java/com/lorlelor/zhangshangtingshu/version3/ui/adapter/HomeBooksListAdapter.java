/*
 * Binds QTSDK Channel items into list cards that show a title, the first podcaster, a description
 * and a rounded cover. A tap is forwarded to two optional listeners. The fifth row can also host a
 * native ad, shown only once a stored waiting period has run out. The ad is built with an extra
 * tag on pages named "tag_classify". Each card's width is derived from the screen width on every
 * bind.
 */
package com.lorlelor.zhangshangtingshu.version3.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.lorlelor.zhangshangtingshu.R;
import com.lorlelor.zhangshangtingshu.adapter.RvItemClickInterface;
import com.lorlelor.zhangshangtingshu.adapter.TuijianInterface;
import com.lorlelor.zhangshangtingshu.ads.AdController;
import com.lorlelor.zhangshangtingshu.base.adapter.BaseRefreshAdapter;
import com.lorlelor.zhangshangtingshu.util.DeviceUtils;
import com.lorlelor.zhangshangtingshu.util.SharedPreferencesUtil;
import com.lorlelor.zhangshangtingshu.util.statusbar.SizeUtils;
import com.lorlelor.zhangshangtingshu.version3.util.GlideRoundTransform;
import com.lorlelor.zhangshangtingshu.widget.recycle.CommRecyclerViewHolder;

import fm.qingting.qtsdk.entity.Channel;

import java.util.List;

public class HomeBooksListAdapter extends BaseRefreshAdapter<Channel> {
    private TuijianInterface tuijianInterface;
    private RvItemClickInterface<Channel> rvItemClickInterface;
    /**
     * Replaced by the constructor argument; it decides which AdController options are used.
     */
    private String pageName = "0";
    /**
     * Holds only the most recently created ad controller.
     */
    AdController builder;
    private Activity mActivity;
    private boolean isFull = false;
    public HomeBooksListAdapter(Activity barActivity, List<Channel> booksBeanList, int layoutId, String pageName) {
        super(barActivity, booksBeanList, layoutId);
        this.mActivity = barActivity;
        this.pageName = pageName;
    }

    public void setTuijianInterface(TuijianInterface tuijianInterface) {
        this.tuijianInterface = tuijianInterface;
    }

    public void setRvItemClickInterface(RvItemClickInterface<Channel> rvItemClickInterface) {
        this.rvItemClickInterface = rvItemClickInterface;
    }

    @Override
    public void convert(CommRecyclerViewHolder holder, Channel item) {
        if (item == null) return;
        FrameLayout adLayout = holder.getView(R.id.index3_feeds_ad_container);
        // Hidden first because holders are reused, so an ad container does not stay visible on
        // other rows.
        adLayout.setVisibility(View.GONE);
        // Adapter position 4 is the fifth row.
        if (holder.getAdapterPosition() == 4) {
            long on_time = SharedPreferencesUtil.getInstance().getLong("ad_video_times",0);
            long on_last = SharedPreferencesUtil.getInstance().getLong("ad_video_last_origin");
            // Milliseconds left in the waiting period. For example, ad_video_times 60000 with the
            // last mark 20000 ms ago gives 40000, which is above 0, so the ad stays hidden.
            long cha = on_time - (System.currentTimeMillis() - on_last);
            if (cha > 0) {
                adLayout.setVisibility(View.GONE);
            } else {
                if (pageName.equals("tag_classify")) {
                    adLayout.setVisibility(View.VISIBLE);
                    builder = new AdController.Builder(mActivity).setNativeAdLayout(adLayout).setTag_ad("tag_classify").setPage("list_page").create();

                } else {
                    adLayout.setVisibility(View.VISIBLE);
                    builder = new AdController.Builder(mActivity).setNativeAdLayout(adLayout).setPage("list_page").create();
                }
            }
        }

        RelativeLayout ll_root = holder.getView(R.id.ll_root);
        ViewGroup.LayoutParams layoutParams = ll_root.getLayoutParams();

        // Card width is three quarters of the screen minus 23dp. On a 1080px screen at density 3,
        // (1080-69)/4 = 252 by integer division, giving 756px.
        layoutParams.width = (DeviceUtils.getScreenWidth(holder.itemView.getContext()) - SizeUtils.dip2px(holder.itemView.getContext(), 23)) / 4 * 3;
        ll_root.setLayoutParams(layoutParams);

        holder.setText(R.id.book_info_tv, item.getTitle());
        holder.setText(R.id.book_hot_tv, "");
        // Without podcasters the field is cleared so that a reused holder does not show stale
        // text.
        if (item.getPodcasters() == null || item.getPodcasters().size() == 0) {
            holder.setText(R.id.book_type_tv,"");
        } else {
            holder.setText(R.id.book_type_tv, "播讲：" + item.getPodcasters().get(0).getNickname());
        }
        holder.setText(R.id.book_description_tv, item.getDescription());

        ImageView ivImage = holder.getView(R.id.item_cover_iv);

        // CenterCrop fills the view first, then GlideRoundTransform rounds the corners with radius
        // 5.
        Glide.with(holder.itemView.getContext())
                .load(item.getThumbs().getMediumThumb())
                .transform(new CenterCrop(holder.itemView.getContext()),new GlideRoundTransform(holder.itemView.getContext(),5))
                .into(ivImage);


        //点击条目逻辑
        holder.getView(R.id.content_cl).setOnClickListener(view -> {
            // Both listeners may be set, and each one that is set is called on the same tap.
            if (rvItemClickInterface != null) {
                rvItemClickInterface.onItemClick(item);
            }
            if (tuijianInterface != null) {
                tuijianInterface.bookClick(item);
            }
        });
    }

}
