/*
 * Declares one inject method for each book-list fragment; calling it fills that fragment's
 * presenter. The three classify fragments get a ClassifyListPresenter and IndexTuiJianFragment
 * gets a BookListPresenter, as DaggerBookComponent wires them.
 */
package com.lorlelor.zhangshangtingshu.component;

import com.lorlelor.zhangshangtingshu.fragment.ClassifyFragment;
import com.lorlelor.zhangshangtingshu.fragment.ClassifyItemFragment;
import com.lorlelor.zhangshangtingshu.fragment.ClassifyPagerFragment;
import com.lorlelor.zhangshangtingshu.fragment.IndexTuiJianFragment;

import dagger.Component;

/**
 * Injects the presenters of the book list screens. DaggerBookComponent implements it.
 */
@Component(dependencies = AppComponent.class)
public interface BookComponent {
    void inject(ClassifyFragment fragment);

    void inject(ClassifyItemFragment fragment);

    void inject(ClassifyPagerFragment fragment);

    void inject(IndexTuiJianFragment fragment);
}
