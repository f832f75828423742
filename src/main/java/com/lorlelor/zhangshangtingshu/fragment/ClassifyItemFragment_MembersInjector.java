/*
 * Injects the class-level presenter into a ClassifyItemFragment. Each injectMembers call takes one
 * presenter from the provider and stores it in the fragment's mPresenter field through
 * BaseFragment_MembersInjector.
 */
package com.lorlelor.zhangshangtingshu.fragment;

import com.lorlelor.zhangshangtingshu.base.BaseFragment_MembersInjector;
import com.lorlelor.zhangshangtingshu.fragment.presenter.ClassifyListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClassifyItemFragment_MembersInjector implements MembersInjector<ClassifyItemFragment> {
  private final Provider<ClassifyListPresenter> mPresenterProvider;

  public ClassifyItemFragment_MembersInjector(Provider<ClassifyListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ClassifyItemFragment> create(
      Provider<ClassifyListPresenter> mPresenterProvider) {
    return new ClassifyItemFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ClassifyItemFragment instance) {
    // The provider is asked on every call; whether it returns a shared presenter or a new one
    // depends on how that provider was set up.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
