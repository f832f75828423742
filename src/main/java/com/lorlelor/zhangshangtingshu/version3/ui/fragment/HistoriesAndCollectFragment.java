/*
 * Shows two swipeable pages, favorites and history, under a tab indicator. The tab titles feed an
 * IndicatorHisAdapter inside a CommonNavigator, while the pages come from
 * HistoriesAndCollectPagerAdapter built on the child fragment manager. ViewPagerHelper ties the
 * indicator to page scrolling, and a tab click selects the page with the same index, so titles and
 * pages pair up by position. The back button pops this fragment off the stack.
 */
package com.lorlelor.zhangshangtingshu.version3.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.lorlelor.zhangshangtingshu.R;
import com.lorlelor.zhangshangtingshu.base.BaseFragment;
import com.lorlelor.zhangshangtingshu.base.presenter.BasePresenter;
import com.lorlelor.zhangshangtingshu.component.AppComponent;
import com.lorlelor.zhangshangtingshu.version3.ui.adapter.HistoriesAndCollectPagerAdapter;
import com.lorlelor.zhangshangtingshu.version3.ui.adapter.IndicatorHisAdapter;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class HistoriesAndCollectFragment extends BaseFragment {

    @BindView(R.id.mi_container)
    MagicIndicator mIndicator;

    @BindView(R.id.title_left_text)
    TextView title_left_text;

    @BindView(R.id.his_vp_container)
    ViewPager mViewPager;

    private IndicatorHisAdapter mIndicatorAdapter;
    private HistoriesAndCollectPagerAdapter mHistoriesAndCollectPagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_his_col;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initViews() {
        List<String> tabs = new ArrayList<>();
        tabs.add("收藏");
        // Index 0 is favorites and index 1 is history; these indices are passed straight to
        // setCurrentItem.
        tabs.add("历史");
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());

        mIndicatorAdapter =new IndicatorHisAdapter(tabs);
        commonNavigator.setAdapter(mIndicatorAdapter);
        mIndicator.setNavigator(commonNavigator);

        // The child fragment manager makes the page fragments belong to this fragment rather than
        // to the activity.
        mHistoriesAndCollectPagerAdapter = new HistoriesAndCollectPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mHistoriesAndCollectPagerAdapter);
        // A limit of 2 keeps the neighbouring pages alive, so switching between the two tabs does
        // not recreate them.
        mViewPager.setOffscreenPageLimit(2);
        ViewPagerHelper.bind(mIndicator, mViewPager);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void bindEvent() {

        title_left_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFragmentManager().popBackStack();
            }
        });

        mIndicatorAdapter.setOnIndicatorClickListener(new IndicatorHisAdapter.OnIndicatorClickListener() {
            @Override
            public void onIndicatorClick(int indicator) {
                mViewPager.setCurrentItem(indicator);
            }
        });

    }
}
