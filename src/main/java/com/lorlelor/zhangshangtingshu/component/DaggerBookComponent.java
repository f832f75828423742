/*
 * Builds a BookComponent. The Builder requires an AppComponent. initialize then makes one provider
 * for each presenter type and one members injector for each fragment, and each inject call hands
 * its fragment to the matching injector. The AppComponent is checked but never stored, because no
 * binding here reads from it.
 */
package com.lorlelor.zhangshangtingshu.component;

import com.lorlelor.zhangshangtingshu.fragment.ClassifyFragment;
import com.lorlelor.zhangshangtingshu.fragment.ClassifyFragment_MembersInjector;
import com.lorlelor.zhangshangtingshu.fragment.ClassifyItemFragment;
import com.lorlelor.zhangshangtingshu.fragment.ClassifyItemFragment_MembersInjector;
import com.lorlelor.zhangshangtingshu.fragment.ClassifyPagerFragment;
import com.lorlelor.zhangshangtingshu.fragment.ClassifyPagerFragment_MembersInjector;
import com.lorlelor.zhangshangtingshu.fragment.IndexTuiJianFragment;
import com.lorlelor.zhangshangtingshu.fragment.IndexTuiJianFragment_MembersInjector;
import com.lorlelor.zhangshangtingshu.fragment.presenter.BookListPresenter;
import com.lorlelor.zhangshangtingshu.fragment.presenter.ClassifyListPresenter;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger component for BookComponent. The presenters are unscoped, so every injection gets a new
 * one from its @Inject constructor.
 */
public final class DaggerBookComponent implements BookComponent {
  private MembersInjector<ClassifyFragment> classifyFragmentMembersInjector;

  private MembersInjector<ClassifyItemFragment> classifyItemFragmentMembersInjector;

  private MembersInjector<ClassifyPagerFragment> classifyPagerFragmentMembersInjector;

  private MembersInjector<IndexTuiJianFragment> indexTuiJianFragmentMembersInjector;

  private DaggerBookComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Constructor references serve as Providers, so each get() calls new ClassifyListPresenter()
    // or new BookListPresenter(). The three classify fragments share this provider, but each
    // fragment gets its own instance.
    Provider<ClassifyListPresenter> classifyListPresenterProvider = ClassifyListPresenter::new;
    Provider<BookListPresenter> bookListPresenterProvider = BookListPresenter::new;

    this.classifyFragmentMembersInjector =
        ClassifyFragment_MembersInjector.create(classifyListPresenterProvider);

    this.classifyItemFragmentMembersInjector =
        ClassifyItemFragment_MembersInjector.create(classifyListPresenterProvider);

    this.classifyPagerFragmentMembersInjector =
        ClassifyPagerFragment_MembersInjector.create(classifyListPresenterProvider);

    this.indexTuiJianFragmentMembersInjector =
        IndexTuiJianFragment_MembersInjector.create(bookListPresenterProvider);
  }

  /**
   * Fills the fragment's injected members from the providers above. A second call on the same
   * fragment gives it another new presenter.
   */
  @Override
  public void inject(ClassifyFragment fragment) {
    classifyFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(ClassifyItemFragment fragment) {
    classifyItemFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(ClassifyPagerFragment fragment) {
    classifyPagerFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(IndexTuiJianFragment fragment) {
    indexTuiJianFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Reached only through DaggerBookComponent.builder(), because its constructor is private.
   */
  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public BookComponent build() {
      // build fails at once with an IllegalStateException naming AppComponent when
      // appComponent(...) was never called.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerBookComponent(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      // A null argument is rejected here with a NullPointerException, so the check in build only
      // catches a call that never happened.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
