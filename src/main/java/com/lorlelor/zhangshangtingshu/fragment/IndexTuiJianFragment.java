/*
 * Builds a recommendations screen from three ranked album queries and opens list or detail screens
 * when items are tapped. Every refresh path, whether auto-refresh, the retry tap, the adapter's
 * change callback or the refreshData and loadMoreData hooks, ends in requestUrl, which asks the
 * injected presenter for ranks 521, 531 and 1737. Each answer arrives in succeedAlbums or
 * failAlbums, which fill the matching section and bump the shared count; the third answer ends the
 * refresh and redraws the list. bindEvent has to run before any answer arrives, because the
 * callbacks index into entities and call adapter.
 */
package com.lorlelor.zhangshangtingshu.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lorlelor.zhangshangtingshu.R;
import com.lorlelor.zhangshangtingshu.activity.BookDetailActivity;
import com.lorlelor.zhangshangtingshu.activity.StoryTellingListActivity;
import com.lorlelor.zhangshangtingshu.adapter.NewClassifyRvAdapter;
import com.lorlelor.zhangshangtingshu.adapter.RvItemClickInterface;
import com.lorlelor.zhangshangtingshu.adapter.TuijianAdapter;
import com.lorlelor.zhangshangtingshu.adapter.TuijianInterface;
import com.lorlelor.zhangshangtingshu.ads.AdController;
import com.lorlelor.zhangshangtingshu.base.refresh.BaseRefreshFragment;
import com.lorlelor.zhangshangtingshu.bean.IndexTopEntity;
import com.lorlelor.zhangshangtingshu.bean.IndexTuijianEntity;
import com.lorlelor.zhangshangtingshu.cache.ACache;
import com.lorlelor.zhangshangtingshu.common.refresh.RefreshConfig;
import com.lorlelor.zhangshangtingshu.component.AppComponent;
import com.lorlelor.zhangshangtingshu.component.DaggerBookComponent;
import com.lorlelor.zhangshangtingshu.fragment.presenter.BookListPresenter;
import com.lorlelor.zhangshangtingshu.fragment.view.IBookListView;
import com.lorlelor.zhangshangtingshu.util.LogUtils;
import com.lorlelor.zhangshangtingshu.util.NetworkUtils;
import com.lorlelor.zhangshangtingshu.util.StringUtils;
import com.lorlelor.zhangshangtingshu.util.ToastUtil;
import com.lorlelor.zhangshangtingshu.util.UtilLog;

import fm.qingting.qtsdk.entity.Category;
import fm.qingting.qtsdk.entity.Channel;
import fm.qingting.qtsdk.entity.QTListEntity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

/**
 * Acts as the click sink for the adapter (section, category and book taps) and as the callback
 * target for the presenter's rank requests.
 */
