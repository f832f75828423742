/*
 * Shows the books that the local album table marks as collected, as a flat list with
 * pull-to-refresh and load-more both turned off. getCollectList reads the rows through
 * TCAlbumTableManager, turns them into Channel objects and refills collectBooks, the one list the
 * adapter was built on. The adapter must exist before the first load or event arrives. Reloads
 * come from loadData and from a String posted on EventBus, which the fragment receives between
 * initViews and release. A tap sends the book's id, its title and the page title to
 * BookDetailActivity.
 */
package com.lorlelor.zhangshangtingshu.fragment;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lorlelor.zhangshangtingshu.R;
import com.lorlelor.zhangshangtingshu.activity.BookDetailActivity;
import com.lorlelor.zhangshangtingshu.adapter.RvItemClickInterface;
import com.lorlelor.zhangshangtingshu.adapter.TCBooksAdapter;
import com.lorlelor.zhangshangtingshu.base.BaseFragment;
import com.lorlelor.zhangshangtingshu.base.presenter.BasePresenter;
import com.lorlelor.zhangshangtingshu.component.AppComponent;
import com.lorlelor.zhangshangtingshu.dbdao.TCAlbumTableManager;
import com.lorlelor.zhangshangtingshu.widget.EmptyRecyclerView;

import fm.qingting.qtsdk.entity.Channel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The "收藏" page: the books marked as collected in the local album table. It reloads when the
 * "updata_collect" event arrives; a tap opens the book's detail.
 */
public class LocalBooksFragment extends BaseFragment implements RvItemClickInterface<Channel> {
    /**
     * Argument keys used by newInstance; onItemClick reads the title back through ARG_TITLE.
     */
    private static final String ARG_TITLE = "title";
    private static final String ARG_TYPE = "type";

    /**
     * Owned by the fragment and shared with the adapter. It is only ever cleared and refilled,
     * never reassigned, so the adapter keeps seeing the same list.
     */
    List<Channel> collectBooks = new ArrayList<>();
    EmptyRecyclerView rv_subject;
    SmartRefreshLayout refreshLayout;
    TCBooksAdapter adapter;

    /**
     * Puts title and type in the arguments Bundle, which Android keeps when the fragment is
     * re-created, so onItemClick can still read the title later.
     */
    public static LocalBooksFragment newInstance(String title, String type) {
        LocalBooksFragment fragment = new LocalBooksFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_history;
    }

    @Override
    protected void initViews() {
        // Registered here and unregistered in release(), once per view.
        EventBus.getDefault().register(this);
        rv_subject = mContentView.findViewById(R.id.rv_subject);
        refreshLayout = mContentView.findViewById(R.id.refreshLayout);
    }

    @Override
    protected void bindEvent() {
        // The adapter keeps collectBooks itself, so refilling that list and notifying shows it.
        adapter = new TCBooksAdapter(getActivity(), collectBooks, R.layout.item_booklist_new, "2", false);
        adapter.setRvItemClickInterface(this);
        rv_subject.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_subject.setAdapter(adapter);
        // Both gestures are off because the whole list comes from the local table in one read, so
        // there is nothing to refresh or page.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setEnableAutoLoadmore(false);
    }

    @Override
    protected void loadData() {
        getCollectList();
    }

    @Override
    protected BasePresenter getPresenter() {
        // There is no presenter; the data is read straight from the local table.
        return null;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String t) {
        // EventBus delivers every posted String here. Only this exact text triggers a reload, and
        // other strings are ignored. ThreadMode.MAIN keeps the adapter update on the UI thread.
        if (t.equals("updata_collect")) {
            getCollectList();
        }
    }

    private void getCollectList() {
        // Clearing first makes a reload replace the list instead of appending to it. If no rows
        // are collected, the list stays empty.
        collectBooks.clear();
        collectBooks.addAll(TCAlbumTableManager.tCAlbumTable2TCBean3(
                TCAlbumTableManager.getInstance(mContext).queryCollectList()));
        // adapter is assigned in bindEvent, so this method must run after bindEvent.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void release() {
        // Pairs with the register call in initViews, so the fragment stops receiving events once
        // its view is released.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onItemClick(Channel channel) {
        // getArguments() is filled only when the fragment was built by newInstance.
        Intent intent = new Intent(mContext, BookDetailActivity.class);
        intent.putExtra("bookid", channel.getId());
        intent.putExtra("booktitle", channel.getTitle());
        // The page title ("收藏") tells the detail screen where it was opened from.
        intent.putExtra("booktype", getArguments().getString(ARG_TITLE));
        startActivity(intent);
    }
}
