/*
 * Supplies the fragment's presenter by taking one value from the provider on each injectMembers
 * call and storing it through the base fragment's injector, so getPresenter returns it afterwards.
 */
package com.lorlelor.zhangshangtingshu.fragment;

import com.lorlelor.zhangshangtingshu.base.BaseFragment_MembersInjector;
import com.lorlelor.zhangshangtingshu.fragment.presenter.BookListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IndexTuiJianFragment_MembersInjector implements MembersInjector<IndexTuiJianFragment> {
  private final Provider<BookListPresenter> mPresenterProvider;

  public IndexTuiJianFragment_MembersInjector(Provider<BookListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<IndexTuiJianFragment> create(
      Provider<BookListPresenter> mPresenterProvider) {
    return new IndexTuiJianFragment_MembersInjector(mPresenterProvider);
  }

  /**
   * Must run before the fragment issues requests, since requestUrl calls mPresenter directly.
   */
  @Override
  public void injectMembers(IndexTuiJianFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
