/*
 * Shows one category's ranked channels in a refreshable list. A random run of up to six channels
 * goes under "猜你喜欢" and the whole page goes under "热门推荐"; load-more appends later pages. The
 * category id comes from the arguments that getInstance sets and is read in loadData.
 * Pull-to-refresh, the adapter's change action and the reload text call the presenter's
 * getAlbumInRank without a page number; load-more passes pager. Results come back through
 * succeedAlbums or failAlbums, which use pager, isLoadMore and isRefresh to choose between
 * replacing the list, appending to it and rolling back the page count.
 */
package com.lorlelor.zhangshangtingshu.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lorlelor.zhangshangtingshu.R;
import com.lorlelor.zhangshangtingshu.activity.BookDetailActivity;
import com.lorlelor.zhangshangtingshu.adapter.NewClassifyRvAdapter;
import com.lorlelor.zhangshangtingshu.adapter.RvItemClickInterface;
import com.lorlelor.zhangshangtingshu.adapter.TuijianInterface;
import com.lorlelor.zhangshangtingshu.adapter.TypeItemClickInterface;
import com.lorlelor.zhangshangtingshu.base.BaseFragment;
import com.lorlelor.zhangshangtingshu.bean.IndexTopEntity;
import com.lorlelor.zhangshangtingshu.bean.IndexTuijianEntity;
import com.lorlelor.zhangshangtingshu.bean.NewClassifyBean;
import com.lorlelor.zhangshangtingshu.component.AppComponent;
import com.lorlelor.zhangshangtingshu.component.DaggerBookComponent;
import com.lorlelor.zhangshangtingshu.fragment.presenter.ClassifyListPresenter;
import com.lorlelor.zhangshangtingshu.fragment.view.IClassifyView;
import com.lorlelor.zhangshangtingshu.util.ToastUtil;
import com.lorlelor.zhangshangtingshu.util.UtilLog;

import fm.qingting.qtsdk.entity.Category;
import fm.qingting.qtsdk.entity.Channel;
import fm.qingting.qtsdk.entity.QTListEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 分类榜单
 */
