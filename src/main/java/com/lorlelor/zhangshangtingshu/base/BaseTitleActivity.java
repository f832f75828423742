/*
 * Subclasses fill in the hooks, and the base calls them from onCreate and onDestroy around
 * ButterKnife binding and an optional presenter attach and detach. getPresenter may return null,
 * as every screen here does, and then no presenter is attached. In onDestroy the presenter is
 * detached and the bindings undone before the framework's own teardown.
 */
package com.lorlelor.zhangshangtingshu.base;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorlelor.zhangshangtingshu.XApplication;
import com.lorlelor.zhangshangtingshu.base.presenter.BasePresenter;
import com.lorlelor.zhangshangtingshu.component.AppComponent;

/**
 * Base activity. onCreate sets the layout, binds the views, sets the status bar, injects, then
 * runs initViews, bindEvent and loadData in that order; onDestroy runs release.
 */
public abstract class BaseTitleActivity extends AppCompatActivity {
    protected Context mContext;
    private Unbinder mUnbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity itself, kept for subclasses that need a context.
        mContext = this;
        setContentView(getLayoutId());
        // The committed bindings look the views up in the decor view, so this comes after
        // setContentView.
        mUnbinder = ButterKnife.bind(this);
        setStatusBar();
        // The shared AppComponent is passed in before getPresenter, so an injected presenter
        // already exists when it is read.
        setupActivityComponent(XApplication.getAppComponent());
        BasePresenter presenter = getPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
        initViews();
        bindEvent();
        loadData();
    }

    @Override
    protected void onDestroy() {
        // getPresenter is asked again here, so it must return the same presenter as in onCreate.
        BasePresenter presenter = getPresenter();
        if (presenter != null) {
            presenter.detachView();
        }
        mUnbinder.unbind();
        super.onDestroy();
        // Last, because a subclass may end the process here (MainActivity does).
        release();
    }

    protected abstract int getLayoutId();

    protected abstract void setStatusBar();

    protected abstract BasePresenter getPresenter();

    protected abstract void setupActivityComponent(AppComponent appComponent);

    protected abstract void initViews();

    protected abstract void bindEvent();

    protected abstract void loadData();

    protected void release() {
    }
}
