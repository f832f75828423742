/*
 * Shows the albums returned by the table manager's history query, with the last played book moved
 * to the top, and opens a book's detail screen on tap. loadData and each "updata_history" string
 * posted on the EventBus start the query on a single background thread. The result comes back as
 * message 1 to CustomHandler, which copies it into timeListBeans, the list the adapter shows. The
 * query relies on initViews having created the handler, and onDestroy unregisters from the
 * EventBus and stops the executor.
 */
package com.lorlelor.zhangshangtingshu.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lorlelor.zhangshangtingshu.R;
import com.lorlelor.zhangshangtingshu.activity.BookDetailActivity;
import com.lorlelor.zhangshangtingshu.adapter.RvItemClickInterface;
import com.lorlelor.zhangshangtingshu.adapter.TCBooksAdapter;
import com.lorlelor.zhangshangtingshu.base.BaseFragment;
import com.lorlelor.zhangshangtingshu.base.presenter.BasePresenter;
import com.lorlelor.zhangshangtingshu.bean.TCAlbumTable;
import com.lorlelor.zhangshangtingshu.component.AppComponent;
import com.lorlelor.zhangshangtingshu.dbdao.TCAlbumTableManager;
import com.lorlelor.zhangshangtingshu.util.FileInfoUtils;
import com.lorlelor.zhangshangtingshu.util.FileUtils;
import com.lorlelor.zhangshangtingshu.util.LogUtils;
import com.lorlelor.zhangshangtingshu.util.SharedPreferencesUtil;
import com.lorlelor.zhangshangtingshu.widget.EmptyRecyclerView;

import fm.qingting.qtsdk.entity.Channel;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HistoryFragment extends BaseFragment implements View.OnClickListener, RvItemClickInterface<Channel> {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * The adapter's own list. CustomHandler changes it on the main thread.
     */
    List<Channel> timeListBeans = new ArrayList<>();
    EmptyRecyclerView rv_subject;
    SmartRefreshLayout refreshLayout;
    /**
     * Created in initViews, so getListenerHistory needs initViews to have run first.
     */
    CustomHandler handler;
    TCBooksAdapter adapter;
    /**
     * Runs the history queries one at a time; shut down in onDestroy().
     */
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();

    /**
     * Fragments are recreated through this no-argument constructor, so values have to go through
     * the arguments bundle as newInstance does.
     */
    public HistoryFragment() {
        // Required empty public constructor
    }

    public static HistoryFragment newInstance(String param1) {
        HistoryFragment fragment = new HistoryFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_history;
    }

    @Override
    protected void initViews() {

        // Registered here and unregistered in onDestroy. While registered, onEvent runs on the
        // main thread for every String that is posted.
        EventBus.getDefault().register(this);
        rv_subject = mContentView.findViewById(R.id.rv_subject);
        refreshLayout = mContentView.findViewById(R.id.refreshLayout);
        handler = new CustomHandler(getActivity());
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }
    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void bindEvent() {
        adapter = new TCBooksAdapter(getActivity(), timeListBeans, R.layout.item_booklist_new, "2", false);
        adapter.setRvItemClickInterface(this);
        rv_subject.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_subject.setAdapter(adapter);
        // Pull-to-refresh and load-more are both disabled, so only loadData and the update event
        // refill the list.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setEnableAutoLoadmore(false);
    }

    @Override
    protected void loadData() {
        getListenerHistory();

    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    /**
     * Sets is_history to "0" on each row the history query returns, then writes all of them back
     * in one update.
     */
    private void clearAllHistory() {
        List<TCAlbumTable> tcAlbumTables = TCAlbumTableManager.getInstance(mContext).queryHistoryList();
        for (TCAlbumTable table : tcAlbumTables) {
            table.setIs_history("0");
        }
        TCAlbumTableManager.getInstance(mContext).updataList(tcAlbumTables);
    }

    /**
     * Same as clearAllHistory, but for the single row found by bookId.
     */
    private void clearBookHistory(Long bookId) {
        TCAlbumTable tcAlbumTable = TCAlbumTableManager.getInstance(mContext)
                .queryBeanBykey(bookId);
        tcAlbumTable.setIs_history("0");
        TCAlbumTableManager.getInstance(mContext).updateMusic(tcAlbumTable);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String t) {
        // Only "updata_history" reloads the list; every string is still logged.
        if (t.equals("updata_history")) {
            getListenerHistory();
        }
        LogUtils.showLog("LocalBookFragment:" + t);
    }

    private void getListenerHistory() {
        // The table query runs off the main thread into a list of its own. The handler puts it in
        // the adapter's list on the main thread.
        mExecutor.submit(()->{
            List<Channel> books = TCAlbumTableManager
                    .tCAlbumTable2TCBean3(TCAlbumTableManager.getInstance(mContext)
                            .queryHistoryList());
          int lastPlayId = SharedPreferencesUtil.getInstance().getInt("LAST_PLAY_BOOK");
            // move the last played book to the top of the list
            for (int i = books.size() - 1; i >= 0 ; i--) {
                Channel channel = books.get(i);
                // The scan stops at the first match from the end. For example, ids [5, 8, 3] with
                // last id 3 become [3, 5, 8]. If nothing matches, the order stays as queried.
                if (channel.getId() == lastPlayId) {
                    books.remove(i);
                    books.add(0,channel);
                    break;
                }
            }
            // Message 1 makes the handler refill the adapter's list and call notifyDataSetChanged.
            handler.obtainMessage(1, books).sendToTarget();
        });
    }
    @Override
    public void onClick(View v) {

    }

    /**
     * Sums the file sizes under the music directory and only logs the formatted total. If reading
     * fails, the size stays 0.
     */
    private void getCache() {
        long dirSize = 0;
        try {
            dirSize = FileInfoUtils.getFileSizes(new File(FileUtils.getMusicDir()));
        } catch (Exception e) {
            System.out.print("获取文件失败：" + FileUtils.getMusicDir());
        }
        String dispalySize = FileInfoUtils.FormetFileSize(dirSize);
        LogUtils.showLog("dispalySize:" + dispalySize);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // shutdown lets a query already submitted run to its end but accepts no new ones.
        mExecutor.shutdown();
    }

    @Override
    public void onItemClick(Channel channel) {
        Intent intent = new Intent(mContext, BookDetailActivity.class);
        intent.putExtra("bookid", channel.getId());
        intent.putExtra("booktitle", channel.getTitle());
        // Adds booktype "历史" on top of the id and title that ClassifyPagerFragment also sends.
        intent.putExtra("booktype", "历史");
        startActivity(intent);
    }

    /**
     * Being a non-static inner class, it reaches the fragment's list and adapter directly; only
     * the activity is held weakly.
     */
    public class CustomHandler extends Handler {
        private WeakReference<Activity> activityWeakReference;

        public CustomHandler(Activity activity) {
            activityWeakReference = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Once the activity is gone, the result is dropped and the list keeps its old
            // contents.
            Activity activity = activityWeakReference.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case 1: {
                    // Clearing and refilling the same list object keeps the adapter pointing at
                    // it. Message 1 is the only code handled.
                    timeListBeans.clear();
                    timeListBeans.addAll((List<Channel>) msg.obj);
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }
}
