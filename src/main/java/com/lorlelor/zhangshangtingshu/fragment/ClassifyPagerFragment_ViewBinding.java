/*
 * Looks up the four views a ClassifyPagerFragment uses by id under a root view and assigns them to
 * its fields; unbind sets those fields back to null. Each lookup throws if its id is missing or
 * the view has another type. unbind throws when called a second time, because target is already
 * null.
 */
package com.lorlelor.zhangshangtingshu.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lorlelor.zhangshangtingshu.R;

public class ClassifyPagerFragment_ViewBinding implements Unbinder {
  private ClassifyPagerFragment target;

  public ClassifyPagerFragment_ViewBinding(ClassifyPagerFragment target, View source) {
    this.target = target;

    target.mRvClassify = Utils.findRequiredViewAsType(source, R.id.classify_container, "field 'mRvClassify'", RecyclerView.class);
    target.no_data_ll = Utils.findRequiredViewAsType(source, R.id.no_data_ll, "field 'no_data_ll'", LinearLayout.class);
    target.load_again_tv = Utils.findRequiredViewAsType(source, R.id.load_again_tv, "field 'load_again_tv'", TextView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.SmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ClassifyPagerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, and this is what makes a repeat unbind fail.
    this.target = null;

    target.mRvClassify = null;
    target.no_data_ll = null;
    target.load_again_tv = null;
    target.mSmartRefreshLayout = null;
  }
}
