/*
 * Shows one category page: a pull-to-refresh list of channels for the category id given through
 * newInstance. loadData starts an automatic refresh, the refresh listener calls refreshData, and
 * the presenter answers through refreshChanelSuccess or refreshFail. Both answers stop the refresh
 * spinner and switch between the list and the no-data layout. The reload text triggers the same
 * refresh again, and tapping a channel opens the detail screen.
 */
package com.lorlelor.zhangshangtingshu.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lorlelor.zhangshangtingshu.R;
import com.lorlelor.zhangshangtingshu.activity.BookDetailActivity;
import com.lorlelor.zhangshangtingshu.adapter.RvItemClickInterface;
import com.lorlelor.zhangshangtingshu.adapter.TCBooksAdapter;
import com.lorlelor.zhangshangtingshu.base.BaseFragment;
import com.lorlelor.zhangshangtingshu.component.AppComponent;
import com.lorlelor.zhangshangtingshu.component.DaggerBookComponent;
import com.lorlelor.zhangshangtingshu.fragment.presenter.ClassifyListPresenter;
import com.lorlelor.zhangshangtingshu.fragment.view.IClassifyView;
import com.lorlelor.zhangshangtingshu.util.LogUtils;
import com.lorlelor.zhangshangtingshu.util.NetworkUtils;
import com.lorlelor.zhangshangtingshu.util.ToastUtil;

import fm.qingting.qtsdk.entity.Category;
import fm.qingting.qtsdk.entity.Channel;
import fm.qingting.qtsdk.entity.QTListEntity;

import java.util.ArrayList;
import java.util.List;

public class ClassifyItemFragment extends BaseFragment<ClassifyListPresenter> implements RvItemClickInterface<Channel>, IClassifyView {
    @BindView(R.id.rv_subject)
    RecyclerView rv_subject;
    @BindView(R.id.no_data_ll)
    LinearLayout no_data_ll;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.tv_reload)
    TextView tv_reload;

    List<Channel> timeListBeans;

    TCBooksAdapter adapter;
    List<Category> types;
    private String categoryid, categoryname;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * param1 is the category id sent to the presenter, and param2 is the category name.
     */
    public static ClassifyItemFragment newInstance(String param1, String param2) {
        ClassifyItemFragment fragment = new ClassifyItemFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public ClassifyItemFragment() {
        // Lists are created in the constructor so bindEvent can hand timeListBeans to the adapter
        // before any data arrives.
        timeListBeans = new ArrayList<>();
        types = new ArrayList<>();
    }

    @Override
    protected int getLayoutId() {
        // The arguments are read here, so categoryid stays null until getLayoutId has run, or
        // always if no arguments were set.
        if (getArguments() != null) {
            categoryid = getArguments().getString(ARG_PARAM1);
            categoryname = getArguments().getString(ARG_PARAM2);
        }
        return R.layout.fragment_item_classify;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void firstRequest() {

    }

    @Override
    protected void bindEvent() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setSmoothScrollbarEnabled(true);

        adapter = new TCBooksAdapter(getActivity(), timeListBeans, R.layout.item_booklist_new, "1");
        adapter.setRvItemClickInterface(this);
        // A staggered grid with one span lays items out as a single vertical column.
        rv_subject.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        rv_subject.setAdapter(adapter);
        refreshLayout.setEnableRefresh(true);
        // Only pull-to-refresh is enabled; there is no load-more, so only the first request's
        // results are shown.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setEnableAutoLoadmore(false);//是否启用列表惯性滑动到底部时自动加载更多
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Every refresh, whether pulled, automatic or from reload, goes through
                // refreshData with the category id from the arguments.
                refreshData(categoryid);
            }
        });
    }

    @Override
    protected void loadData() {
        // autoRefresh shows the spinner and fires the OnRefreshListener set in bindEvent, which
        // starts the first request.
        refreshLayout.autoRefresh();
    }

    @Override
    protected ClassifyListPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerBookComponent
                .builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }
    @Override
    public void refreshSuccess(QTListEntity<Channel> retEntity) {
    }
    @Override
    public void refreshData(String categoryId) {
        if (!NetworkUtils.isConnected(mContext)) {
            refreshFail(-1,"");
        } else {
            // Asks the presenter for the category's channels with 1 as the second argument; the
            // result comes back in refreshChanelSuccess or refreshFail.
            mPresenter.getChannelList(categoryId, 1);
        }
    }
    @Override
    public void refreshFail(int errorId, String errorMsg) {
        // Stops the spinner before showing the empty view, so a failed refresh does not keep
        // spinning.
        refreshLayout.finishRefresh();
        emptyView(true);
    }
    @Override
    public void refreshTabSuccess(List<Category> typeBeans) {
    }
    @Override
    public void refreshChanelSuccess(QTListEntity<Channel> retEntity) {
        // A non-null entity with no channels is treated the same as a null entity, and both show
        // the empty view.
        if (retEntity != null && retEntity.getData().size() > 0) {
            emptyView(false);
            // The list given to the adapter's constructor is cleared and refilled rather than
            // replaced, and then the adapter is notified.
            timeListBeans.clear();
            timeListBeans.addAll(retEntity.getData());
            adapter.notifyDataSetChanged();
        } else {
            emptyView(true);
        }
        // Runs on both branches, so the spinner stops whether or not data arrived.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onItemClick(Channel item) {
        Intent intent = new Intent(mContext, BookDetailActivity.class);
        intent.putExtra("bookid", item.getId());
        intent.putExtra("booktitle", item.getTitle());
        // The "booktype" extra carries the classify string resource, not this category's name.
        intent.putExtra("booktype", getString(R.string.classif));//传递的是栏目名称
        startActivity(intent);
    }

    @Override
    public void emptyView(boolean isEmpty) {
        LogUtils.showLog("emptyView:");
        if (isEmpty) {
            ToastUtil.showToast(getString(R.string.load_again));
            rv_subject.setVisibility(View.GONE);
            no_data_ll.setVisibility(View.VISIBLE);
        } else {
            rv_subject.setVisibility(View.VISIBLE);
            no_data_ll.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.tv_reload})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_reload:
                // Reload goes through autoRefresh, so it uses the same listener and network check
                // as the first load.
                refreshLayout.autoRefresh();
                break;
            default:
        }
    }
}
