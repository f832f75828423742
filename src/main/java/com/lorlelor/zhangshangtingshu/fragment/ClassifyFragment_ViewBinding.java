/*
 * Binds ClassifyFragment's nine view fields to views in the inflated layout and releases them
 * again. The constructor looks up each id in source and casts the result to the field's type.
 * unbind clears every field, and the binding can be cleared only once.
 */
package com.lorlelor.zhangshangtingshu.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlelor.zhangshangtingshu.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ClassifyFragment_ViewBinding implements Unbinder {
  private ClassifyFragment target;

  public ClassifyFragment_ViewBinding(ClassifyFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is absent from the
    // layout or the view has a different type, so a renamed layout id fails at binding time.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.classify_viewPager, "field 'mViewPager'", ViewPager.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.classify_toolbar, "field 'mIndicator'", MagicIndicator.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.class_container, "field 'mContainer'", RelativeLayout.class);
    target.no_data_ll = Utils.findRequiredViewAsType(source, R.id.no_data_ll, "field 'no_data_ll'", LinearLayout.class);
    target.load_again_tv = Utils.findRequiredViewAsType(source, R.id.load_again_tv, "field 'load_again_tv'", TextView.class);
    target.et_main_search = Utils.findRequiredViewAsType(source, R.id.et_main_search, "field 'et_main_search'", EditText.class);
    target.iv_setting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'iv_setting'", ImageView.class);
    target.iv_history = Utils.findRequiredViewAsType(source, R.id.iv_history, "field 'iv_history'", ImageView.class);
    target.main_classify = Utils.findRequiredViewAsType(source, R.id.main_classify, "field 'main_classify'", ImageView.class);
  }

  @Override
  public void unbind() {
    ClassifyFragment target = this.target;
    // target is set to null just below, so a second unbind call always lands on this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment drop its view references once the view is destroyed.
    target.mViewPager = null;
    target.mIndicator = null;
    target.mContainer = null;
    target.no_data_ll = null;
    target.load_again_tv = null;
    target.et_main_search = null;
    target.iv_setting = null;
    target.iv_history = null;
    target.main_classify = null;
  }
}
