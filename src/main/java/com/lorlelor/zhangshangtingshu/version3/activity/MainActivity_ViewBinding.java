/*
 * Assigns MainActivity's five view fields (title, author, cover, play button and list button) by
 * id from a view tree, and nulls them on unbind. The one-argument constructor uses the activity
 * window's decor view, so the content view must already be set. Each lookup throws, naming the
 * field, if the view is missing or of the wrong type.
 */
package com.lorlelor.zhangshangtingshu.version3.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlelor.zhangshangtingshu.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.tv_bookName = Utils.findRequiredViewAsType(source, R.id.tv_bookName, "field 'tv_bookName'", TextView.class);
    target.tv_author = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tv_author'", TextView.class);
    target.iv_book = Utils.findRequiredViewAsType(source, R.id.iv_book, "field 'iv_book'", ImageView.class);
    target.iv_start = Utils.findRequiredViewAsType(source, R.id.iv_start, "field 'iv_start'", ImageView.class);
    target.iv_list = Utils.findRequiredViewAsType(source, R.id.iv_list, "field 'iv_list'", ImageView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_bookName = null;
    target.tv_author = null;
    target.iv_book = null;
    target.iv_start = null;
    target.iv_list = null;
  }
}
