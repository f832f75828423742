/*
 * Searches QTSDK for books matching the "Key" extra and lists the first result page, which is also
 * the screen title. The adapter shows mList in place, so the search callback refills that list and
 * notifies. A tap opens BookDetailActivity with the book's id, title and a fixed search book type.
 */
package com.lorlelor.zhangshangtingshu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlelor.zhangshangtingshu.R;
import com.lorlelor.zhangshangtingshu.adapter.TCBooksSearchAdapter;
import com.lorlelor.zhangshangtingshu.base.BaseTitleActivity;
import com.lorlelor.zhangshangtingshu.base.presenter.BasePresenter;
import com.lorlelor.zhangshangtingshu.component.AppComponent;

import fm.qingting.qtsdk.QTSDK;
import fm.qingting.qtsdk.entity.SimpleChannel;

import java.util.ArrayList;
import java.util.List;

/**
 * The books whose titles contain the searched text ("Key"); a tap opens the book's detail.
 */
public class SearchResultActivtity extends BaseTitleActivity {

    /**
     * Owned here and shown in place by the adapter; its contents are replaced on each result.
     */
    private final List<SimpleChannel> mList = new ArrayList<>();
    private TCBooksSearchAdapter mAdapter;
    private TextView mEmptyTv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_result;
    }

    @Override
    protected void setStatusBar() {

    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("Key"));
        mEmptyTv = findViewById(R.id.search_empty_tv);
        RecyclerView rv = findViewById(R.id.search_result_rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets this list itself, not a copy, which is why loadData notifies after
        // changing it.
        mAdapter = new TCBooksSearchAdapter(this, mList, R.layout.item_search_book);
        rv.setAdapter(mAdapter);
    }

    @Override
    protected void bindEvent() {
        findViewById(R.id.title_left_text).setOnClickListener(v -> finish());
        mAdapter.setClickInterface(item -> {
            Intent intent = new Intent(this, BookDetailActivity.class);
            intent.putExtra("bookid", item.getId());
            intent.putExtra("booktitle", item.getTitle());
            // This book type string is later stored by BookDetailActivity in "ab_sp" and in the
            // history row's remark1.
            intent.putExtra("booktype", "搜索");
            startActivity(intent);
        });
    }

    @Override
    protected void loadData() {
        // Only page 1 is requested, so later result pages are never shown.
        QTSDK.requestChannelOnDemandSearch(getIntent().getStringExtra("Key"), 1, (result, e) -> {
            mList.clear();
            // An error gives a null or empty result; the list then stays empty and the empty text
            // shows.
            if (result != null && result.getData() != null) {
                mList.addAll(result.getData());
            }
            mAdapter.notifyDataSetChanged();
            // The empty text is shown exactly when no result was added.
            mEmptyTv.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
        });
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }
}
