/*
 * Fills AboutActivity's three TextView fields by looking up their ids in a view tree, and clears
 * them again on unbind. The one-argument constructor searches the activity window's decor view, so
 * the layout must already be set. The two-argument constructor takes any root view. Each lookup
 * throws, naming the field, if the id is missing or the view is not a TextView.
 */
package com.lorlelor.zhangshangtingshu.version3.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlelor.zhangshangtingshu.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.version, "field 'mTextView'", TextView.class);
    target.title_left_text = Utils.findRequiredViewAsType(source, R.id.title_left_text, "field 'title_left_text'", TextView.class);
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mTextView = null;
    target.title_left_text = null;
  }
}
