/*
 * Shows one of two fixed texts, with a matching title, chosen by the intent's "type" extra; the
 * back button closes the screen.
 */
package com.lorlelor.zhangshangtingshu.activity;

import android.widget.TextView;

import com.lorlelor.zhangshangtingshu.R;
import com.lorlelor.zhangshangtingshu.base.BaseTitleActivity;
import com.lorlelor.zhangshangtingshu.base.presenter.BasePresenter;
import com.lorlelor.zhangshangtingshu.component.AppComponent;

/**
 * Shows the user agreement ("type" "3") or the privacy policy ("type" "4") as plain text.
 */
public class DeclaimActivity extends BaseTitleActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_declaim;
    }

    @Override
    protected void setStatusBar() {

    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initViews() {
        // Only "4" picks the privacy texts; any other value, including "3" or a missing extra,
        // shows the agreement. Calling equals on the literal means a null extra needs no check.
        boolean privacy = "4".equals(getIntent().getStringExtra("type"));
        ((TextView) findViewById(R.id.title)).setText(privacy ? R.string.privacy_title : R.string.agreement_title);
        ((TextView) findViewById(R.id.declaim_content_tv)).setText(privacy ? R.string.privacy_text : R.string.agreement_text);
    }

    @Override
    protected void bindEvent() {
        findViewById(R.id.title_left_text).setOnClickListener(v -> finish());
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }
}
