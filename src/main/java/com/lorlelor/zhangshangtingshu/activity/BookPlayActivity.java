/*
 * Rebuilds the book and its chapters from the JSON that BookDetailActivity.chooseChapter stored in
 * "ab_sp". It hands them, with the last-heard chapter name and a resume flag, to a
 * BookPlayFragment added to the container.
 */
package com.lorlelor.zhangshangtingshu.activity;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorlelor.zhangshangtingshu.R;
import com.lorlelor.zhangshangtingshu.base.BaseTitleActivity;
import com.lorlelor.zhangshangtingshu.base.presenter.BasePresenter;
import com.lorlelor.zhangshangtingshu.bean.TCBean5;
import com.lorlelor.zhangshangtingshu.component.AppComponent;
import com.lorlelor.zhangshangtingshu.fragment.BookPlayFragment;

import fm.qingting.qtsdk.entity.Channel;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts the play screen for the book in the stored play state ("ab_sp"). With the extra "replay"
 * the player goes on with what it holds; otherwise the chosen chapter starts.
 */
public class BookPlayActivity extends BaseTitleActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_book_play;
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
        SharedPreferences sp = getSharedPreferences("ab_sp", MODE_PRIVATE);
        Gson gson = new Gson();
        // Gson needs the class for the channel, while for the list a TypeToken keeps the element
        // type that erasure would lose, so the items come back as TCBean5 objects.
        Channel album = gson.fromJson(sp.getString("album", ""), Channel.class);
        List<TCBean5> urls = gson.fromJson(sp.getString("urls", ""), new TypeToken<List<TCBean5>>() {
        }.getType());
        // Only the extra's presence matters, not its value; the flag is passed on as the string
        // "true" or "false".
        String resume = getIntent().hasExtra("replay") ? "true" : "false";
        // The fragment does the playing; the remaining arguments are fixed values here, and this
        // activity only builds them.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.book_play_container, BookPlayFragment.newInstance(0, 0, new ArrayList<>(), resume,
                        album, sp.getString("last_heart", ""), urls))
                .commit();
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }
}
