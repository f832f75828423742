/*
 * Connects a ClassifyAdapter.MyHolder to its views. The constructor looks up the delete icon and
 * the text view by id and stores them in the holder's fields. unbind clears those fields and the
 * target so that the holder no longer keeps them.
 */
package com.lorlelor.zhangshangtingshu.version3.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlelor.zhangshangtingshu.R;

public class ClassifyAdapter$MyHolder_ViewBinding implements Unbinder {
  private ClassifyAdapter.MyHolder target;

  /**
   * findRequiredViewAsType throws if an id is missing from the layout or has the wrong view type.
   */
  public ClassifyAdapter$MyHolder_ViewBinding(ClassifyAdapter.MyHolder target, View source) {
    this.target = target;

    target.iv_classify_delete = Utils.findRequiredViewAsType(source, R.id.iv_classify_delete, "field 'iv_classify_delete'", ImageView.class);
    target.tv_classify_text = Utils.findRequiredViewAsType(source, R.id.tv_classify_text, "field 'tv_classify_text'", TextView.class);
  }

  @Override
  public void unbind() {
    ClassifyAdapter.MyHolder target = this.target;
    // unbind may run once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_classify_delete = null;
    target.tv_classify_text = null;
  }
}
