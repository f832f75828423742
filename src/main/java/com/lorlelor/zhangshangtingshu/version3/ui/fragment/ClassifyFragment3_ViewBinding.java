/*
 * Butter Knife binding that fills ClassifyFragment3's seven view fields from the inflated layout
 * and clears them again on unbind.
 */
package com.lorlelor.zhangshangtingshu.version3.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlelor.zhangshangtingshu.R;

public class ClassifyFragment3_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind nulls it so that a second unbind can be detected.
   */
  private ClassifyFragment3 target;

  @UiThread
  public ClassifyFragment3_ViewBinding(ClassifyFragment3 target, View source) {
    this.target = target;

    // Each lookup is by layout id and checked against the field's type; the quoted string names
    // the field in the error raised when the view is missing or of another type.
    target.title_content_text = Utils.findRequiredViewAsType(source, R.id.title_content_text, "field 'title_content_text'", TextView.class);
    target.title_left_text = Utils.findRequiredViewAsType(source, R.id.title_left_text, "field 'title_left_text'", TextView.class);
    target.title_right_text = Utils.findRequiredViewAsType(source, R.id.title_right_text, "field 'title_right_text'", TextView.class);
    target.tab_container = Utils.findRequiredViewAsType(source, R.id.tab_container, "field 'tab_container'", RecyclerView.class);
    target.tv_reSetList = Utils.findRequiredViewAsType(source, R.id.tv_reSetList, "field 'tv_reSetList'", TextView.class);
    target.fl_ad_native = Utils.findRequiredViewAsType(source, R.id.fl_ad_native, "field 'fl_ad_native'", FrameLayout.class);
    target.fl_ad_banner = Utils.findRequiredViewAsType(source, R.id.fl_ad_banner, "field 'fl_ad_banner'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ClassifyFragment3 target = this.target;
    // Calling unbind twice throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views of the destroyed layout.
    target.title_content_text = null;
    target.title_left_text = null;
    target.title_right_text = null;
    target.tab_container = null;
    target.tv_reSetList = null;
    target.fl_ad_native = null;
    target.fl_ad_banner = null;
  }
}
