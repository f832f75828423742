/*
 * Connects the settings layout to a SettingFragment. The constructor looks up the grid, both ad
 * containers, the title and the left title text, failing with the quoted description if any id is
 * missing or of the wrong type. It routes debounced clicks on the left text to finish(). unbind
 * clears those fields and the listener, and throws if called twice.
 */
package com.lorlelor.zhangshangtingshu.version3.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorlelor.zhangshangtingshu.R;

public class SettingFragment_ViewBinding implements Unbinder {
    private SettingFragment target;

    /**
     * Held only so unbind can detach the click listener from the left title text.
     */
    private View view7f0801f2;

    public SettingFragment_ViewBinding(final SettingFragment target, View source) {
        this.target = target;

        View view;
        target.setting_container = Utils.findRequiredViewAsType(source, R.id.setting_container, "field 'setting_container'", RecyclerView.class);
        target.top_AdContainer = Utils.findRequiredViewAsType(source, R.id.top_AdContainer, "field 'top_AdContainer'", FrameLayout.class);
        target.bottom_AdContainer = Utils.findRequiredViewAsType(source, R.id.bottom_AdContainer, "field 'bottom_AdContainer'", FrameLayout.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_content_text, "field 'mTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.title_left_text, "field 'title_left_text' and method 'finish'");
        target.title_left_text = Utils.castView(view, R.id.title_left_text, "field 'title_left_text'", TextView.class);
        view7f0801f2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.finish();
            }
        });
    }

    @Override
    public void unbind() {
        SettingFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes any later unbind hit the guard above.
        this.target = null;

        target.setting_container = null;
        target.top_AdContainer = null;
        target.bottom_AdContainer = null;
        target.mTitle = null;
        target.title_left_text = null;

        // Clearing the listener drops the anonymous class that holds the fragment.
        view7f0801f2.setOnClickListener(null);
        view7f0801f2 = null;
    }
}
