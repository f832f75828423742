/*
 * Loads one on-demand channel and all its programs from QTSDK, turns each program into a TCBean5
 * chapter, and shows the book's cover, text and chapter count. When the network or a request fails
 * it shows an empty view with a retry button instead. The chain runs loadData, then loadPrograms
 * page by page, then showBook, and only showBook fills mUrls. chooseChapter writes the play state
 * to preferences, gives the chapters to AudioPlayer and opens PlayListDialog. The dialog calls
 * back into callBack, which records the book in history and starts BookPlayActivity.
 */
package com.lorlelor.zhangshangtingshu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lorlelor.zhangshangtingshu.R;
import com.lorlelor.zhangshangtingshu.base.BaseTitleActivity;
import com.lorlelor.zhangshangtingshu.base.presenter.BasePresenter;
import com.lorlelor.zhangshangtingshu.bean.TCAlbumTable;
import com.lorlelor.zhangshangtingshu.bean.TCBean5;
import com.lorlelor.zhangshangtingshu.bean.TCLastListenerTable;
import com.lorlelor.zhangshangtingshu.component.AppComponent;
import com.lorlelor.zhangshangtingshu.dbdao.TCAlbumTableManager;
import com.lorlelor.zhangshangtingshu.dbdao.TCLastListenerTableManager;
import com.lorlelor.zhangshangtingshu.service.AudioPlayer;
import com.lorlelor.zhangshangtingshu.util.NetworkUtils;
import com.lorlelor.zhangshangtingshu.util.SharedPreferencesUtil;
import com.lorlelor.zhangshangtingshu.util.ToastUtil;
import com.lorlelor.zhangshangtingshu.widget.PlayListDialog;

import fm.qingting.qtsdk.QTSDK;
import fm.qingting.qtsdk.entity.Channel;
import fm.qingting.qtsdk.entity.ChannelProgram;
import fm.qingting.qtsdk.entity.Podcaster;
import fm.qingting.qtsdk.entity.QTListEntity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * A book ("bookid", "booktitle", "booktype") with its chapters. Choosing a chapter stores the play
 * state and opens the chapter list, whose choice opens the play screen.
 */
public class BookDetailActivity extends BaseTitleActivity implements PlayListDialog.PlayListDialogPlayback {

    /**
     * Page size of QTSDK program pages; a page holding exactly this many programs makes
     * loadPrograms ask for the next page.
     */
    private static final int PAGE_SIZE = 30;

