/*
 * Injects the class-level presenter into a ClassifyFragment. Each injectMembers call takes one
 * presenter from the provider and stores it through BaseFragment_MembersInjector, which fills the
 * mPresenter field.
 */
package com.lorlelor.zhangshangtingshu.fragment;

import com.lorlelor.zhangshangtingshu.base.BaseFragment_MembersInjector;
import com.lorlelor.zhangshangtingshu.fragment.presenter.ClassifyListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClassifyFragment_MembersInjector implements MembersInjector<ClassifyFragment> {
  private final Provider<ClassifyListPresenter> mPresenterProvider;

  public ClassifyFragment_MembersInjector(Provider<ClassifyListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ClassifyFragment> create(
      Provider<ClassifyListPresenter> mPresenterProvider) {
    return new ClassifyFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ClassifyFragment instance) {
    // Asks the provider again on every call; whether it returns the same presenter each time
    // depends on how that provider was built.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
