/*
 * Shows the settings screen. initViews titles the page, fills a three-column grid with four
 * icon-and-label entries and starts the ads in the top and bottom containers. bindEvent maps a tap
 * on each grid position to a toast or to an activity, and makes the left title text pop the
 * fragment back stack. release frees the ads.
 */
package com.lorlelor.zhangshangtingshu.version3.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.module_ad.advertisement.AdType;
import com.example.module_ad.advertisement.BanFeedHelper;
import com.lorlelor.zhangshangtingshu.R;
import com.lorlelor.zhangshangtingshu.activity.DeclaimActivity;
import com.lorlelor.zhangshangtingshu.base.BaseFragment;
import com.lorlelor.zhangshangtingshu.base.presenter.BasePresenter;
import com.lorlelor.zhangshangtingshu.component.AppComponent;
import com.lorlelor.zhangshangtingshu.util.ToastUtil;
import com.lorlelor.zhangshangtingshu.version3.activity.AboutActivity;
import com.lorlelor.zhangshangtingshu.version3.bean.SettingBean;
import com.lorlelor.zhangshangtingshu.version3.ui.adapter.SettingAdapter;

import java.util.ArrayList;
import java.util.List;

public class SettingFragment extends BaseFragment {

    @BindView(R.id.setting_container)
    RecyclerView setting_container;
    private SettingAdapter mAdapter;
    /**
     * Entries are added in initViews, and their order decides which grid position each case in the
     * bindEvent switch handles.
     */
    List<SettingBean> mList=new ArrayList<>();
    @BindView(R.id.title_left_text)
    TextView title_left_text;
    @BindView(R.id.title_content_text)
    TextView mTitle;

    @BindView(R.id.top_AdContainer)
    FrameLayout top_AdContainer;
    @BindView(R.id.bottom_AdContainer)
    FrameLayout bottom_AdContainer;
    private BanFeedHelper mBanFeedHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_new;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected void initViews() {
        mTitle.setText("设置");
        mList.add(new SettingBean(R.mipmap.icon_jcgx,"检查更新"));
        mList.add(new SettingBean(R.mipmap.icon_gywm,"关于我们"));
        mList.add(new SettingBean(R.mipmap.icon_yszc,"隐私政策声明"));
        mList.add(new SettingBean(R.mipmap.icon_qlbhyd,"用户协议"));
        // With four items and three columns, the grid lays out one row of three and a second row
        // holding only the fourth entry.
        GridLayoutManager manager = new GridLayoutManager(getActivity(),3);
        setting_container.setLayoutManager(manager);
        mAdapter = new SettingAdapter(mList);
        setting_container.setAdapter(mAdapter);

        // The helper fills both ad containers, and release must call releaseAd to free what showAd
        // set up.
        mBanFeedHelper = new BanFeedHelper(getActivity(),top_AdContainer,bottom_AdContainer);
        if (mBanFeedHelper!=null)
        mBanFeedHelper.showAd(AdType.SEARCH_PAGE);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void release() {
        // The null check covers release running before initViews has created the helper.
        if (mBanFeedHelper!=null) mBanFeedHelper.releaseAd();
    }

    @OnClick({R.id.title_left_text})
    public void finish(){

    }

    @Override
    protected void bindEvent() {
        // A view keeps one click listener, so this one and the bound listener that calls finish()
        // replace each other; whichever is set last handles the tap.
        title_left_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getFragmentManager().popBackStack();
            }
        });
        // mAdapter is created in initViews, so this must run after it or the call hits a null
        // adapter.
        mAdapter.setOnItemClickListener(new SettingAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int postion) {
                // Positions with no case do nothing; cases 2 and 3 open the same activity and
                // differ only in the "type" extra.
                switch (postion){
                    case 0:
                        ToastUtil.showToast("已经是最新版本了");
                        break;
                    case 1://关于我们
                        startActivity(new Intent(getActivity(), AboutActivity.class));
                        break;
                    case 2:
                        Intent intent2=new Intent(getActivity(), DeclaimActivity.class);
                        intent2.putExtra("type","4");
                        startActivity(intent2);
                        break;
                    case 3:
                        Intent intent=new Intent(getActivity(), DeclaimActivity.class);
                        intent.putExtra("type","3");
                        startActivity(intent);
                        break;
                }
            }
        });
    }
}
