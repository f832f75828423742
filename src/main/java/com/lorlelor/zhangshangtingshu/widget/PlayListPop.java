/*
 * A bottom popup that shows an album's track list and lets the user pick a track to set the play
 * position. The popup library inflates the layout named by getPopupLayoutId, and onCreate then
 * binds the list, resume label and close button to that view. A tapped track's index is saved to
 * preferences and passed to both players, without starting playback or closing the popup.
 */
package com.lorlelor.zhangshangtingshu.widget;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.lorlelor.zhangshangtingshu.R;
import com.lorlelor.zhangshangtingshu.adapter.CatalogueListAdapter;
import com.lorlelor.zhangshangtingshu.adapter.ChannelProgramClickInterface;
import com.lorlelor.zhangshangtingshu.bean.TCBean5;
import com.lorlelor.zhangshangtingshu.service.AudioPlayer;
import com.lorlelor.zhangshangtingshu.service.QTAudioPlayer;
import com.lorlelor.zhangshangtingshu.util.SharedPreferencesUtil;

import fm.qingting.qtsdk.entity.Channel;

import java.util.ArrayList;
import java.util.List;

public class PlayListPop extends BottomPopupView implements ChannelProgramClickInterface {
    EmptyRecyclerView rv_subject;
    TextView tv_last_heart;

    Activity mContext;
    String mLast_heart;
    Channel mAlbumDetail;
    CatalogueListAdapter adapter;
    /**
     * The caller's list is kept by reference and shared with the adapter, so positions from
     * indexOf match what the list shows.
     */
    List<TCBean5> mUrls = new ArrayList<>();

    public PlayListPop(Activity context, Channel albumDetail, List<TCBean5> urls, String lastHeart) {
        super(context);
        mContext = context;
        mUrls = urls;
        mLast_heart = lastHeart;
        mAlbumDetail = albumDetail;
    }

    @Override
    public void onItemClick(TCBean5 bean) {
        // indexOf returns -1 when the bean is not in the list, and that value is stored and passed
        // on unchanged.
        int position = mUrls.indexOf(bean);
        SharedPreferencesUtil.getInstance().putInt("play_click_position", position);
        AudioPlayer.get().setPlayPosition(position);
        QTAudioPlayer.Companion.getInstance().setCurIndex(position);
    }

    @Override
    protected void onCreate() {
        // The superclass call comes first because the views found below exist only after the popup
        // has inflated its layout.
        super.onCreate();
        rv_subject = (EmptyRecyclerView) findViewById(R.id.rv_subject);
        adapter = new CatalogueListAdapter(mContext, mUrls, R.layout.item_catalogue);
        adapter.setClickInterface(this);

        rv_subject.setLayoutManager(new LinearLayoutManager(mContext));
        rv_subject.setAdapter(adapter);
        tv_last_heart = (TextView) findViewById(R.id.last_position_tv);
        tv_last_heart.setText(mContext.getString(R.string.book_detail_last_page) + ":" + mLast_heart + "点击继续收听");

        findViewById(R.id.ll_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected int getMaxHeight() {
        // Allows the popup to grow up to the full window height.
        return XPopupUtils.getWindowHeight(getContext());
    }

    @Override
    protected int getPopupLayoutId() {
        return R.layout.layout_play_list_pop;
    }
}
