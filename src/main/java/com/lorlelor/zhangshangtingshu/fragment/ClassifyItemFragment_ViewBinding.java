/*
 * Binds a ClassifyItemFragment's view fields to views found by id under a root view, routes taps
 * on the reload text to the fragment's onViewClick, and undoes all of it in unbind. The
 * constructor must run before unbind. unbind may run only once, because a second call finds target
 * already null and throws.
 */
package com.lorlelor.zhangshangtingshu.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lorlelor.zhangshangtingshu.R;

public class ClassifyItemFragment_ViewBinding implements Unbinder {
  private ClassifyItemFragment target;

  /**
   * Keeps the reload view so unbind can detach its click listener after the fragment's field has
   * been cleared.
   */
  private View view7f0803b5;

  public ClassifyItemFragment_ViewBinding(final ClassifyItemFragment target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rv_subject = Utils.findRequiredViewAsType(source, R.id.rv_subject, "field 'rv_subject'", RecyclerView.class);
    target.no_data_ll = Utils.findRequiredViewAsType(source, R.id.no_data_ll, "field 'no_data_ll'", LinearLayout.class);
    // Each lookup throws when the id is missing from source, and the quoted text names the field
    // in that error.
    view = Utils.findRequiredView(source, R.id.tv_reload, "field 'tv_reload' and method 'onViewClick'");
    target.tv_reload = Utils.castView(view, R.id.tv_reload, "field 'tv_reload'", TextView.class);
    view7f0803b5 = view;
    // DebouncingOnClickListener drops repeat clicks that come in quick succession, so a double tap
    // reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ClassifyItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rv_subject = null;
    target.no_data_ll = null;
    target.tv_reload = null;

    view7f0803b5.setOnClickListener(null);
    view7f0803b5 = null;
  }
}
