/*
 * A bottom dialog for an album that switches between two tabs: a clickable track list and album
 * details. It also flips the track order and decides whether a tapped track can play. The
 * constructor builds the views first, then wires the listeners, then loads which books are stored
 * as reversed. showSort reverses the shared track list in place, mirrors the flip in both players
 * and saves the order state to preferences. onItemClick either hands a playable track to both
 * players and closes, or routes a paid track through login and then startPay, which reads the
 * itemId and programId fields that onItemClick sets just before.
 */
package com.lorlelor.zhangshangtingshu.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorlelor.zhangshangtingshu.R;
import com.lorlelor.zhangshangtingshu.XApplication;
import com.lorlelor.zhangshangtingshu.adapter.CatalogueListAdapter;
import com.lorlelor.zhangshangtingshu.adapter.ChannelProgramClickInterface;
import com.lorlelor.zhangshangtingshu.bean.TCBean5;
import com.lorlelor.zhangshangtingshu.bean.UserTokenEntity;
import com.lorlelor.zhangshangtingshu.service.AudioPlayer;
import com.lorlelor.zhangshangtingshu.service.QTAudioPlayer;
import com.lorlelor.zhangshangtingshu.util.GsonUtils;
import com.lorlelor.zhangshangtingshu.util.LogUtils;
import com.lorlelor.zhangshangtingshu.util.NetworkUtils;
import com.lorlelor.zhangshangtingshu.util.SharedPreferencesUtil;
import com.lorlelor.zhangshangtingshu.util.StringUtils;
import com.lorlelor.zhangshangtingshu.util.UtilLog;

