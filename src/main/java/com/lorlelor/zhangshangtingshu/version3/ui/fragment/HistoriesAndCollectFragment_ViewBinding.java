/*
 * Butter Knife binding that assigns the fragment's indicator, back button and pager from the
 * layout and clears them on unbind.
 */
package com.lorlelor.zhangshangtingshu.version3.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlelor.zhangshangtingshu.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HistoriesAndCollectFragment_ViewBinding implements Unbinder {
  private HistoriesAndCollectFragment target;

  @UiThread
  public HistoriesAndCollectFragment_ViewBinding(HistoriesAndCollectFragment target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the view is absent or of another type.
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.mi_container, "field 'mIndicator'", MagicIndicator.class);
    target.title_left_text = Utils.findRequiredViewAsType(source, R.id.title_left_text, "field 'title_left_text'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.his_vp_container, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    HistoriesAndCollectFragment target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIndicator = null;
    target.title_left_text = null;
    target.mViewPager = null;
  }
}
