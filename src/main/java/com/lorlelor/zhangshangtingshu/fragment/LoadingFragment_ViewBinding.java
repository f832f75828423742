/*
 * Binds the loading screen's skip text, splash container and logo image into LoadingFragment's
 * fields, and construction fails if any of those ids is missing or has the wrong type. No click
 * listeners are attached here, so unbind only clears the three fields.
 */
package com.lorlelor.zhangshangtingshu.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlelor.zhangshangtingshu.R;

public class LoadingFragment_ViewBinding implements Unbinder {
  private LoadingFragment target;

  public LoadingFragment_ViewBinding(LoadingFragment target, View source) {
    this.target = target;

    target.skip_view = Utils.findRequiredViewAsType(source, R.id.skip_view, "field 'skip_view'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.splash_container, "field 'container'", FrameLayout.class);
    target.rootIv = Utils.findRequiredViewAsType(source, R.id.app_logo, "field 'rootIv'", ImageView.class);
  }

  /**
   * target is cleared on the first call, so a second unbind throws IllegalStateException.
   */
  @Override
  public void unbind() {
    LoadingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.skip_view = null;
    target.container = null;
    target.rootIv = null;
  }
}
