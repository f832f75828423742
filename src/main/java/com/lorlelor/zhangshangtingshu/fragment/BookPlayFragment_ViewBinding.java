/*
 * Binds the play page's views into BookPlayFragment's fields when it is built over the inflated
 * layout, and clears them in unbind. Each required lookup throws if its id is missing from the
 * layout, naming the field in the message. Six views (next, play, previous, sleep timer, speed and
 * list) get a DebouncingOnClickListener that forwards to onViewClicked with the clicked view, so
 * the fragment tells them apart by id. unbind may be called only once.
 */
package com.lorlelor.zhangshangtingshu.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorlelor.zhangshangtingshu.R;
import com.lorlelor.zhangshangtingshu.version3.ui.custom.AlbumCoverView;

/**
 * Butter Knife binding for the play page: fills the annotated fields from fragment_play and routes
 * the six clickable views to onViewClicked; unbind() undoes both.
 */
public class BookPlayFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the binding as already undone.
   */
  private BookPlayFragment target;

  /**
   * The clicked views are kept only so unbind can detach their listeners.
   */
  private View ivNextView;

  private View ivPlayView;

  private View ivPrevView;

  private View sleepTextTvView;

  private View playSpeedValueTvView;

  private View tvListView;

  /**
   * source is the root of the inflated play layout. The target's fields are assigned directly from
   * this class, so they cannot be private.
   */
  public BookPlayFragment_ViewBinding(final BookPlayFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException carrying this description when R.id.iv_next
    // is not found under source.
    view = Utils.findRequiredView(source, R.id.iv_next, "field 'ivNext' and method 'onViewClicked'");
    // castView throws if the view is not an ImageView, so the view's type in the layout must match
    // the field's type.
    target.ivNext = Utils.castView(view, R.id.iv_next, "field 'ivNext'", ImageView.class);
    ivNextView = view;
    // Butter Knife's debouncing ignores further clicks on any bound view until the main thread has
    // run again, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call this same method; the view argument carries which one was
        // clicked.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onViewClicked'");
    target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    ivPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_prev, "field 'ivPrev' and method 'onViewClicked'");
    target.ivPrev = Utils.castView(view, R.id.iv_prev, "field 'ivPrev'", ImageView.class);
    ivPrevView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and cast in one step, and they get no listener.
    target.mCover = Utils.findRequiredViewAsType(source, R.id.album_cover_view, "field 'mCover'", ImageView.class);
    // mCover takes album_cover_view and mAlbumCoverView takes album_view. The id names and field
    // names cross, so check both when editing the layout.
    target.mAlbumCoverView = Utils.findRequiredViewAsType(source, R.id.album_view, "field 'mAlbumCoverView'", AlbumCoverView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.play_toolbar, "field 'mToolbar'", RelativeLayout.class);
    target.tvCurrentTime = Utils.findRequiredViewAsType(source, R.id.tv_current_time, "field 'tvCurrentTime'", TextView.class);
    target.sbProgress = Utils.findRequiredViewAsType(source, R.id.sb_progress, "field 'sbProgress'", SeekBar.class);
    target.tvTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'tvTotalTime'", TextView.class);
    // The sleep timer text is both a field and a click target, like the three buttons above.
    view = Utils.findRequiredView(source, R.id.sleep_text_tv, "field 'sleep_text_tv' and method 'onViewClicked'");
    target.sleep_text_tv = Utils.castView(view, R.id.sleep_text_tv, "field 'sleep_text_tv'", TextView.class);
    sleepTextTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_next_fif = Utils.findRequiredViewAsType(source, R.id.iv_next_fif, "field 'iv_next_fif'", ImageView.class);
    target.iv_last_fif = Utils.findRequiredViewAsType(source, R.id.iv_last_fif, "field 'iv_last_fif'", ImageView.class);
    target.tv_collect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tv_collect'", TextView.class);
    // The field and id names differ here too: iv_back is bound to bar_back and mTitle to
    // bar_title.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.bar_back, "field 'iv_back'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.bar_title, "field 'mTitle'", TextView.class);
    target.tv_book1 = Utils.findRequiredViewAsType(source, R.id.book_info1, "field 'tv_book1'", TextView.class);
    target.tv_book2 = Utils.findRequiredViewAsType(source, R.id.book_info2, "field 'tv_book2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.play_speed_value_tv, "field 'play_speed_value_tv' and method 'onViewClicked'");
    target.play_speed_value_tv = Utils.castView(view, R.id.play_speed_value_tv, "field 'play_speed_value_tv'", TextView.class);
    playSpeedValueTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view is required as well, so fragment_play must always contain R.id.AdContainer or
    // binding throws.
    target.AdContainer = Utils.findRequiredViewAsType(source, R.id.AdContainer, "field 'AdContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_list, "field 'tv_list' and method 'onViewClicked'");
    target.tv_list = Utils.castView(view, R.id.tv_list, "field 'tv_list'", TextView.class);
    tvListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BookPlayFragment target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field leaves the fragment holding no view references once unbind returns.
    target.ivNext = null;
    target.ivPlay = null;
    target.ivPrev = null;
    target.mCover = null;
    target.mAlbumCoverView = null;
    target.mToolbar = null;
    target.tvCurrentTime = null;
    target.sbProgress = null;
    target.tvTotalTime = null;
    target.sleep_text_tv = null;
    target.iv_next_fif = null;
    target.iv_last_fif = null;
    target.tv_collect = null;
    target.iv_back = null;
    target.mTitle = null;
    target.tv_book1 = null;
    target.tv_book2 = null;
    target.play_speed_value_tv = null;
    target.AdContainer = null;
    target.tv_list = null;

    // Each anonymous listener holds the target fragment, so removing it also stops the views from
    // referring back to the fragment.
    ivNextView.setOnClickListener(null);
    ivNextView = null;
    ivPlayView.setOnClickListener(null);
    ivPlayView = null;
    ivPrevView.setOnClickListener(null);
    ivPrevView = null;
    sleepTextTvView.setOnClickListener(null);
    sleepTextTvView = null;
    playSpeedValueTvView.setOnClickListener(null);
    playSpeedValueTvView = null;
    tvListView.setOnClickListener(null);
    tvListView = null;
  }
}