    /**
     * Taken from the intent; 0 when the "bookid" extra is missing.
     */
    private int mBookId;
    private String mBookType;
    /**
     * Null until the channel request succeeds; showBook and chooseChapter rely on it having been
     * set first.
     */
    private Channel mChannel;
    /**
     * Every loaded program, with all pages appended in order.
     */
    private final List<ChannelProgram> mPrograms = new ArrayList<>();
    /**
     * Chapters built from mPrograms in showBook; this same list instance goes to AudioPlayer, the
     * dialog and the preferences.
     */
    private final List<TCBean5> mUrls = new ArrayList<>();
    /**
     * showEmpty always sets these two views to opposite visibility.
     */
    private View mContent, mEmpty;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_book_detail;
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
        mBookId = getIntent().getIntExtra("bookid", 0);
        mBookType = getIntent().getStringExtra("booktype");
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("booktitle"));
        mContent = findViewById(R.id.detail_content_ll);
        mEmpty = findViewById(R.id.no_data_ll);
    }

    @Override
    protected void bindEvent() {
        findViewById(R.id.title_left_text).setOnClickListener(v -> finish());
        findViewById(R.id.load_again_tv).setOnClickListener(v -> loadData());
        findViewById(R.id.detail_choose_tv).setOnClickListener(v -> chooseChapter());
    }

    @Override
    protected void loadData() {
        // Without a connection no request is made; the empty view with its retry button is shown
        // instead.
        if (!NetworkUtils.isConnected(this)) {
            ToastUtil.showToast(getString(R.string.load_again));
            showEmpty(true);
            return;
        }
        // The channel is fetched first and programs only after it arrives, so mChannel is set
        // before showBook reads it.
        QTSDK.requestChannelOnDemand(mBookId, (channel, e) -> {
            if (e != null) {
                showEmpty(true);
                return;
            }
            mChannel = channel;
            // Cleared before paging starts, so a retry through load_again_tv does not append the
            // same programs twice.
            mPrograms.clear();
            loadPrograms(1);
        });
    }

    /** Programs come a page at a time; a short page is the last. */
    private void loadPrograms(int page) {
        // Each page is requested only from the previous page's callback, so pages arrive one at a
        // time and in order.
        QTSDK.requestChannelOnDemandProgramList(mBookId, page, (result, e) -> {
            if (e != null) {
                showEmpty(true);
                return;
            }
            mPrograms.addAll(result.getData());
            // E.g. 65 programs: pages 1 and 2 bring 30 each, and page 3 brings 5 and ends the
            // chain. With exactly 60, page 3 brings none, and 0 is not 30, so it ends there.
            if (result.getData().size() == PAGE_SIZE) {
                loadPrograms(page + 1);
            } else {
                showBook();
            }
        });
    }

    private void showEmpty(boolean isEmpty) {
        mEmpty.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        mContent.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }

    private void showBook() {
        // Rebuilt from scratch each time, so a reload replaces the chapters rather than extending
        // them.
        mUrls.clear();
        for (ChannelProgram program : mPrograms) {
            TCBean5 bean = new TCBean5();
            bean.setZname(program.getTitle());
            bean.setEpis(program.getSequence());
            // Multiplied by 1000 in long arithmetic, e.g. 95 becomes 95000, so a large value
            // cannot overflow an int.
            bean.setDuration(program.getDuration() * 1000L);
            bean.setIs_download("0");
            // remark1 carries the free flag that CatalogueListAdapter reads for its free mark.
            bean.setRemark1(program.isFree());
            bean.setProgramId(program.getId());
            // Each chapter carries its book id, so the id travels with the chapter into the player
            // list and the stored JSON.
            bean.setBookId(mBookId);
            bean.setUrl(program.getUrl());
            mUrls.add(bean);
        }
        ((TextView) findViewById(R.id.detail_title_tv)).setText(mChannel.getTitle());
        ((TextView) findViewById(R.id.detail_podcaster_tv)).setText("主播：" + podcasters());
        ((TextView) findViewById(R.id.detail_desc_tv)).setText(mChannel.getDescription());
        ((TextView) findViewById(R.id.detail_count_tv)).setText("共" + mUrls.size() + "集");
        // The medium thumbnail is also the picture saved in preferences and in the history row.
        Glide.with(this).load(mChannel.getThumbs().getMediumThumb()).into((ImageView) findViewById(R.id.detail_cover_iv));
        showEmpty(false);
    }

    private String podcasters() {
        // Each nickname is followed by one space, e.g. hosts A and B give "A B ". A null podcaster
        // list gives an empty string.
        String names = "";
        if (mChannel.getPodcasters() != null) {
            for (Podcaster podcaster : mChannel.getPodcasters()) {
                names += podcaster.getNickname() + " ";
            }
        }
        return names;
    }

    /** Stores the play state that the play path reads, then lets the chapter list take the choice. */
    private void chooseChapter() {
        // Does nothing until showBook has run with at least one chapter.
        if (mChannel == null || mUrls.isEmpty()) {
            return;
        }
        Gson gson = new Gson();
        // This book's last-listened row, if there is one, supplies the chapter name that the
        // dialog and the play screen treat as last heard; with no row it is an empty string.
        TCLastListenerTable last = TCLastListenerTableManager.getInstance(this).queryBeanBykey(mBookId);
        String lastHeart = last == null ? "" : last.getZname();
        String urls = gson.toJson(mUrls);
        // BookPlayActivity reads "album", "urls" and "last_heart" back from this file with Gson,
        // so the key names and JSON shapes must match there.
        getSharedPreferences("ab_sp", MODE_PRIVATE).edit()
                .putString("album", gson.toJson(mChannel))
                .putString("urls", urls)
                .putString("bookid", String.valueOf(mBookId))
                .putString("booktype", mBookType)
                .putString("last_heart", lastHeart)
                .putString("tracksBean", gson.toJson(new QTListEntity<>(mPrograms)))
                .apply();
        SharedPreferencesUtil.getInstance().putString("qt_album_track", urls);
        SharedPreferencesUtil.getInstance().putString("play_page_title", mChannel.getTitle());
        SharedPreferencesUtil.getInstance().putString("play_page_pic", mChannel.getThumbs().getMediumThumb());
        SharedPreferencesUtil.getInstance().putString("near_book_author", podcasters());
        // The player gets the same list instance that the dialog shows.
        AudioPlayer.get().setMusicList(mUrls);

        PlayListDialog dialog = new PlayListDialog(this, R.style.BottomDialog, mChannel, mUrls, lastHeart);
        // Choosing a chapter in the dialog leads to callBack below.
        dialog.setPlayback(this);
        dialog.setOnPlayListDialogListener(new PlayListDialog.OnPlayListDialogListener() {
            @Override
            public void onLastClick() {
                // The last chapter heard goes the way of a tapped one; with none heard nothing happens.
                if (last == null) {
                    return;
                }
                for (TCBean5 bean : mUrls) {
                    // Chapters are matched by sequence number; when none matches, the tap does
                    // nothing.
                    if (bean.getEpis() == last.getEpis()) {
                        dialog.onItemClick(bean);
                        return;
                    }
                }
            }

            @Override
            public void onSort(boolean flag) {

            }
        });
        dialog.show();
    }

    /** A chapter was chosen: the book counts as heard and the play screen opens. */
    @Override
    public void callBack() {
        TCAlbumTableManager manager = TCAlbumTableManager.getInstance(this);
        TCAlbumTable table = manager.queryBeanBykey(mBookId);
        // A book already in the table keeps its stored row and so its collect flag; a new book
        // gets a row built from the channel, with collect "0".
        if (table == null) {
            table = new TCAlbumTable();
            table.setBookID(mBookId);
            table.setBookName(mChannel.getTitle());
            table.setIntro(mChannel.getDescription());
            table.setBookPhoto(mChannel.getThumbs().getMediumThumb());
            // Trimmed, so the trailing space left by podcasters() is not stored.
            table.setHostName(podcasters().trim());
            // The history row's remark1 holds the book type taken from the intent.
            table.setRemark1(mBookType);
            table.setIs_collect("0");
        }
        table.setIs_history("1");
        // Saved whether the row is new or was loaded, after is_history has been set to "1".
        manager.insertMusic(table);
        SharedPreferencesUtil.getInstance().putInt("LAST_PLAY_BOOK", mBookId);
        // Subscribers to String events on the default bus receive this and can refresh the
        // history.
        EventBus.getDefault().post("updata_history");
        // No "replay" extra is set, so the play screen starts the chosen chapter rather than
        // resuming.
        startActivity(new Intent(this, BookPlayActivity.class));
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }
}
