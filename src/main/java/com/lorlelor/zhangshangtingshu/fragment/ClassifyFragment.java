/*
 * Shows the main category screen: a tab strip bound to a ViewPager, plus header buttons that open
 * settings, history, search and a classify screen on top of this fragment. Control starts in
 * firstRequest, which asks the presenter for the category list or, when offline, goes straight to
 * the empty view. refreshTabSuccess then filters that list, puts a fixed first tab in front and
 * gives one list to both the indicator adapter and the pager adapter so tabs and pages stay
 * aligned. The tab list can later be replaced by a list saved in SharedPreferences or by an
 * EventBus event. The fragment also listens to the audio player and tracks its hidden state for
 * the exit dialog.
 */
package com.lorlelor.zhangshangtingshu.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorlelor.zhangshangtingshu.R;
import com.lorlelor.zhangshangtingshu.activity.BookDetailActivity;
import com.lorlelor.zhangshangtingshu.adapter.NewClassifyPagerAdapter;
import com.lorlelor.zhangshangtingshu.adapter.RvItemClickInterface;
import com.lorlelor.zhangshangtingshu.adapter.TypeItemClickInterface;
import com.lorlelor.zhangshangtingshu.base.BaseFragment;
import com.lorlelor.zhangshangtingshu.bean.TCBean5;
import com.lorlelor.zhangshangtingshu.component.AppComponent;
import com.lorlelor.zhangshangtingshu.component.DaggerBookComponent;
import com.lorlelor.zhangshangtingshu.fragment.presenter.ClassifyListPresenter;
import com.lorlelor.zhangshangtingshu.fragment.view.IClassifyView;
import com.lorlelor.zhangshangtingshu.service.AudioPlayer;
import com.lorlelor.zhangshangtingshu.service.OnPlayerEventListener;
import com.lorlelor.zhangshangtingshu.util.NetworkUtils;
import com.lorlelor.zhangshangtingshu.util.ToastUtil;
import com.lorlelor.zhangshangtingshu.util.UtilLog;
import com.lorlelor.zhangshangtingshu.version3.ui.adapter.IndicatorAdapter;
import com.lorlelor.zhangshangtingshu.version3.ui.fragment.ClassifyFragment3;
import com.lorlelor.zhangshangtingshu.version3.ui.fragment.HistoriesAndCollectFragment;
import com.lorlelor.zhangshangtingshu.version3.ui.fragment.SearchFragment3;
import com.lorlelor.zhangshangtingshu.version3.ui.fragment.SettingFragment;
import com.lorlelor.zhangshangtingshu.widget.ExitDialog;
import com.lorlelor.zhangshangtingshu.widget.PlayListDialog;

import fm.qingting.qtsdk.entity.Category;
import fm.qingting.qtsdk.entity.Channel;
import fm.qingting.qtsdk.entity.QTListEntity;

