/*
 * Stores the attached view in mView, which stays null before attachView and after detachView, so a
 * subclass must check it before answering.
 */
package com.lorlelor.zhangshangtingshu.base.presenter;

/**
 * A presenter answers through its view. The base screens attach the view when their view is
 * created and detach it when the view goes; an answer that arrives after that is dropped.
 */
public abstract class BasePresenter<V> {
    protected V mView;

    public void attachView(V view) {
        mView = view;
    }

    public void detachView() {
        mView = null;
    }
}