import fm.qingting.qtsdk.QTException;
import fm.qingting.qtsdk.QTSDK;
import fm.qingting.qtsdk.api.QTUserCenter;
import fm.qingting.qtsdk.callbacks.QTAuthCallBack;
import fm.qingting.qtsdk.callbacks.QTCallback;
import fm.qingting.qtsdk.entity.Category;
import fm.qingting.qtsdk.entity.Channel;
import fm.qingting.qtsdk.entity.Podcaster;
import fm.qingting.qtsdk.entity.UserToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PlayListDialog extends Dialog implements ChannelProgramClickInterface {
    ImageView iv_top_right, iv_top_left;
    TextView tv_top_right, tv_top_left;
    LinearLayout ll_top_right, ll_top_left;
    EmptyRecyclerView rv_subject;
    TextView tv_last_heart;
    TextView tv_program_count;
    Activity mContext;
    String mLast_heart;
    Channel mAlbumDetail;
    CatalogueListAdapter adapter;
    /**
     * The list passed to the constructor is assigned here and handed to the adapter, so the
     * dialog, the adapter and the caller all share one list object, and showSort's in-place
     * reverse is visible to each of them.
     */
    List<TCBean5> mUrls = new ArrayList<>();
    ImageView play_iv;
    TextView fab_order_tv;

    // 详情
    TextView detail_sm_tv, detail_bj_tv, detail_type_tv, detail_rq_tv, book_introduce_tv;
    ImageView picture_iv;
    LinearLayout ll_right;

    /**
     * True when this book's id is in bookOrderStatuses; showSort flips it and keeps the two in
     * step.
     */
    private boolean isReverse = false;
    private OnPlayListDialogListener mOnPlayListDialogListener = null;
    PlayListDialogPlayback mPlayListDialogPlayback;
    /**
     * Ids of books whose track order is reversed, read from and written back to the
     * "book_status_book_id" preference as a JSON string array.
     */
    private List<String> bookOrderStatuses = new ArrayList<>();
    private String mBookid;
    /**
     * Filled by onItemClick before startLogin or startPay runs, because startPay reads them as
     * fields rather than taking them as arguments.
     */
    String itemId, programId;

    public interface PlayListDialogPlayback {
        void callBack();
    }

    public interface OnPlayListDialogListener {
        void onLastClick();

        void onSort(boolean isReverse);
    }

    /**
     * Expects an Activity as context, because of the cast below; a plain Context throws
     * ClassCastException.
     */
    public PlayListDialog(Context context, int theme, Channel albumDetail, List<TCBean5> urls, String lastHeart) {
        super(context, theme);
        mContext = (Activity) context;
        mUrls = urls;
        mLast_heart = lastHeart;
        mAlbumDetail = albumDetail;
        // init must run before intiEvent, which attaches listeners to tv_last_heart and
        // fab_order_tv that init looks up.
        init();
        intiEvent();

        mBookid = mAlbumDetail.getId() + "";

        String bookIdStr = SharedPreferencesUtil.getInstance().getString("book_status_book_id");
        if (!StringUtils.isEmpty(bookIdStr)) {
            bookOrderStatuses.addAll(new Gson().fromJson(bookIdStr,
                    new TypeToken<List<String>>() {
                    }.getType()));
        }
        // Only sets the flag from stored state; the passed list is shown in the order given and is
        // not reversed here.
        if (bookOrderStatuses.contains(mBookid)) {
            isReverse = true;
        }
    }

    private void intiEvent() {
        // Only logs the first track name held by the player next to the one stored under
        // "qt_album_track". An empty or missing list logs null.
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface arg0) {
                List<TCBean5> playing = AudioPlayer.get().getMusicList();
                String title1 = playing.isEmpty() ? null : playing.get(0).getZname();

                List<TCBean5> stored = new Gson().fromJson(SharedPreferencesUtil.getInstance()
                        .getString("qt_album_track"),
                        new TypeToken<List<TCBean5>>() {

                        }.getType());
                String title2 = stored == null || stored.isEmpty() ? null : stored.get(0).getZname();

                UtilLog.i(PlayListDialog.this, "SharedPreferencesUtil" + title2 + "-----------------------AudioPlayer:" + title1);
            }
        });

        tv_last_heart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPlayListDialogListener != null) {
                    mOnPlayListDialogListener.onLastClick();
                }
            }
        });
        //正序倒序
        fab_order_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSort();
            }
        });
    }

    /**
     * Does nothing on a null or empty list, so the flag and stored state only change when there is
     * something to flip.
     */
    private void showSort() {
        if (mUrls == null || mUrls.size() == 0) {
            return;
        }
        Collections.reverse(mUrls);
        adapter.notifyDataSetChanged();
        // Both players are told to reverse their copies for this book id, so their play positions
        // stay in line with the reversed display list.
        AudioPlayer.get().reverseList(mBookid);
        QTAudioPlayer.Companion.getInstance().reverseList(mBookid);

        // Toggling the flag and the id set together means a second tap restores the original order
        // and removes the book from the stored list.
        if (isReverse) {
            isReverse = false;
            if (bookOrderStatuses.size() != 0 && bookOrderStatuses.contains(mBookid)) {
                bookOrderStatuses.remove(mBookid);
            }
        } else {
            isReverse = true;
            bookOrderStatuses.add(mBookid);

        }
        saveBookStatus();
        // The reordered list is also saved as JSON under "urls" in the "ab_sp" preferences,
        // separate from the order-status key.
        String json = new Gson().toJson(mUrls);
        XApplication.getAppContext().getSharedPreferences("ab_sp",
                XApplication.getAppContext().MODE_PRIVATE).edit().putString("urls",
                json).apply();
    }

    /**
     * 存储排序状态
     */
    private void saveBookStatus() {
        // Builds the JSON array by hand: ids "12" and "34" give ["12","34"], one id "12" gives
        // ["12"], and an empty list gives []. The constructor parses the same text back with Gson.
        StringBuffer bookStatus = new StringBuffer();
        if (bookOrderStatuses.size() > 1) {
            for (int i = 0; i < bookOrderStatuses.size(); i++) {
                if (i == 0) {
                    bookStatus.append("[\"" + bookOrderStatuses.get(0) + "\",");
                } else if (i == (bookOrderStatuses.size() - 1)) {
                    bookStatus.append("\"" + bookOrderStatuses.get(i) + "\"]");
                } else {
                    bookStatus.append("\"" + bookOrderStatuses.get(i) + "\",");
                }
            }
        } else if (bookOrderStatuses.size() == 1) {
            bookStatus.append("[\"" + bookOrderStatuses.get(0) + "\"]");
        } else {
            bookStatus.append("[]");
        }
        LogUtils.showLog("bookStatus:" + bookStatus.toString());
        SharedPreferencesUtil.getInstance().putString("book_status_book_id", bookStatus.toString());
    }

    public void setPlayback(PlayListDialogPlayback playback) {
        this.mPlayListDialogPlayback = playback;
    }

    @Override
    public void onItemClick(TCBean5 bean) {
        // A null album or an empty list stops here before any network or purchase check.
        if (mAlbumDetail == null || mUrls.size() == 0) {
            LogUtils.showLog("albumDetail == null ");
            return;
        }
        // Offline, only tracks whose download flag is "1" may play; every other track gets an
        // alert and the click ends.
        if (!NetworkUtils.isConnected(mContext) && !bean.getIs_download().equals("1")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setTitle("温馨提示");
            builder.setMessage("网络未连接，无法播放未下载章节！");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
            return;
        }

        // The purchase item id comes from the first purchase item only; with no purchase items the
        // field keeps whatever it already held.
        if (null != mAlbumDetail.getPurchaseItem() && mAlbumDetail.getPurchaseItem().size() > 0) {
            itemId = mAlbumDetail.getPurchaseItem().get(0).getItemId();
        }

        programId = String.valueOf(bean.getEpis());

        // A track is treated as playable when there is no purchase item id or either remark flag
        // is set; the inline note names these cases as free or already paid.
        if (TextUtils.isEmpty(itemId) || bean.getRemark1() || bean.getRemark2()) {//不需要付费或者已经付款
            SharedPreferencesUtil.getInstance().putString("qt_album_detail", GsonUtils.parseToJsonString(mAlbumDetail));
            SharedPreferencesUtil.getInstance().putString("qt_album_track", GsonUtils.parseToJsonString(mUrls));
            // indexOf gives the track's place in the list as currently ordered, so after a reverse
            // the same track yields a mirrored index for both players.
            int position = mUrls.indexOf(bean);
            AudioPlayer.get().setPlayPosition(position);
            QTAudioPlayer.Companion.getInstance().setCurIndex(position);
            if (null != mPlayListDialogPlayback) {
                mPlayListDialogPlayback.callBack();//准备播放
            }
            this.dismiss();
        } else {
            // With no user id, the user is sent to authorize first, and startPay runs from the
            // authorize callback; otherwise payment starts at once.
            if (TextUtils.isEmpty(QTUserCenter.getQTUserId())) {
                startLogin(bean);
            } else {

                startPay(bean);
            }
        }
    }

    public void init() {
        Window window = this.getWindow();
        // The window's width and gravity are set before the content view is inflated, so the
        // dialog fills the screen width and sits at the bottom.
        window.getDecorView().setPadding(0, 0, 0, 0);
        // 获得window窗口的属性
        WindowManager.LayoutParams lp = window.getAttributes();
        // 设置窗口宽度为充满全屏
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.getDecorView().setBackgroundColor(Color.GREEN);
        // 设置窗口显示在底部
        lp.gravity = Gravity.BOTTOM;
        // 将属性设置给窗口
        window.setAttributes(lp);
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_play_list_pop,
                null);


        // The content view must be set before the this.findViewById calls below, which look up
        // views in the dialog's window.
        this.setContentView(view);
        this.setCanceledOnTouchOutside(false);

        play_iv = (ImageView) this.findViewById(R.id.img_play);//播放
        fab_order_tv = (TextView) this.findViewById(R.id.fab_order_tv);
        play_iv.setVisibility(View.GONE);
        iv_top_left = (ImageView) this.findViewById(R.id.iv_top_left);
        iv_top_right = (ImageView) this.findViewById(R.id.iv_top_right);

        tv_top_left = (TextView) this.findViewById(R.id.tv_top_left);
        tv_top_right = (TextView) this.findViewById(R.id.tv_top_right);

        rv_subject = (EmptyRecyclerView) view.findViewById(R.id.rv_subject);

        detail_sm_tv = (TextView) this.findViewById(R.id.detail_sm_tv);
        picture_iv = (ImageView) this.findViewById(R.id.picture_iv);
        detail_bj_tv = (TextView) this.findViewById(R.id.detail_bj_tv);
        detail_type_tv = (TextView) this.findViewById(R.id.detail_type_tv);
        detail_rq_tv = (TextView) this.findViewById(R.id.detail_rq_tv);
        book_introduce_tv = (TextView) this.findViewById(R.id.book_introduce_tv);
        ll_right = (LinearLayout) this.findViewById(R.id.ll_right);

        ll_top_right = (LinearLayout) this.findViewById(R.id.ll_top_right);
        ll_top_left = (LinearLayout) this.findViewById(R.id.ll_top_left);

        ll_top_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toLeft();
            }
        });
        ll_top_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toRight();
            }
        });


        // The adapter reports taps back through onItemClick, since this dialog registers itself as
        // its click interface.
        adapter = new CatalogueListAdapter(mContext, mUrls, R.layout.item_catalogue);
        adapter.setClickInterface(this);
        UtilLog.i(this, "---------CatalogueListAdapter----------------->" + adapter);

        rv_subject.setLayoutManager(new LinearLayoutManager(mContext));
        rv_subject.setAdapter(adapter);
        tv_last_heart = (TextView) view.findViewById(R.id.last_position_tv);
        tv_last_heart.setText(mContext.getString(R.string.book_detail_last_page) + ":" + mLast_heart + "点击继续收听");
        tv_program_count = (TextView) view.findViewById(R.id.tv_program_count);
        // The count is taken once at build time from the list size, e.g. 20 tracks give "共20集".
        tv_program_count.setText("共" + mUrls.size() + "集");
        view.findViewById(R.id.ll_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        initDetail();
    }

    /**
     * Replaces the build-time resume label with the title now playing; the click listener on the
     * label is unchanged.
     */
    public void setLastText(String str) {
        String text = "正在收听:" + str;
        tv_last_heart.setText(text);
    }

    public void setOnPlayListDialogListener(OnPlayListDialogListener onPlayListDialogListener) {
        this.mOnPlayListDialogListener = onPlayListDialogListener;
    }

    private void startLogin(TCBean5 bean) {
        // Authorization opens the SDK login flow; a null token, an exception (only logged) or a
        // cancel all end without paying.
        QTSDK.startAuthorize(mContext, new QTAuthCallBack() {
            @Override
            public void onComplete(UserToken userToken) {
                if (userToken == null) {
                    return;
                }
                UserTokenEntity userTokenEntity = new UserTokenEntity();
                userTokenEntity.setmAccessToken(userToken.getAccessToken());
                userTokenEntity.setmExpiresIn(String.valueOf(userToken.getExpiresIn()));
                userTokenEntity.setmExpiresTime(userToken.getExpiresTime());
                userTokenEntity.setmRefreshToken(userToken.getRefreshToken());
                userTokenEntity.setmUserId(userToken.getUserId());
                // Clearing the table before inserting keeps only one stored token row for the
                // newly authorized user.
                XApplication.getDaoSession(mContext).getUserTokenEntityDao().deleteAll();
                XApplication.getDaoSession(mContext).getUserTokenEntityDao().insertOrReplace(userTokenEntity);
                // Posts the new token over EventBus and then goes on to pay for the same track,
                // which still uses the itemId and programId set in onItemClick.
                EventBus.getDefault().post(userTokenEntity);

                startPay(bean);
            }

            @Override
            public void onException(QTException qtException) {

                Log.e("getToken", "QTException e==" + qtException.getMessage());

            }

            @Override
            public void onCancel() {

            }
        });
    }

    private void startPay(TCBean5 bean) {
        QTSDK.startQTPay(itemId, programId, new QTCallback<String>() {
            @Override
            public void done(String result, QTException e) {
                //购买完成
                if (result != null) {
                    // Only result "0" changes state; "1", any other value and a null result leave
                    // the list and adapter as they were.
                    switch (result) {
                        case "0": //购买成功
                            int position = mUrls.indexOf(bean);
                            // Setting remark2 makes onItemClick treat this track as paid on the
                            // next tap, and notifyItemChanged redraws just that row.
                            bean.setRemark2(true);
                            mUrls.set(position, bean);

                            adapter.notifyItemChanged(position);

                            // Reposts the current token and user id so that EventBus subscribers
                            // see the account again after a purchase.
                            UserTokenEntity userTokenEntity = new UserTokenEntity();
                            userTokenEntity.setmAccessToken(XApplication.getToken());
                            userTokenEntity.setmUserId(QTUserCenter.getQTUserId());
                            EventBus.getDefault().post(userTokenEntity);

                            break;
                        case "1": //购买失败
                            break;
                    }
                }

            }
        });
    }


    private void initDetail() {
        detail_sm_tv.setText(mAlbumDetail.getTitle());
        // The cover is loaded only when the medium thumbnail URL is not empty, and Glide caches it
        // on disk.
        if (!StringUtils.isEmpty(mAlbumDetail.getThumbs().getMediumThumb()))
            Glide.with(mContext)
                    .load(mAlbumDetail.getThumbs().getMediumThumb())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(picture_iv);


        String bj = "";
        // Nicknames are joined with a trailing space each, e.g. two hosts "A" and "B" give "A B ";
        // with none, the text is empty. Categories are joined the same way below.
        if (null != mAlbumDetail.getPodcasters() && mAlbumDetail.getPodcasters().size() != 0)
            for (Podcaster podcaster : mAlbumDetail.getPodcasters()) {
                bj = bj + podcaster.getNickname() + " ";
            }
        detail_bj_tv.setText(bj);

        String type = "";
        if (mAlbumDetail.getCategories() != null && mAlbumDetail.getCategories().size() != 0)
            for (Category category : mAlbumDetail.getCategories()) {
                type = type + category.getName() + " ";
            }
        detail_type_tv.setText(type);
        detail_rq_tv.setText(mAlbumDetail.getUpdateTime());
        book_introduce_tv.setText(mAlbumDetail.getDescription());

    }


    /**
     * Shows the detail panel and hides the track list, marking the right tab in #FF6C2A and the
     * left one in black; toLeft does the reverse.
     */
    private void toRight() {
        ll_right.setVisibility(View.VISIBLE);
        rv_subject.setVisibility(View.GONE);
        iv_top_right.setVisibility(View.VISIBLE);
        tv_top_right.setTextColor(Color.parseColor("#FF6C2A"));

        iv_top_left.setVisibility(View.GONE);
        tv_top_left.setTextColor(Color.parseColor("#000000"));
    }

    private void toLeft() {
        ll_right.setVisibility(View.GONE);
        rv_subject.setVisibility(View.VISIBLE);
        iv_top_left.setVisibility(View.VISIBLE);
        tv_top_left.setTextColor(Color.parseColor("#FF6C2A"));

        iv_top_right.setVisibility(View.GONE);
        tv_top_right.setTextColor(Color.parseColor("#000000"));
    }
}
