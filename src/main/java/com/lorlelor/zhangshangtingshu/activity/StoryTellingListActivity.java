/*
 * Titles the screen with the category name and adds a ClassifyItemFragment for that category,
 * which does the loading; this activity only passes the intent's id and name on and closes on
 * back.
 */
package com.lorlelor.zhangshangtingshu.activity;

import android.widget.TextView;

import com.lorlelor.zhangshangtingshu.R;
import com.lorlelor.zhangshangtingshu.base.BaseTitleActivity;
import com.lorlelor.zhangshangtingshu.base.presenter.BasePresenter;
import com.lorlelor.zhangshangtingshu.component.AppComponent;
import com.lorlelor.zhangshangtingshu.fragment.ClassifyItemFragment;

/**
 * The book list of one category ("category_id", "category_name") under a title bar.
 */
public class StoryTellingListActivity extends BaseTitleActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_story_list;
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
        String name = getIntent().getStringExtra("category_name");
        // 0 when the "category_id" extra is missing.
        int id = getIntent().getIntExtra("category_id", 0);
        ((TextView) findViewById(R.id.title)).setText(name);
        // The fragment takes the id as a string, so a missing extra reaches it as "0".
        getSupportFragmentManager().beginTransaction()
                .add(R.id.story_list_container, ClassifyItemFragment.newInstance(String.valueOf(id), name))
                .commit();
    }

    @Override
    protected void bindEvent() {
        // The back control in the title bar only closes this screen.
        findViewById(R.id.title_left_text).setOnClickListener(v -> finish());
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }
}
