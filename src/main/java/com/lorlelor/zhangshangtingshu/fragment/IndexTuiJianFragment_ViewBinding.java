/*
 * Links the fragment's layout views to its fields and its click handler, and undoes those links on
 * unbind. The constructor looks up each id in source and fails, naming the quoted field, if a view
 * is missing or has the wrong type. The five clickable views get a debouncing listener that
 * forwards to onViewClick. They are also kept in private fields so that unbind can detach their
 * listeners after clearing the target's fields.
 */
package com.lorlelor.zhangshangtingshu.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lorlelor.zhangshangtingshu.R;

public class IndexTuiJianFragment_ViewBinding implements Unbinder {
  private IndexTuiJianFragment target;

  /**
   * These View references exist only so that unbind can remove the listeners.
   */
  private View loadAgainView;

  private View tvTsView;

  private View tvPsView;

  private View tvHotsView;

  private View tvLatestsView;

  public IndexTuiJianFragment_ViewBinding(IndexTuiJianFragment target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rv_subject = Utils.findRequiredViewAsType(source, R.id.rv_subject, "field 'rv_subject'", RecyclerView.class);
    target.no_data_ll = Utils.findRequiredViewAsType(source, R.id.no_data_ll, "field 'no_data_ll'", LinearLayout.class);
    // The view is looked up as a plain View and cast separately because the uncast reference is
    // also needed to attach the listener.
    view = Utils.findRequiredView(source, R.id.load_again_tv, "field 'load_again_tv' and method 'onViewClick'");
    target.load_again_tv = Utils.castView(view, R.id.load_again_tv, "field 'load_again_tv'", TextView.class);
    loadAgainView = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so a double tap opens one screen rather
    // than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ts, "field 'tv_ts' and method 'onViewClick'");
    target.tv_ts = Utils.castView(view, R.id.tv_ts, "field 'tv_ts'", RelativeLayout.class);
    tvTsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ps, "field 'tv_ps' and method 'onViewClick'");
    target.tv_ps = Utils.castView(view, R.id.tv_ps, "field 'tv_ps'", RelativeLayout.class);
    tvPsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hots, "field 'tv_hots' and method 'onViewClick'");
    target.tv_hots = Utils.castView(view, R.id.tv_hots, "field 'tv_hots'", RelativeLayout.class);
    tvHotsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_latests, "field 'tv_latests' and method 'onViewClick'");
    target.tv_latests = Utils.castView(view, R.id.tv_latests, "field 'tv_latests'", RelativeLayout.class);
    tvLatestsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The banner container is bound without a listener because it only hosts the ad.
    target.ll_ad_banner = Utils.findRequiredViewAsType(source, R.id.ll_ad_banner, "field 'll_ad_banner'", FrameLayout.class);
  }

  /**
   * target is cleared first, so a second unbind throws. Nulling the fields lets the fragment
   * release its views after its view is destroyed.
   */
  @Override
  public void unbind() {
    IndexTuiJianFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rv_subject = null;
    target.no_data_ll = null;
    target.load_again_tv = null;
    target.tv_ts = null;
    target.tv_ps = null;
    target.tv_hots = null;
    target.tv_latests = null;
    target.ll_ad_banner = null;

    loadAgainView.setOnClickListener(null);
    loadAgainView = null;
    tvTsView.setOnClickListener(null);
    tvTsView = null;
    tvPsView.setOnClickListener(null);
    tvPsView = null;
    tvHotsView.setOnClickListener(null);
    tvHotsView = null;
    tvLatestsView.setOnClickListener(null);
    tvLatestsView = null;
  }
}