public class IndexTuiJianFragment extends
        BaseRefreshFragment<BookListPresenter, QTListEntity<Channel>> implements RvItemClickInterface<Channel>, TuijianInterface, BookListPresenter.AlbumsDoneInterface, IBookListView {

    /**
     * The adapter holds this same entities list, so succeedAlbums can swap channels in place and
     * the change shows on the next notifyDataSetChanged.
     */
    TuijianAdapter adapter;
    /**
     * Fixed three-slot list. Rank 531 fills index 0, rank 1737 fills index 1 and rank 521 fills
     * index 2, as the entities added in bindEvent name them.
     */
    List<IndexTuijianEntity> entities = new ArrayList<>();

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Set up in bindEvent with pull-to-refresh on and load-more off.
     */
    private RefreshConfig mConfig;

    @BindView(R.id.rv_subject)
    RecyclerView rv_subject;
    @BindView(R.id.no_data_ll)
    LinearLayout no_data_ll;
    @BindView(R.id.load_again_tv)
    TextView load_again_tv;

    @BindView(R.id.tv_ts)
    RelativeLayout tv_ts;
    @BindView(R.id.tv_ps)
    RelativeLayout tv_ps;
    @BindView(R.id.tv_hots)
    RelativeLayout tv_hots;
    @BindView(R.id.tv_latests)
    RelativeLayout tv_latests;

    @BindView(R.id.ll_ad_banner)
    FrameLayout ll_ad_banner;
    /**
     * Created in loadData, so it is null until then, which is why onDestroy checks it before
     * destroy.
     */
    AdController builder;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";

    /**
     * mParam1 is the suffix of the cache key read in refreshUIFail, mParam2 is passed as booktype
     * to the detail screen and mParam3 is only logged.
     */
    private String mParam1;
    private String mParam2;
    private String mParam3;

    private boolean isRefresh = false;
    /**
     * Opened in bindEvent and read only by refreshUIFail.
     */
    private ACache aCache;
    /**
     * Number of rank answers, success or failure, in the current round; requestUrl resets it to 0
     * and the third answer (count 3) closes the round.
     */
    int count = 0;
    /**
     * Never reset, so it counts successful answers across all rounds and is only logged.
     */
    int freshCount = 0;

    /**
     * Keeps the three strings in the fragment arguments, which Android restores if the fragment is
     * recreated; getLayoutId reads them back.
     */
    public static IndexTuiJianFragment newInstance(String param1, String param2, String param3) {
        IndexTuiJianFragment fragment = new IndexTuiJianFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        args.putString(ARG_PARAM3, param3);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Unpacks the arguments as a side effect, so the mParam fields stay null until the base class
     * asks for the layout.
     */
    @Override
    protected int getLayoutId() {
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
            mParam3 = getArguments().getString(ARG_PARAM3);
        }
        return R.layout.fragment_tuijian;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void bindEvent() {
        aCache = ACache.get(mContext);

        entities.add(new IndexTuijianEntity("1", "531", "猜你喜欢", null, null, "猜你喜欢"));
        entities.add(new IndexTuijianEntity("2", "1737", "热门点播", null, null, "热门点播"));
        entities.add(new IndexTuijianEntity("3", "521", "更多推荐", null, null, "更多推荐"));

        // The adapter is built over the three placeholder entities, so the sections exist before
        // any channels arrive.
        adapter = new TuijianAdapter(entities, getActivity());
        adapter.setTuijianInterface(this);
        rv_subject.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_subject.setAdapter(adapter);
        mConfig = new RefreshConfig();
        mConfig.enableRefresh(true);
        mConfig.enableLoadMore(false);
        initRefreshView(refreshLayout, mConfig);
        // A change tap reloads all three ranks, not only the tapped section, so every section gets
        // a new random window.
        adapter.setOnChangeItemClickListener(new NewClassifyRvAdapter.OnChangeItemClickListener() {
            @Override
            public void onChangeClick() {
                requestUrl();
            }
        });
    }

    /**
     * Starts the refresh with its animation, then creates the banner ad for the "home_page"
     * placement inside ll_ad_banner.
     */
    @Override
    protected void loadData() {
        refreshLayout.autoRefresh();
        builder = new AdController.Builder(getActivity()).setContainer(ll_ad_banner).setPage("home_page").create();
    }

    @Override
    protected BookListPresenter getPresenter() {
        return mPresenter;
    }

    /**
     * Fills mPresenter through the Dagger component; getPresenter returns null until this has run.
     */
    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerBookComponent.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    /**
     * Each shortcut opens the story list with a fixed category id, a fixed title and order 0; the
     * retry text starts the same auto refresh used on first load.
     */
    @OnClick({R.id.tv_ts, R.id.tv_hots, R.id.tv_ps, R.id.tv_latests, R.id.load_again_tv})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.load_again_tv:
                refreshLayout.autoRefresh();
                break;
            case R.id.tv_ts:
                Intent intent = new Intent(mContext, StoryTellingListActivity.class);
                intent.putExtra("category_id", 531);
                intent.putExtra("category_name", "听书");
                intent.putExtra("order", 0);
                startActivity(intent);
                break;
            case R.id.tv_ps:
                Intent intent1 = new Intent(mContext, StoryTellingListActivity.class);
                intent1.putExtra("category_id", 3251);
                intent1.putExtra("category_name", "评书");
                intent1.putExtra("order", 0);
                startActivity(intent1);
                break;
            case R.id.tv_hots:
                Intent intent2 = new Intent(mContext, StoryTellingListActivity.class);
                intent2.putExtra("category_id", 3442);
                intent2.putExtra("category_name", "热门作品");
                intent2.putExtra("order", 0);
                startActivity(intent2);
                break;
            case R.id.tv_latests:
                Intent intent3 = new Intent(mContext, StoryTellingListActivity.class);
                intent3.putExtra("category_id", 521);
                intent3.putExtra("category_name", "最近更新");
                intent3.putExtra("order", 0);
                startActivity(intent3);
                break;
        }
    }

    /**
     * Entries of type "3" are ignored; any other type opens the story list for the entity's id and
     * label.
     */
    @Override
    public void topClick(IndexTopEntity entity) {
        if (!entity.getType().equals("3")) {
            Intent intent = new Intent(mContext, StoryTellingListActivity.class);
            intent.putExtra("category_id", entity.getmId());
            intent.putExtra("category_name", entity.getShowText());
            intent.putExtra("order", 0);
            startActivity(intent);
        }
    }

    /**
     * Sends the channel id and title, plus mParam2 as booktype; onItemClick builds the same
     * intent.
     */
    @Override
    public void bookClick(Channel entity) {
        Intent intent = new Intent(mContext, BookDetailActivity.class);
        intent.putExtra("bookid", entity.getId());
        intent.putExtra("booktitle", entity.getTitle());
        intent.putExtra("booktype", mParam2);
        startActivity(intent);
    }

    /**
     * The title comes from the caller, not from the category, so the list screen shows whatever
     * label the adapter passes.
     */
    @Override
    public void categoryClick(Category entity, String title) {
        Intent intent = new Intent(mContext, StoryTellingListActivity.class);
        intent.putExtra("category_id", entity.getId());
        intent.putExtra("category_name", title);
        intent.putExtra("order", 0);
        startActivity(intent);
    }

    @Override
    public void onItemClick(Channel entity) {
        Intent intent = new Intent(mContext, BookDetailActivity.class);
        intent.putExtra("bookid", entity.getId());
        intent.putExtra("booktitle", entity.getTitle());
        intent.putExtra("booktype", mParam2);
        startActivity(intent);
    }

    /**
     * Page arguments are ignored. When offline it reports failure with code -1 and an empty
     * message instead of sending requests; otherwise it reloads all three ranks.
     */
    @Override
    public void refreshData(int curPage, int mPageSize, boolean isFirstPage) {
        Log.e("refreshData:", "refreshData");
        if (!NetworkUtils.isConnected(mContext)) {
            refreshFail(-1, "");
        } else
            requestUrl();
    }

    /**
     * No paging: this reloads the same three ranks rather than fetching a next page.
     */
    @Override
    public void loadMoreData(int nextPage, int mPageSize) {
        Log.e("loadMoreData", "loadMoreData");
        requestUrl();
    }

    /**
     * Only toggles visibility and redraws; the sections are filled by succeedAlbums, not from this
     * entity. A null entity, null data or an empty list shows the empty view.
     */
    @Override
    protected void refreshUISuccess(QTListEntity<Channel> entity, boolean saveInDb) {
        LogUtils.showLog("refreshSuccess:");
        if (entity != null && entity.getData() != null && entity.getData().size() != 0) {
            emptyView(false);
            adapter.notifyDataSetChanged();
        } else {
            emptyView(true);
        }

    }

    /**
     * Falls back to the JSON stored under "index_qt" plus mParam1 and replays it through
     * refreshSuccess; with no cached string it shows the empty view.
     */
    @Override
    protected void refreshUIFail(int errorCode, String errorMsg) {
        LogUtils.showLog("refreshFail:");
        String cachedJson = aCache.getAsString("index_qt" + mParam1);
        if (!StringUtils.isEmpty(cachedJson)) {
            // The anonymous TypeToken subclass keeps the Channel type argument, which a plain
            // class literal would lose, so Gson builds Channel objects rather than generic maps.
            Type typeOf = new TypeToken<QTListEntity<Channel>>() {
            }.getType();
            QTListEntity<Channel> cachedEntity = new Gson().fromJson(cachedJson, typeOf);
            refreshSuccess(cachedEntity);
        } else {
            emptyView(true);
        }
    }

    /**
     * The empty state also shows a toast with the load-again text each time it is entered.
     */
    @Override
    public void emptyView(boolean isEmpty) {
        LogUtils.showLog("emptyView:");
        if (isEmpty) {
            ToastUtil.showToast((getString(R.string.load_again)));
            rv_subject.setVisibility(View.GONE);
            no_data_ll.setVisibility(View.VISIBLE);
        } else {
            rv_subject.setVisibility(View.VISIBLE);
            no_data_ll.setVisibility(View.GONE);
        }
    }

    /**
     * count is reset before sending so the three answers of this round are counted from zero. The
     * answers may arrive in any order, because succeedAlbums picks the section by rank id, not by
     * arrival.
     */
    public void requestUrl() {
        count = 0;
        HashMap<String, String> map = new HashMap<>();
        map.put("category_id", "3617");
        map.put("order", "bytrend");
        mPresenter.getAlbumInRank(521, "bytrend", this);
        mPresenter.getAlbumInRank(531, "bytrend", this);
        mPresenter.getAlbumInRank(1737, "bytrend", this);

        Log.e("requestUrl-s:", "requestUrl");
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.showLog("BookListFragment:onResume:" + mParam3);
        if (isVisible() && !isRefresh) {

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (builder != null) builder.destroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * One call per rank answer. A null or empty answer switches to the empty view even if other
     * sections are filled, and a later non-empty answer in the same round switches back.
     */
    @Override
    public void succeedAlbums(int type, QTListEntity<Channel> data) {
        Log.e("indextuijian-s:", "" + (data == null || data.getData() == null ? 0 : data.getData().size()));
        count++;
        freshCount++;
        if (data != null && data.getData() != null && data.getData().size() != 0) {
            emptyView(false);
            // random start offsets; short lists start at 0
            int i = new Random().nextInt(Math.max(1, data.getData().size() - 6));
            int y = new Random().nextInt(Math.max(1, data.getData().size() - 9));
            // Section choice: 521 takes 6 items from i into index 2, 531 takes 7 from y into index
            // 0 and 1737 takes 9 from y into index 1. Shorter lists give 521 its whole list, while
            // 531 and 1737 start at y = 0 and take at most 4, so 5 channels yield 4 and 3 channels
            // yield 3.
            switch (type) {
                case 521:
                    if (data.getData().size() > 6) {
                        entities.get(2).setChannels(data.getData().subList(i, i + 6));
                    } else {
                        entities.get(2).setChannels(data.getData());
                    }

                    break;
                case 531:
                    if (data.getData().size() > 7) {
                        entities.get(0).setChannels(data.getData().subList(y, y + 7));
                    } else {
                        Log.e("succeedAlbums", new Gson().toJson(data));
                        entities.get(0).setChannels(data.getData().subList(y, Math.min(y + 4, data.getData().size())));
                    }

                    break;
                case 1737:  //热门点播
                    if (data.getData().size() > 9) {
                        entities.get(1).setChannels(data.getData().subList(y, y + 9));

                    } else {
                        entities.get(1).setChannels(data.getData().subList(y, Math.min(y + 4, data.getData().size())));
                    }
                    break;

            }
        } else {
            emptyView(true);
        }
        // all three rank requests have answered
        if (count > 2) {
            refreshLayout.finishLoadmore();
            refreshLayout.finishRefresh();
            UtilLog.i(this, "freshCount------------------------------>" + freshCount);
            // The redraw happens once per round, so all three sections update together.
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * A failed rank still counts toward the three answers, so the round can finish; its section
     * keeps whatever channels it already had.
     */
    @Override
    public void failAlbums(int type, int code, String msg) {
        count++;
        if (count > 2) {
            refreshLayout.finishLoadmore();
            refreshLayout.finishRefresh();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public Context getLoadingContext() {
        return null;
    }
}
