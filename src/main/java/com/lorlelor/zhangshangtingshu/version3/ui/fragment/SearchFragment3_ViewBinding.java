/*
 * Wires the search screen's views into a SearchFragment3. The constructor finds each required view
 * in the given root and stores it in the fragment's fields. Five views also get a debounced click
 * listener that forwards to onViewClicked with the clicked view, so the fragment tells them apart
 * by id. Those five views are kept here because unbind needs them to detach their listeners.
 * unbind must follow the constructor and may run only once: it clears every field it set and drops
 * the fragment reference, so a second call throws.
 */
package com.lorlelor.zhangshangtingshu.version3.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorlelor.zhangshangtingshu.R;
import com.lorlelor.zhangshangtingshu.version3.ui.custom.TextFlowLayout;

public class SearchFragment3_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; null marks the bindings as already released.
     */
    private SearchFragment3 target;

    /**
     * References to the five clicked views, kept only so unbind can remove their click listeners.
     */
    private View view7f0801f2;
    private View view7f0801dd;
    private View view7f080158;
    private View view7f0800df;
    private View view7f0801de;

    public SearchFragment3_ViewBinding(final SearchFragment3 target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the quoted description if the layout lacks this id, and
        // castView fails if the view is not a TextView, so a layout change shows up here at bind
        // time rather than later as a null field.
        view = Utils.findRequiredView(source, R.id.title_left_text, "field 'title_left_text' and method 'onViewClicked'");
        target.title_left_text = Utils.castView(view, R.id.title_left_text, "field 'title_left_text'", TextView.class);
        view7f0801f2 = view;
        // Every listener here forwards to the same onViewClicked, and the debouncing wrapper
        // collapses rapid repeat taps into one call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.title_right_text = Utils.findRequiredViewAsType(source, R.id.title_right_text, "field 'title_right_text'", TextView.class);
        target.title_content_text = Utils.findRequiredViewAsType(source, R.id.title_content_text, "field 'title_content_text'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_delete, "field 'iv_delete' and method 'onViewClicked'");
        target.iv_delete = Utils.castView(view, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
        view7f080158 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_refresh, "field 'iv_refresh' and method 'onViewClicked'");
        target.iv_refresh = Utils.castView(view, R.id.iv_refresh, "field 'iv_refresh'", ImageView.class);
        view7f0800df = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.search_et = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'search_et'", EditText.class);
        target.top_AdContainer = Utils.findRequiredViewAsType(source, R.id.top_AdContainer, "field 'top_AdContainer'", FrameLayout.class);
        target.bottom_AdContainer = Utils.findRequiredViewAsType(source, R.id.bottom_AdContainer, "field 'bottom_AdContainer'", FrameLayout.class);
        target.his_textFlowLayout = Utils.findRequiredViewAsType(source, R.id.his_textFlowLayout, "field 'his_textFlowLayout'", TextFlowLayout.class);
        target.hot_textFlowLayout = Utils.findRequiredViewAsType(source, R.id.hot_textFlowLayout, "field 'hot_textFlowLayout'", TextFlowLayout.class);
        target.history_include = Utils.findRequiredViewAsType(source, R.id.history_include, "field 'history_include'", RelativeLayout.class);
        target.hot_include = Utils.findRequiredViewAsType(source, R.id.hot_include, "field 'hot_include'", RelativeLayout.class);
        // The search button and iv_del have no field in the fragment; they are looked up only to
        // receive clicks.
        view = Utils.findRequiredView(source, R.id.tv_seach, "method 'onViewClicked'");
        view7f0801dd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_del, "method 'onViewClicked'");
        view7f0801de = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SearchFragment3 target = this.target;
        // Guards against a second unbind after the fragment reference was cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title_left_text = null;
        target.title_right_text = null;
        target.title_content_text = null;
        target.iv_delete = null;
        target.iv_refresh = null;
        target.search_et = null;
        target.top_AdContainer = null;
        target.bottom_AdContainer = null;
        target.his_textFlowLayout = null;
        target.hot_textFlowLayout = null;
        target.history_include = null;
        target.hot_include = null;

        // Removing the listeners drops the anonymous classes that hold the fragment, so the views
        // no longer reference it after unbind.
        view7f0801f2.setOnClickListener(null);
        view7f0801f2 = null;
        view7f080158.setOnClickListener(null);
        view7f080158 = null;
        view7f0800df.setOnClickListener(null);
        view7f0800df = null;
        view7f0801dd.setOnClickListener(null);
        view7f0801dd = null;
        view7f0801de.setOnClickListener(null);
        view7f0801de = null;
    }
}