public class ClassifyPagerFragment extends BaseFragment<ClassifyListPresenter> implements RvItemClickInterface<Channel>,
        TypeItemClickInterface<Category>, ClassifyListPresenter.AlbumsDoneInterface, IClassifyView,
        TuijianInterface {

    @BindView(R.id.classify_container)
    RecyclerView mRvClassify;
    @BindView(R.id.SmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.no_data_ll)
    LinearLayout no_data_ll;
    @BindView(R.id.load_again_tv)
    TextView load_again_tv;
    /**
     * Category id, read from the "id" argument in loadData; it is zero until then.
     */
    private int mId;
    private NewClassifyRvAdapter mRvAdapter;
    List<IndexTuijianEntity> entities = new ArrayList<>();
    /**
     * Last page asked for by load-more. Refresh resets it to 1, and a failed load-more lowers it
     * again, so the next load-more repeats the same page.
     */
    private int pager =1;
    /**
     * True while a load-more result is awaited. succeedAlbums reads it to append instead of
     * replace and clears it after appending.
     */
    boolean isLoadMore =false;
    /**
     * Refresh and the change action set it to true and nothing here sets it back, so after the
     * first refresh every failure also calls finishRefresh(false).
     */
    private boolean isRefresh =false;
    /**
     * Sections handed to the adapter on a full load: the six-item sample as type 0, then the whole
     * page as type 1.
     */
    private List<NewClassifyBean> mList = new ArrayList<>();

    /**
     * Only the category id is kept, under the "id" key that loadData reads back.
     */
    public static ClassifyPagerFragment getInstance(Category modeClassify) {
        ClassifyPagerFragment fragment = new ClassifyPagerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", modeClassify.getId());
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_classify_pager;
    }


    @Override
    public void refreshFail(int status, String msg) {
        // Failure reported through IClassifyView ends any load-more as failed and replaces the
        // list with the no-data view.
        mSmartRefreshLayout.finishLoadmore(false);
        emptyView(true);
    }

    @Override
    public void emptyView(boolean isEmpty) {
        if (mRvClassify == null && no_data_ll == null) return;
        // True shows a toast asking to load again and hides the list behind the no-data layout.
        // False shows the list again.
        if (isEmpty) {
            ToastUtil.showToast(getString(R.string.load_again));
            mRvClassify.setVisibility(View.GONE);
            no_data_ll.setVisibility(View.VISIBLE);
        } else {
            mRvClassify.setVisibility(View.VISIBLE);
            no_data_ll.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initViews() {
        // The adapter gets this fragment as both its book-click and item-click callback, so taps
        // reach bookClick or onItemClick.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRvClassify.setLayoutManager(layoutManager);
        mRvAdapter = new NewClassifyRvAdapter(getActivity());
        mRvAdapter.setTuijianInterface(this);
        mRvAdapter.setRvItemClickInterface(this);
        mRvClassify.setAdapter(mRvAdapter);
    }

    @Override
    public void categoryClick(Category category, String categoryTitle) {

    }

    @Override
    public void topClick(IndexTopEntity entity) {

    }

    @Override
    protected ClassifyListPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    protected void bindEvent() {
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                // Starts again from page 1 and marks the next result as a replacement rather than
                // an append.
                isRefresh =true;
                pager = 1;
                isLoadMore = false;
                mPresenter.getAlbumInRank(mId, "bytrend", ClassifyPagerFragment.this);


                // The refresh indicator is finished here without waiting for the result.
                refreshLayout.finishRefresh();
            }
        });

        mSmartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The page is raised before the request and failAlbums lowers it on failure. For
                // example, from pager 1 a load-more asks for page 2, and a failure returns pager
                // to 1.
                pager++;
                isLoadMore = true;

                mPresenter.getAlbumInRank(mId, "bytrend",pager, 30, ClassifyPagerFragment.this);
            }
        });
        load_again_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (mPresenter != null) {
                    mPresenter.getAlbumInRank(mId, "bytrend", ClassifyPagerFragment.this);
                    mSmartRefreshLayout.autoRefresh();
                }
            }
        });

        // The adapter's change action reloads the same way as pull-to-refresh but does not touch
        // the refresh indicator.
        mRvAdapter.setOnChangeItemClickListener(new NewClassifyRvAdapter.OnChangeItemClickListener() {
            @Override
            public void onChangeClick() {
                isRefresh =true;
                pager = 1;
                isLoadMore = false;
                mPresenter.getAlbumInRank(mId, "bytrend", ClassifyPagerFragment.this);

            }
        });
    }

    @Override
    public void onItemClick(Channel channel) {
        // Opens the detail screen with the channel id and title. bookClick below builds the same
        // intent.
        Intent intent = new Intent(mContext, BookDetailActivity.class);
        intent.putExtra("bookid", channel.getId());
        intent.putExtra("booktitle", channel.getTitle());
        startActivity(intent);
    }

    @Override
    protected void loadData() {
        mSmartRefreshLayout.autoRefresh();
        // Needs the arguments set by getInstance. Without them getArguments() returns null.
        mId = getArguments().getInt("id");
        UtilLog.i(this, "loadData------------------------>" + mId);
        if (mPresenter != null) {
            mPresenter.getAlbumInRank(mId, "bytrend", this);
        }
    }

    @Override
    public void onTypeItemClick(Category item) {

    }

    @Override
    public void bookClick(Channel bookEntity) {
        Intent intent = new Intent(mContext, BookDetailActivity.class);
        intent.putExtra("bookid", bookEntity.getId());
        intent.putExtra("booktitle", bookEntity.getTitle());
        startActivity(intent);
    }

    @Override
    public void refreshData(String t) {
        UtilLog.i(getActivity(), "refreshData------------------------------>");
    }

    @Override
    public void refreshSuccess(QTListEntity<Channel> listEntity) {

    }

    @Override
    public void refreshChanelSuccess(QTListEntity<Channel> entityList) {

    }

    @Override
    public void refreshTabSuccess(List<Category> categories) {

    }

    @Override
    public void succeedAlbums(int category_id, QTListEntity<Channel> data) {
        // An empty page means there is nothing more to load, so load-more is switched off.
        if (data != null & data.getData().size() == 0) {
            mSmartRefreshLayout.finishLoadmoreWithNoMoreData();
        }
        UtilLog.i(this, category_id + "succeedAlbums---------------------------->" + data.getData().size());
        if (data != null && data.getData().size() != 0) {
            emptyView(false);

            List<Channel> channels = new ArrayList<>();
            //随机截取连续6条展示
            if (data.getData().size() <= 6) {
                // With six or fewer channels, the whole page becomes the sample.
                channels = data.getData().subList(0, data.getData().size());
            } else {
                Random mRandom = new Random();
                // The start is drawn from 0 up to size minus 6, exclusive, and six items follow
                // from it. For example, with 10 channels the start is 0 to 3.
                int mStartNo = mRandom.nextInt(data.getData().size() - 6);
                channels = data.getData().subList(mStartNo, mStartNo + 6);
            }
            // A first load or refresh replaces both sections. A load-more closes its indicator and
            // appends the new page as one more untitled type 1 section.
            if (!isLoadMore) {
                mList.clear();
                mList.add(new NewClassifyBean(0, "猜你喜欢", channels));
                mList.add(new NewClassifyBean(1, "热门推荐", data.getData()));
                mRvAdapter.setData(mList);
            } else {
                mSmartRefreshLayout.finishLoadmore();
                mRvAdapter.addData(new NewClassifyBean(1, "", data.getData()));
                UtilLog.i(getActivity(), "refreshSuccess------------------------------>" + data.getData().size());
                isLoadMore = false;
            }


        }
    }

    @Override
    public void failAlbums(int category_id, int status, String msg) {
        // Any failure, a failed load-more included, replaces the list with the no-data view.
        emptyView(true);
        // A failed load-more gives back its page number, so the next attempt asks for that page
        // again.
        if (isLoadMore) {
            pager--;
            mSmartRefreshLayout.finishLoadmore(false);
        }
        if (isRefresh) {
            mSmartRefreshLayout.finishRefresh(false);
        }
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Dagger injection sets mPresenter, which every request in this class goes through.
        DaggerBookComponent.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }
}
