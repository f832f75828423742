/*
 * Looks up the top_icon and top_title views in a row and assigns them to NewTopAdapter.MyHolder's
 * fields through ButterKnife, failing if either view is missing or of another type. unbind clears
 * both fields and the target. A second call to unbind throws IllegalStateException.
 */
package com.lorlelor.zhangshangtingshu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlelor.zhangshangtingshu.R;

public class NewTopAdapter$MyHolder_ViewBinding implements Unbinder {
  private NewTopAdapter.MyHolder target;

  public NewTopAdapter$MyHolder_ViewBinding(NewTopAdapter.MyHolder target, View source) {
    this.target = target;

    target.mIcon = Utils.findRequiredViewAsType(source, R.id.top_icon, "field 'mIcon'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'mTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    NewTopAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIcon = null;
    target.mTitle = null;
  }
}
