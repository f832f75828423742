/*
 * Template base for fragments: subclasses supply the layout and hooks, and the base calls them
 * from the fragment lifecycle around ButterKnife binding and presenter attach and detach.
 * getPresenter is called again for the detach, so it must return the same presenter over the
 * view's life, or null for none. Views are usable from initViews until release, after which the
 * binding is undone.
 */
package com.lorlelor.zhangshangtingshu.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import javax.inject.Inject;

import com.lorlelor.zhangshangtingshu.XApplication;
import com.lorlelor.zhangshangtingshu.base.presenter.BasePresenter;
import com.lorlelor.zhangshangtingshu.component.AppComponent;

/**
 * Base fragment. onCreateView inflates getLayoutId() into mContentView, binds the views, injects
 * the presenter (setupActivityComponent), attaches it to this view, then runs initViews,
 * bindEvent, loadData and firstRequest in that order. onDestroyView runs release, detaches the
 * presenter and unbinds the views.
 */
public abstract class BaseFragment<T extends BasePresenter> extends Fragment {
    /**
     * Written by BaseFragment_MembersInjector.injectMPresenter; the base code itself only goes
     * through getPresenter.
     */
    @Inject
    protected T mPresenter;
    /**
     * The host activity, set when the fragment is attached.
     */
    protected Context mContext;
    protected View mContentView;
    private Unbinder mUnbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The activity returned by getActivity, set before onCreateView, so every hook can use it.
        mContext = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached here; the framework adds the returned view to the container.
        mContentView = inflater.inflate(getLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, mContentView);
        // Injection runs before getPresenter, so a subclass that returns mPresenter hands back the
        // injected one.
        setupActivityComponent(XApplication.getAppComponent());
        T presenter = getPresenter();
        // A null presenter is allowed and simply skips attaching.
        if (presenter != null) {
            presenter.attachView(this);
        }
        initViews();
        bindEvent();
        loadData();
        firstRequest();
        return mContentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // release runs before detach and unbind, so it can still use the presenter and the bound
        // views.
        release();
        T presenter = getPresenter();
        if (presenter != null) {
            presenter.detachView();
        }
        mUnbinder.unbind();
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected abstract void bindEvent();

    protected abstract void loadData();

    protected abstract T getPresenter();

    protected abstract void setupActivityComponent(AppComponent appComponent);

    /**
     * The first request of the screen, made after loadData.
     */
    protected void firstRequest() {
    }

    protected void release() {
    }
}
