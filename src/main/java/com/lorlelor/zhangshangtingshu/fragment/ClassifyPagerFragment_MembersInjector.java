/*
 * Supplies a ClassifyPagerFragment's presenter. create wraps a provider, and each injectMembers
 * call asks that provider for a presenter and hands it to
 * BaseFragment_MembersInjector.injectMPresenter to store on the instance.
 */
package com.lorlelor.zhangshangtingshu.fragment;

import com.lorlelor.zhangshangtingshu.base.BaseFragment_MembersInjector;
import com.lorlelor.zhangshangtingshu.fragment.presenter.ClassifyListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClassifyPagerFragment_MembersInjector implements MembersInjector<ClassifyPagerFragment> {
  /**
   * Queried on each injectMembers call, not when the injector is built.
   */
  private final Provider<ClassifyListPresenter> mPresenterProvider;

  public ClassifyPagerFragment_MembersInjector(Provider<ClassifyListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ClassifyPagerFragment> create(
      Provider<ClassifyListPresenter> mPresenterProvider) {
    return new ClassifyPagerFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ClassifyPagerFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