import java.util.Iterator;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ClassifyFragment extends BaseFragment<ClassifyListPresenter>
        implements RvItemClickInterface<Channel>, TypeItemClickInterface<Category>
        , ClassifyListPresenter.AlbumsDoneInterface, OnPlayerEventListener, IClassifyView, PlayListDialog.PlayListDialogPlayback {

    private static final String ARG_PARAM1 = "param1";
    @BindView(R.id.classify_viewPager)
    ViewPager mViewPager;
    @BindView(R.id.classify_toolbar)
    MagicIndicator mIndicator;
    @BindView(R.id.class_container)
    RelativeLayout mContainer;
    @BindView(R.id.no_data_ll)
    LinearLayout no_data_ll;
    @BindView(R.id.load_again_tv)
    TextView load_again_tv;
    @BindView(R.id.et_main_search)
    EditText et_main_search;
    @BindView(R.id.iv_setting)
    ImageView iv_setting;
    @BindView(R.id.iv_history)
    ImageView iv_history;
    @BindView(R.id.main_classify)
    ImageView main_classify;
    private String mParam2;
    /**
     * Fragment tagged "a" in the parent fragment manager, looked up once in initViews.
     * showFragment hides it while another screen is on top; it stays null when no fragment has
     * that tag.
     */
    private Fragment mCurrentFragment;
    /**
     * Static reference to the host activity, set in initViews and cleared in release so the
     * activity is not held after teardown.
     */
    private static Activity sActivity;

    private IndicatorAdapter mIndicatorAdapter;
    private NewClassifyPagerAdapter mPagerAdapter;
    private SettingFragment mSettingFragment;
    private SharedPreferences mSharedPreferences;
    /**
     * Last value passed to onHiddenChanged. It starts false, so exitApp treats a fragment that was
     * never hidden as visible.
     */
    private boolean hidden;
    //exit
    private long mExitTime;
    /**
     * Created in initViews and null before that, which is why exitApp checks it.
     */
    private ExitDialog mExitPoPupWindow;

    /**
     * The argument goes into the arguments Bundle, which Android restores when it recreates the
     * fragment.
     */
    public static ClassifyFragment newInstance(String param1) {
        ClassifyFragment fragment = new ClassifyFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_classify;
    }

    @Override
    protected void firstRequest() {
        // With no connection, no request is sent and refreshFail(-1, "") swaps in the no-data
        // layout through emptyView(true).
        if (!NetworkUtils.isConnected(mContext)) {
            refreshFail(-1, "");
        } else {
            mPresenter.getBookTypeList();
        }
    }

    @Override
    protected void initViews() {
        sActivity = getActivity();
        CommonNavigator navigator = new CommonNavigator(getActivity());
        mIndicatorAdapter = new IndicatorAdapter();
        navigator.setAdapter(mIndicatorAdapter);
        mIndicator.setNavigator(navigator);

        // The child fragment manager is used because the pages are nested inside this fragment,
        // not inside the activity.
        mPagerAdapter = new NewClassifyPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mPagerAdapter);
        // Keeps up to 10 pages on each side of the current one alive, so switching tabs does not
        // rebuild their fragments.
        mViewPager.setOffscreenPageLimit(10);
        // Links the indicator to the pager: swiping pages moves the indicator, and taps are
        // handled by the click listener in bindEvent.
        ViewPagerHelper.bind(mIndicator, mViewPager);

        // Registered here and removed in release, so player callbacks arrive only between those
        // two calls.
        AudioPlayer.get().addOnPlayEventListener(this);
        mCurrentFragment = getFragmentManager().findFragmentByTag("a");
        // The "tab_sp" file holds the tab_change flag and the tabOne and tabTwo JSON lists read
        // and written in refreshTabSuccess.
        mSharedPreferences = getActivity().getSharedPreferences("tab_sp", Context.MODE_PRIVATE);
        mExitPoPupWindow = new ExitDialog(getActivity());
    }

    @Override
    protected void bindEvent() {

        load_again_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retries the same category request as firstRequest, but without the connectivity
                // check.
                mPresenter.getBookTypeList();
            }
        });

        mIndicatorAdapter.setOnIndicatorClickListener(new IndicatorAdapter.OnIndicatorClickListener() {
            @Override
            public void onIndicatorClick(int position) {

                mViewPager.setCurrentItem(position, true);
            }
        });

        iv_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new SettingFragment is built on every click; the field keeps only the most
                // recent one.
                mSettingFragment = new SettingFragment();
                showFragment(mSettingFragment);
            }
        });

        iv_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HistoriesAndCollectFragment historyFragment = new HistoriesAndCollectFragment();
                showFragment(historyFragment);
            }
        });

        et_main_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SearchFragment3 searchFragment = new SearchFragment3();
                showFragment(searchFragment);
            }
        });

        main_classify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClassifyFragment3 classifyFragment = new ClassifyFragment3();
                showFragment(classifyFragment);
            }
        });
    }

    /**
     * Adds the given screen to version3_fragment_container in the parent fragment manager, hiding
     * mCurrentFragment first when it exists. Because the transaction is on the back stack,
     * pressing back removes the new screen and shows the hidden fragment again.
     */
    private void showFragment(BaseFragment baseFragment) {
        if (mCurrentFragment != null) {
            getFragmentManager().beginTransaction()
                    .hide(mCurrentFragment)
                    .add(R.id.version3_fragment_container, baseFragment)
                    .addToBackStack(null).commit();
        } else
            getFragmentManager().beginTransaction()
                    .add(R.id.version3_fragment_container, baseFragment)
                    .addToBackStack(null).commit();
    }

    @Override
    protected void loadData() {
        // Subscribes onTabListChange to the default bus; release unregisters it. EventBus throws
        // if the same subscriber registers twice without unregistering in between.
        EventBus.getDefault().register(this);
    }

    @Override
    protected ClassifyListPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the Dagger component and injects this fragment, which fills mPresenter through
        // ClassifyFragment_MembersInjector before the presenter is used.
        DaggerBookComponent
                .builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void emptyView(boolean isEmpty) {
        // Empty means a toast is shown and the tab container is swapped for the no-data layout;
        // otherwise the container is visible and the no-data layout is hidden.
        if (isEmpty) {
            ToastUtil.showToast(getString(R.string.load_again));
            mContainer.setVisibility(View.GONE);
            no_data_ll.setVisibility(View.VISIBLE);
        } else {
            mContainer.setVisibility(View.VISIBLE);
            no_data_ll.setVisibility(View.GONE);
        }
    }

    /**
     * Removes, in place, every category whose name equals any entry of strAll, and returns the
     * same list object. getName() must be non-null for each category.
     */
    public static List<Category> iteratorRemove(List<Category> typeBeans, String[] strAll) {
        Iterator<Category> iterator = typeBeans.iterator();
        while (iterator.hasNext()) {
            Category typeBean = iterator.next();
            for (int i = 0; i < strAll.length; i++) {
                if (typeBean.getName().equals(strAll[i])) {
                    // Removal goes through the iterator; calling typeBeans.remove inside this loop
                    // would throw ConcurrentModificationException.
                    iterator.remove();
                }
            }
        }
        return typeBeans;
    }

    @Override
    public void refreshTabSuccess(List<Category> typeBeans) {
        // A null or empty list takes the empty-view path, just as a failed request does.
        if (typeBeans != null && typeBeans.size() != 0) {
            emptyView(false);
            //从服务器拿数据后，可移除某些栏目
            String[] strAll = {"精品", "相声小品"};
            // For example, five server categories with one matching a name in strAll leave four.
            // The "精选" category below is inserted at index 0, so the final list has five tabs and
            // the pager's first page is the one with id 0.
            List<Category> removeDatasOfTabList = iteratorRemove(typeBeans, strAll);
            Category category = new Category();
            category.setId(0);
            category.setName("精选");
            removeDatasOfTabList.add(0, category);

            // When tab_change is true, the list saved under "tabTwo" is shown instead of the
            // server list, and the server list is not stored.
            if (mSharedPreferences.getBoolean("tab_change", false)) {
                String jsonStr = mSharedPreferences.getString("tabTwo", "");
                Gson gson = new Gson();
                List<Category> localCategory = gson.fromJson(jsonStr, new TypeToken<List<Category>>() {
                }.getType());
                mIndicatorAdapter.setData(localCategory);
                mPagerAdapter.setData(localCategory);
            } else {
                mIndicatorAdapter.setData(removeDatasOfTabList);
                mPagerAdapter.setData(removeDatasOfTabList);
                // Stores the filtered server list under "tabOne" and writes tab_change back as
                // false.
                mSharedPreferences.edit().putBoolean("tab_change", false).putString("tabOne", new Gson().toJson(removeDatasOfTabList)).apply();
            }
        } else {
            emptyView(true);
        }
    }

    /**
     * MAIN mode delivers the event on the UI thread, so the adapters are updated on the thread
     * that owns the views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTabListChange(List<Category> typeBeans) {
        for (Category typeBean : typeBeans) {
            UtilLog.i(getActivity(), "onTabListChange--------------------->" + typeBean.getName());
        }
        // Both adapters receive the same list, so tab positions match page positions, just as in
        // refreshTabSuccess.
        mIndicatorAdapter.setData(typeBeans);
        mPagerAdapter.setData(typeBeans);
    }

    @Override
    public void refreshData(String categoryId) {

    }

    @Override
    public void refreshSuccess(QTListEntity<Channel> retEntity) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Undoes the EventBus registration from loadData, and the player listener and the activity
     * reference from initViews.
     */
    @Override
    protected void release() {
        // Undoes each registration made in loadData and initViews, so neither the bus nor the
        // player keeps calling this fragment.
        EventBus.getDefault().unregister(this);
        AudioPlayer.get().removeOnPlayEventListener(this);
        sActivity = null;
    }

    @Override
    public void succeedAlbums(final int categoryId, final QTListEntity<Channel> retEntity) {

    }

    @Override
    public void failAlbums(int categoryId, final int errorId, String errorMsg) {

    }

    @Override
    public void refreshFail(int errorId, String errorMsg) {
        // Any failure, including the offline case from firstRequest, ends in the no-data layout
        // with its reload button.
        emptyView(true);
    }

    @Override
    public void refreshChanelSuccess(QTListEntity<Channel> retEntity) {

    }

    @Override
    public void onItemClick(Channel item) {
        // Opens the detail screen with the channel's id and title under "bookid" and "booktitle",
        // and mParam2 under "booktype".
        Intent intent = new Intent(mContext, BookDetailActivity.class);
        intent.putExtra("bookid", item.getId());
        intent.putExtra("booktitle", item.getTitle());
        intent.putExtra("booktype", mParam2);
        startActivity(intent);
    }

    @Override
    public void onTypeItemClick(Category categoryBean) {

    }

    @Override
    public void callBack() {

    }

    @Override
    public void onChange(TCBean5 item) {
        UtilLog.i(this, "onChange------------->" + Thread.currentThread().getName());
    }

    @Override
    public void onPublish(int flag) {

    }

    @Override
    public void onPlayerStart() {
        UtilLog.i(this, "onPlayerStart------------->" + Thread.currentThread().getName());
    }

    @Override
    public void onPlayerPause() {
        UtilLog.i(this, "onPlayerPause------------->" + Thread.currentThread().getName());
    }

    @Override
    public void onBufferingUpdate(int percent) {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Called when a fragment transaction hides or shows this fragment, for example through
        // showFragment hiding the tagged fragment.
        if (hidden) {
            this.hidden = true;
        } else {
            this.hidden = false;
        }
    }

    public boolean getHidden() {
        return hidden;
    }

    public void exitApp() {
        // The exit dialog is shown only while this fragment is visible and the dialog exists.
        if (!hidden) {
            if (mExitPoPupWindow != null) {
                mExitPoPupWindow.show();
            }
        }
    }




}
