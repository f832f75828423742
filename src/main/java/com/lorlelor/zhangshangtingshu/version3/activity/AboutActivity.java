/*
 * Shows a screen with a fixed title and the text PackageUtil.packageCode returns for this context,
 * and closes when the left title text is tapped. The base class drives it through its hooks:
 * getLayoutId supplies the layout, initViews fills both texts and bindEvent wires the click, while
 * presenter, status bar, data loading and component setup are left empty.
 */
package com.lorlelor.zhangshangtingshu.version3.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lorlelor.zhangshangtingshu.R;
import com.lorlelor.zhangshangtingshu.base.BaseTitleActivity;
import com.lorlelor.zhangshangtingshu.base.presenter.BasePresenter;
import com.lorlelor.zhangshangtingshu.component.AppComponent;
import com.lorlelor.zhangshangtingshu.util.PackageUtil;

public class AboutActivity extends BaseTitleActivity {

    @BindView(R.id.version)
    TextView mTextView;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.title_left_text)
    TextView title_left_text;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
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
        mTitle.setText("关于我们");
        mTextView.setText(PackageUtil.packageCode(this));
    }

    @Override
    protected void bindEvent() {
        // Tapping the left title text finishes the activity, which returns the user to the screen
        // that started it.
        title_left_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AboutActivity.this.finish();
            }
        });
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }
}
