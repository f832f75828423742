/*
 * Sets a BaseFragment's presenter field from a provider. create wraps the provider, and
 * injectMembers asks it for one presenter per call and passes it to injectMPresenter.
 * injectMPresenter writes the protected field directly, which works because this class is in the
 * same package.
 */
package com.lorlelor.zhangshangtingshu.base;

import com.lorlelor.zhangshangtingshu.base.presenter.BasePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger injector for the presenter field that BaseFragment declares. The subclasses' injectors
 * call injectMPresenter.
 */
public final class BaseFragment_MembersInjector<T extends BasePresenter> implements MembersInjector<BaseFragment<T>> {
  private final Provider<T> mPresenterProvider;

  public BaseFragment_MembersInjector(Provider<T> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <T extends BasePresenter> MembersInjector<BaseFragment<T>> create(
      Provider<T> mPresenterProvider) {
    return new BaseFragment_MembersInjector<T>(mPresenterProvider);
  }

  @Override
  public void injectMembers(BaseFragment<T> instance) {
    // Each call takes a new get() from the provider; whether that is the same instance depends on
    // the provider's scope.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static <T extends BasePresenter> void injectMPresenter(BaseFragment<T> instance, T mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
