/*
 * Runs the play screen for one album on the shared QTAudioPlayer. initViews rebuilds the album,
 * track list and program list from JSON saved in SharedPreferences, then fills in the title, host
 * and cover. The buttons, seek bar, 15-second skips, speed popup and sleep-timer popup all drive
 * the player, and the favourite button keeps TCAlbumTable in step through async DAO sessions.
 * Player callbacks and QuitTimer ticks update the views. CustomHandler message 1 refreshes the
 * seek bar and message 2 shows a toast. initViews must create the popups, dialog and handler
 * before it calls initViewPager, and bindEvent needs playListDialog, which exists only when both
 * saved album strings are non-empty.
 */
package com.lorlelor.zhangshangtingshu.fragment;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.example.module_ad.advertisement.AdType;
import com.example.module_ad.advertisement.FeedHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorlelor.zhangshangtingshu.R;
import com.lorlelor.zhangshangtingshu.XApplication;
import com.lorlelor.zhangshangtingshu.adapter.IPopupRvAdapterListener;
import com.lorlelor.zhangshangtingshu.base.BaseFragment;
import com.lorlelor.zhangshangtingshu.base.presenter.BasePresenter;
import com.lorlelor.zhangshangtingshu.bean.PopItemBean;
import com.lorlelor.zhangshangtingshu.bean.TCAlbumTable;
import com.lorlelor.zhangshangtingshu.bean.TCBean5;
import com.lorlelor.zhangshangtingshu.bean.TCLastListenerTable;
import com.lorlelor.zhangshangtingshu.component.AppComponent;
import com.lorlelor.zhangshangtingshu.custom.ListPopupView;
import com.lorlelor.zhangshangtingshu.custom.MyDialog;
import com.lorlelor.zhangshangtingshu.dbdao.TCAlbumTableManager;
import com.lorlelor.zhangshangtingshu.dbdao.TCLastListenerTableManager;
import com.lorlelor.zhangshangtingshu.service.AudioPlayer;
import com.lorlelor.zhangshangtingshu.service.OnPlayerEventListener;
import com.lorlelor.zhangshangtingshu.service.QTAudioPlayer;
import com.lorlelor.zhangshangtingshu.service.QuitTimer;
import com.lorlelor.zhangshangtingshu.util.DialogUtils;
import com.lorlelor.zhangshangtingshu.util.ImageUtils;
import com.lorlelor.zhangshangtingshu.util.LogUtils;
import com.lorlelor.zhangshangtingshu.util.MyStatusBarUtil;
import com.lorlelor.zhangshangtingshu.util.NetworkUtils;
import com.lorlelor.zhangshangtingshu.util.SharedPreferencesUtil;
import com.lorlelor.zhangshangtingshu.util.StringUtils;
import com.lorlelor.zhangshangtingshu.util.SystemUtils;
import com.lorlelor.zhangshangtingshu.util.ToastUtil;
import com.lorlelor.zhangshangtingshu.util.UtilLog;
import com.lorlelor.zhangshangtingshu.version3.bean.IBaseSleepAndSpeed;
import com.lorlelor.zhangshangtingshu.version3.bean.SpeedBean;
import com.lorlelor.zhangshangtingshu.version3.ui.custom.AlbumCoverView;
import com.lorlelor.zhangshangtingshu.widget.PlayListDialog;

import fm.qingting.qtsdk.entity.Category;
import fm.qingting.qtsdk.entity.Channel;
import fm.qingting.qtsdk.entity.ChannelProgram;
import fm.qingting.qtsdk.entity.Podcaster;
import fm.qingting.qtsdk.entity.QTListEntity;

import androidx.appcompat.app.AlertDialog;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 播放页面
 */

public class BookPlayFragment extends BaseFragment implements
        SeekBar.OnSeekBarChangeListener,
        OnPlayerEventListener, PlayListDialog.PlayListDialogPlayback, DialogUtils.PopClickInterface, QuitTimer.OnTimerListener {

    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.iv_prev)
    ImageView ivPrev;
    /**
     * Background image; setCoverAndBg gives it a blurred copy of the cover.
     */
    @BindView(R.id.album_cover_view)
    ImageView mCover;
    /**
     * Round cover with needle; setCoverAndBg gives it a circular copy of the cover, and it starts
     * or pauses with playback.
     */
    @BindView(R.id.album_view)
    AlbumCoverView mAlbumCoverView;
    @BindView(R.id.play_toolbar)
    RelativeLayout mToolbar;
    @BindView(R.id.tv_current_time)
    TextView tvCurrentTime;
    @BindView(R.id.sb_progress)
    SeekBar sbProgress;
    @BindView(R.id.tv_total_time)
    TextView tvTotalTime;
    /**
     * Shows the sleep label with any countdown, and anchors both bottom popups.
     */
    @BindView(R.id.sleep_text_tv)
    TextView sleep_text_tv;
    @BindView(R.id.iv_next_fif)
    ImageView iv_next_fif;
    @BindView(R.id.iv_last_fif)
    ImageView iv_last_fif;
    @BindView(R.id.tv_collect)
    TextView tv_collect;
    @BindView(R.id.bar_back)
    ImageView iv_back;
    @BindView(R.id.bar_title)
    TextView mTitle;
    @BindView(R.id.book_info1)
    TextView tv_book1;
    @BindView(R.id.book_info2)
    TextView tv_book2;
    /**
     * Speed label, written as "语速：x" plus the current rate.
     */
    @BindView(R.id.play_speed_value_tv)
    TextView play_speed_value_tv;

    /**
     * Bundle keys for the four values that newInstance puts in the arguments.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    private static final String ARG_PARAM4 = "param4";
    private static final String TGA = "BookPlayFragment:";
    private Integer mParam1;
    private Integer mParam2;
    /**
     * Skip step in milliseconds for the forward and back buttons (15000 ms = 15 s).
     */
    private int mGoTime = 15000;
    private ArrayList<Integer> mParam3;
    /**
     * When it equals "true", initViewPager resumes the loaded track instead of preparing a new
     * one. Any other value, including the default "", prepares a new one.
     */
    private String mParam4 = "";

    @BindView(R.id.AdContainer)
    FrameLayout AdContainer;
    /**
     * Created in initViews on the main thread; initViewPager and shiftCollect post to it.
     */
    private CustomHandler handler;
    /**
     * Dims the window when a popup opens; mOutValueAnimator brightens it again on dismissal.
     */
    private ValueAnimator mInValueAnimator;
    private ValueAnimator mOutValueAnimator;
    /**
     * Program list parsed from the "tracksBean" preference; onLastClick needs it non-null with
     * non-empty data.
     */
    QTListEntity<ChannelProgram> mTracksBean;
    private SharedPreferences mSharedPreferences;
    /**
     * Static, so every instance shares it. newInstance sets it, and initViews and the playlist
     * button overwrite it.
     */
    static Channel mAlbumDetail;
    private String mLastHeart;
    static String mLast_heart;
    /**
     * Static track list set by newInstance and by the playlist button; the dialog opens only while
     * it is non-null.
     */
    static List<TCBean5> mUrls;
    private Channel mChannel;
    /**
     * Track from AudioPlayer; while it is null, onChangeImpl returns at once and initViewPager
     * skips playback.
     */
    private TCBean5 music;
    private String mBookType;
    String mBookId;
    String book_cover;
    private AudioManager mAudioManager;
    /**
     * True while the user drags the seek bar, so onPublish leaves the thumb where the finger is.
     */
    private boolean isDraggingProgress;
    PlayListDialog playListDialog;

    /**
     * True only after the "finish current program" sleep option is chosen. Seeks, skips and track
     * changes then restart QuitTimer with the time left.
     */
    private boolean mStopTime = false;

    @BindView(R.id.tv_list)
    TextView tv_list;
    private int mDuration;
    /**
     * Position last written to the time label; the label changes only after a move of at least
     * 1000 ms from it.
     */
    private int mLastProgress;
    /**
     * Latest position in milliseconds from onPublish; skips and the sleep timer work from it.
     */
    private int mCurrentProgress;
    /**
     * Stores the chosen sleep option index under "position" so it can be restored later.
     */
    private SharedPreferences mTiming_sp;
    /**
     * Set in initViews so that the first onTimer call restores the saved sleep option into the
     * popup.
     */
    private boolean mFirstPosition = false;
    private List<IBaseSleepAndSpeed> items = new ArrayList<>();
    private ListPopupView mPopupView;
    private List<IBaseSleepAndSpeed> itemSpeeds = new ArrayList<>();
    private ListPopupView mSpeedListView;
    private int[] index = {0, 1, 2, 3, 4};
    /**
     * Speed rates in the same order as the rows built by initSpeed, so values[i] matches popup row
     * i.
     */
    private double[] values = {2.0, 1.5, 1.25, 1, 0.5};

    /**
     * Only the four parameters go into the Bundle. The channel, last_heart and urls go into static
     * fields, so they are shared by all instances and are not restored with the arguments. A null
     * param1 or param2 throws when putInt unboxes it.
     */
    public static BookPlayFragment newInstance(Integer param1, Integer param2, ArrayList<Integer> param3, String param4,
                                               Channel qtAudioAlbumDetail, String last_heart, List<TCBean5> urls) {
        BookPlayFragment fragment = new BookPlayFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        args.putInt(ARG_PARAM2, param2);
        args.putIntegerArrayList(ARG_PARAM3, param3);
        args.putString(ARG_PARAM4, param4);
        mLast_heart = last_heart;
        mUrls = urls;
        mAlbumDetail = qtAudioAlbumDetail;
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reads the arguments as a side effect before returning the layout. Without arguments mParam4
     * stays "", so initViewPager takes the playNewOne branch.
     */
    @Override
    protected int getLayoutId() {
        if (getArguments() != null) {
            mParam1 = getArguments().getInt(ARG_PARAM1);
            mParam2 = getArguments().getInt(ARG_PARAM2);
            mParam3 = getArguments().getIntegerArrayList(ARG_PARAM3);
            mParam4 = getArguments().getString(ARG_PARAM4);
        }

        return R.layout.fragment_play;
    }

    /**
     * Reruns the whole initViewPager setup, including its listener registrations and the playback
     * choice.
     */
    @Override
    public void callBack() {
        initViewPager();
    }

    private FeedHelper mFeedHelper;

    /**
     * Shows the listening-page feed ad, restores saved album state, builds the popups, offsets the
     * toolbar, then starts playback setup and the favourite lookup.
     */
    @Override
    protected void initViews() {
        mFeedHelper = new FeedHelper(getActivity(), AdContainer);
        mFeedHelper.showAd(AdType.LISTENING_PAGE);
        mSharedPreferences = getActivity().getSharedPreferences("ab_sp", Context.MODE_PRIVATE);

        String album = mSharedPreferences.getString("album", "");
        String ablums = SharedPreferencesUtil.getInstance().getString("qt_album_track", "");
        String last_heart = mSharedPreferences.getString("last_heart", "");
        String bookType = mSharedPreferences.getString("booktype", "");
        String bookId = mSharedPreferences.getString("bookid", "");
        String tracksBean = mSharedPreferences.getString("tracksBean", "");
        UtilLog.i(getActivity(), ablums + "----initViews---------->" + album);
        // Album state is restored only when both the album JSON and the track-list JSON are
        // non-empty. Otherwise mList, mChannel and playListDialog stay null.
        if (!TextUtils.isEmpty(album) & !TextUtils.isEmpty(ablums)) {
            Gson gson = new Gson();
            Type muType = new TypeToken<List<TCBean5>>() {
            }.getType();
            // The "tracksBean" string may be empty; Gson then returns null, and onLastClick shows
            // the load-failure toast.
            mTracksBean = gson.fromJson(tracksBean, new TypeToken<QTListEntity<ChannelProgram>>() {
            }.getType());
            mChannel = gson.fromJson(album, Channel.class);
            mList = gson.fromJson(ablums, muType);
            mLastHeart = last_heart;
            mAlbumDetail = mChannel;
            mBookType = bookType;
            mBookId = bookId;
            playListDialog = new PlayListDialog(getActivity(), R.style.BottomDialog, mAlbumDetail, mList, mLastHeart);

            // The title comes from mList at the player's current index, so that index must lie
            // inside the saved list.
            int curIndex = QTAudioPlayer.Companion.getInstance().getCurIndex();
            mTitle.setText(mList.get(curIndex).getZname());
            tv_book1.setText(mChannel.getTitle());
            // Host nicknames are joined with a trailing space each, e.g. two hosts A and B give "A
            // B ".
            String anchor = "";
            if (mChannel.getPodcasters() != null && mChannel.getPodcasters().size() != 0) {
            for (Podcaster podcaster : mChannel.getPodcasters()) {
                anchor += podcaster.getNickname() + " ";
            }
            }
            String categories = "";
            if (mChannel.getCategories() != null && mChannel.getCategories().size() != 0) {
            for (Category category : mChannel.getCategories()) {
                categories += category.getName() + " ";
            }
            }
            tv_book2.setText("主播：" + anchor);

        }
        // Both animators must exist before either popup is shown or dismissed, because both use
        // them.
        intBgAnimation();
        mTiming_sp = getActivity().getSharedPreferences("timing_sp", Context.MODE_PRIVATE);
        mPopupView = new ListPopupView();
        // The sleep popup starts at row 0 (no timer), and the speed popup at row 3, which is the
        // 1x row in initSpeed.
        mPopupView.setCurrentPosition(0);
        mFirstPosition = true;
        mMyDialog = new MyDialog(getActivity());
        mMyDialog.setCancelable(true);
        mSpeedListView = new ListPopupView();
        // Makes the speed popup 100 shorter than its default height.
        mSpeedListView.setHeight(mSpeedListView.getHeight() - 100);
        mSpeedListView.setCurrentPosition(3);

        //沉浸状态栏
        int height = MyStatusBarUtil.getStatusBarHeight(getActivity());
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
                mToolbar.getLayoutParams();
        params.topMargin = height;
        mToolbar.setLayoutParams(params);

        // Must come before initViewPager, which posts message 1 to this handler when a track is
        // loaded.
        handler = new CustomHandler(getActivity());
        initViewPager();
        // Saves the cover URL that initViewPager loaded and posts the "updata_center_image" event
        // string.
        SharedPreferencesUtil.getInstance().putString("imageUrl", book_cover);
        EventBus.getDefault().post("updata_center_image");
        queryBookStatus();
    }

    /**
     * Looks up the album row for mBookId on an async DAO session and gives up if the activity is
     * finishing. On the UI thread, an is_collect of "1" selects the favourite button and sets
     * isCollect. A missing row, an empty flag or any other value clears both. The row is kept in
     * mAlbumTable for the playlist button.
     */
    private void queryBookStatus() {
        XApplication.getDaoSession(mContext).startAsyncSession().runInTx(() -> {
            if (getActivity().isFinishing()) {
                LogUtils.showLog("页面已关闭");
                return;
            }
            mAlbumTable = TCAlbumTableManager.getInstance(getActivity()).queryBeanBykey(Long.parseLong(mBookId));
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mAlbumTable != null && !StringUtils.isEmpty(mAlbumTable.getIs_collect())) {
                        if(mAlbumTable.getIs_collect().equals("1")){
                            tv_collect.setSelected(true);
                            UtilLog.i(getActivity(),"queryBookStatus-------------------222222222222222222222222222222----------->"+tv_collect.hashCode());
                            isCollect = true;
                        }else {
                            tv_collect.setSelected(false);
                            isCollect = false;
                        }
                    } else {
                        tv_collect.setSelected(false);
                        isCollect = false;


                    }

                }
            });

        });
    }

    /**
     * Reads the player speed inside the try, so a failure there is logged and setup continues. It
     * then rebuilds both popup lists and sets the needle from the playing state. It loads the
     * cover saved under "play_page_pic" and chooses between resuming and preparing a track. Last,
     * it registers for timer, seek-bar and player events.
     */
    public void initViewPager() {

        try {
            initVolume();

            /**
             * 获取系统播放速度并赋值
             */
            getMediaPlayerSpeed();

        } catch (Exception e) {
            LogUtils.showLog(e.getMessage());
        }
        initSleepTimer();

        initSpeed();
        mAlbumCoverView.initNeedle(QTAudioPlayer.Companion.getInstance().isPlaying());

        SharedPreferencesUtil.getInstance().getString("play_page_con");
        book_cover = SharedPreferencesUtil.getInstance().getString("play_page_pic");
        setCoverAndBg(book_cover);
        music = AudioPlayer.get().getPlayMusic();
        if (music != null) {
            // With "true", playback is only resumed when the player is paused or idle, so a track
            // that is already playing is not restarted.
            if (mParam4.equals("true")) {
                if (QTAudioPlayer.Companion.getInstance().isPause() || QTAudioPlayer.Companion.getInstance().isIdle()) {
                    play();
                }
            } else {
                playNewOne();
            }
            // Queues onChangeImpl so the seek bar and times are filled in for the loaded track.
            handler.sendEmptyMessage(1);
        } else {
            LogUtils.showLog("initViewPager:Music == null");
        }
        QuitTimer.get().addOnTimerListener(this);
        sbProgress.setOnSeekBarChangeListener(this);
        AudioPlayer.get().addOnPlayEventListener(this);
        SharedPreferencesUtil.getInstance().putString("imageUrl", book_cover);
    }

    /**
     * Runs through handler message 1. It sets the thumb from the player position and fills the
     * buffer bar once the position passes 1 ms. It then takes the duration in milliseconds from
     * the track as the bar maximum. When the player reports state 2 the play button is selected
     * and the cover spins; any other state deselects and pauses it.
     */
    private void onChangeImpl() {
        try {
            if (music == null) {
                return;
            }
            sbProgress.setProgress(QTAudioPlayer.Companion.getInstance().getPositionMS().intValue());
            if (QTAudioPlayer.Companion.getInstance().getPositionMS() > 1) {
                onBufferingUpdate(100);
            } else {
                sbProgress.setSecondaryProgress(0);
            }

            mDuration = (int) music.getDuration();
            sbProgress.setMax(mDuration);
            // Resetting to 0 together with the start label means the next progress of at least
            // 1000 ms rewrites the time label.
            mLastProgress = 0;
            tvCurrentTime.setText(R.string.play_time_start);
            tvTotalTime.setText(formatTime(mDuration));
            if (QTAudioPlayer.Companion.getInstance().getState() == 2) {
                ivPlay.setSelected(true);
                mAlbumCoverView.start();
            } else {
                ivPlay.setSelected(false);
                mAlbumCoverView.pause();
            }

        } catch (Exception e) {
            LogUtils.showLog("onChangeImpl:" + e.toString());
        }

    }

    private void initVolume() {
        mAudioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
    }


    /**
     * 获取系统播放速度
     */
    private void getMediaPlayerSpeed() {
        float speedRate = QTAudioPlayer.Companion.getInstance().getSpeedRate();
        UtilLog.i(this, "getMediaPlayerSpeed------------------------>" + speedRate);
        for (int i = 0; i < values.length; i++) {
            if (speedRate == values[i]) {
                mSpeedListView.setCurrentPosition(i);
            }
        }

        play_speed_value_tv.setText("语速：x" + speedRate);

    }


    /**
     * 初始化定时时间
     */
    private void initSleepTimer() {
        sleep_text_tv.setText(getString(R.string.book_sleep));
        items.clear();
        for (int i = 0; i < 7; i++) {
            PopItemBean item = new PopItemBean();
            item.setType(PopItemBean.PopTpye.SLEEP);
            items.add(item);
        }
        items.get(0).setBaseTitle("不开启定时器");
        items.get(1).setBaseTitle("播完当前节目");

        items.get(2).setBaseTitle("15分钟");
        items.get(3).setBaseTitle("30分钟");
        items.get(4).setBaseTitle("60分钟");
        items.get(5).setBaseTitle("90分钟");
        items.get(6).setBaseTitle("自定义");


    }


    /**
     * 初始化倍速
     */
    private void initSpeed() {

        itemSpeeds.clear();
        itemSpeeds.add(new SpeedBean("2倍速", 2.0F));
        itemSpeeds.add(new SpeedBean("1.5倍速", 1.5F));
        itemSpeeds.add(new SpeedBean("1.25倍速", 1.25F));
        itemSpeeds.add(new SpeedBean("1倍速", 1.0F));
        itemSpeeds.add(new SpeedBean("0.5倍速", 0.5F));

    }

    /**
     * 弹出倍速pop
     */
    private void showSpeedPop() {
        mSpeedListView.setData(itemSpeeds);
        mSpeedListView.showAtLocation(sleep_text_tv, Gravity.BOTTOM, 0, 0);
        mInValueAnimator.start();
    }


    /**
     * 弹出定时时间pop
     */
    private void showPop() {
        mPopupView.setData(items);
        mPopupView.showAtLocation(sleep_text_tv, Gravity.BOTTOM, 0, 0);
        mInValueAnimator.start();
    }


    /**
     * 构建一个Target 来直接显示bitmap
     *
     * @param coverUrl
     */
    private void setCoverAndBg(String coverUrl) {
        if (!StringUtils.isEmpty(coverUrl)) {

            SimpleTarget target = new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {

                    Bitmap bitmap = ImageUtils.blur(resource, 100);

                    Bitmap user_photo_bitmap = ImageUtils.createCircleImage2(resource);

                    //延时发送数据
                    Handler handler = XApplication.getMainHandler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mAlbumCoverView.setCoverBitmap(user_photo_bitmap);
                            mCover.setImageBitmap(bitmap);
                        }
                    }, 100);

                }

            };

            Glide.with(mContext)
                    .load(coverUrl)
                    .asBitmap()
                    .into(target);

        }

    }

    //将毫秒数格式化为时间
    private String formatTime(long time) {
        return SystemUtils.formatTime("mm:ss", time);
    }

    private MyDialog mMyDialog;

    @Override
    protected void bindEvent() {
        // Pauses the cover spin before finishing the host activity.
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAlbumCoverView.pause();
                getActivity().finish();
            }
        });

        // playListDialog exists only when initViews restored the album, so this call needs that
        // restoration to have happened.
        playListDialog.setOnPlayListDialogListener(new PlayListDialog.OnPlayListDialogListener() {
            @Override
            public void onLastClick() {
                LogUtils.showLog("上次听到");
                // Without program data nothing is looked up, and the user is asked to refresh.
                if (mTracksBean == null || mTracksBean.getData() == null || mTracksBean.getData().size() == 0) {
                    ToastUtil.showToast("小说目录加载失败，请刷新");
                } else {
                // The database lookups run off the UI thread, and the result is applied in
                // runOnUiThread below.
                XApplication.getDaoSession(mContext).startAsyncSession().runInTx(() -> {
                    //                再根据数据库查询是否在追 ，查询是否有上次听到
                    TCAlbumTable storedAlbum = TCAlbumTableManager.getInstance(getActivity()).queryBeanBykey(Long.parseLong(mBookId));
                    int pos = 0;
                    // The last-listened row is read only when the album row is marked is_history
                    // "1". The first track in mList with the same epis gives pos.
                    if (storedAlbum != null && !StringUtils.isEmpty(storedAlbum.getIs_history()) && storedAlbum.getIs_history().equals("1")) {

                        TCLastListenerTable lastListened = TCLastListenerTableManager.getInstance(getActivity()).queryBeanBykey(Long.parseLong(mBookId));
                        if (lastListened != null & mList.size() != 0) {
                            for (int i = 0; i < mList.size(); i++) {
                                if (mList.get(i).getEpis() == lastListened.getEpis()) {
                                    LogUtils.showLog("上次收听位置：" + lastListened.getZname());
                                    pos = i;
                                    break;
                                }
                            }
                        }

                    }

                    final int finalPos = pos;
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            if (!NetworkUtils.isConnected(getActivity())) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                builder.setTitle("温馨提示");
                                builder.setMessage("网络未连接！");
                                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface arg0, int arg1) {
                                        arg0.dismiss();
                                    }
                                });
                                builder.create().show();
                                return;
                            }
                            // finalPos 0 means no match and leads to no action. A match at index 0
                            // is handled the same way.
                            if (finalPos != 0) {
                                if (playListDialog != null) {
                                    playListDialog.onItemClick(mList.get(finalPos));
                                }
                            }

                        }
                    });
                });
                }
                UtilLog.i(getActivity(), "playListDialog被点击----------------------->");
            }

            @Override
            public void onSort(boolean flag) {

            }
        });

        /**
         * 如果已经收藏了，取消收藏；反之，收藏本书
         */
        tv_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shiftCollect();
            }
        });

        // Dismissing either popup runs the out animation, bringing window alpha from 0.5 back to
        // 1.0.
        mSpeedListView.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mOutValueAnimator.start();

            }
        });

        mPopupView.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                mOutValueAnimator.start();
            }
        });


        // The custom dialog's value goes straight to QuitTimer.start; row 6 starts no timer
        // itself.
        mMyDialog.setOnTimeClickListener(new MyDialog.OnTimeClickListener() {
            @Override
            public void getTime(int which) {
                QuitTimer.get().start(which);
            }
        });
        // Turns a sleep row into a QuitTimer length in milliseconds. For example, row 1 with a
        // 600000 ms track at 120000 ms gives 480000 and sets mStopTime. Rows 2 to 5 give 900000,
        // 1800000, 3600000 and 5400000. Row 0 passes 0. The chosen row is saved with commit, which
        // writes synchronously.
        mPopupView.setPopupRvOnClickListener(new IPopupRvAdapterListener() {
            @Override
            public void onItemClick(IBaseSleepAndSpeed item, int position) {
                boolean isMy = false;
                int time = 0;

                UtilLog.i(BookPlayFragment.this, "------------------当前位置" + position);
                switch (position) {
                    case 0:
                        mStopTime = false;
                        break;
                    case 1:
                        time = mDuration - mCurrentProgress;
                        mStopTime = true;
                        break;
                    case 2:
                        mStopTime = false;
                        time = 15 * 60 * 1000;
                        break;
                    case 3:
                        mStopTime = false;
                        time = 15 * 60 * 1000 * 2;
                        break;
                    case 4:
                        mStopTime = false;
                        time = 15 * 60 * 1000 * 4;
                        break;
                    case 5:
                        mStopTime = false;
                        time = 15 * 60 * 1000 * 6;
                        break;
                    case 6:
                        mMyDialog.show();
                        isMy = true;
                        mStopTime = false;
                        break;
                    default:
                }
                UtilLog.i(BookPlayFragment.this, "------------------当前定时时间" + time);
                if (!isMy) {
                    QuitTimer.get().start(time);
                }
                mPopupView.setCurrentPosition(position);
                mTiming_sp.edit().putInt("position", position).commit();
                mPopupView.dismiss();
            }
        });

        // Applies the row's rate to the player and the label. A failure is only logged, and the
        // row is still marked and the popup closed.
        mSpeedListView.setPopupRvOnClickListener(new IPopupRvAdapterListener() {
            @Override
            public void onItemClick(IBaseSleepAndSpeed item, int position) {


                try {
                    float rate = item.getValue();

                    QTAudioPlayer.Companion.getInstance().setSpeedRate(rate);
                    play_speed_value_tv.setText("语速：x" + rate);
                } catch (Exception e) {
                    LogUtils.showLog(e.getMessage());
                }
                mSpeedListView.setCurrentPosition(position);
                mSpeedListView.dismiss();
            }
        });
        iv_next_fif.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Jumps 15000 ms ahead of the last published position; with mStopTime the sleep
                // timer is restarted from the remaining time.
                int time = mCurrentProgress + mGoTime;

                QTAudioPlayer.Companion.getInstance().seekTo(time);
                if (mStopTime) {
                    QuitTimer.get().start(mDuration - mCurrentProgress);
                }
            }
        });

        iv_last_fif.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Skips back only when more than 15 s have played; at 10000 ms, for example,
                // nothing happens.
                if (mCurrentProgress > mGoTime) {
                    int time = mCurrentProgress - mGoTime;

                    QTAudioPlayer.Companion.getInstance().seekTo(time);
                    if (mStopTime) {
                        QuitTimer.get().start(mDuration - mCurrentProgress);
                    }
                }
            }
        });
    }

    /**
     * Needs mAlbumDetail; without it neither the button nor the database changes.
     */
    private void shiftCollect() {
        if (mAlbumDetail == null) {
            return;
        }

        // The button state and isCollect flip immediately. The database write runs afterwards on
        // the async session, and the favourites page is told once it is written.
        if (isCollect) {
            XApplication.getDaoSession(mContext).startAsyncSession().runInTx(() -> {
                delCollection();
                EventBus.getDefault().post("updata_collect");
            });
            UtilLog.i(getActivity(),"shiftCollect--------------21111111111111111111---------------->"+tv_collect.hashCode());
            tv_collect.setSelected(false);
            Message message = Message.obtain();
            message.obj = getString(R.string.collect_cancle_tip);
            message.what = 2;
            handler.sendMessage(message);
        } else {
            XApplication.getDaoSession(mContext).startAsyncSession().runInTx(() -> {
                insertCollection();
                EventBus.getDefault().post("updata_collect");
            });
            tv_collect.setSelected(true);
            Message message = Message.obtain();
            message.obj = getString(R.string.collect_succ_tip);
            message.what = 2;
            handler.sendMessage(message);


        }
        isCollect = !isCollect;
    }

    /**
     * Album row read by queryBookStatus; the playlist button checks its is_history flag.
     */
    TCAlbumTable mAlbumTable;
    /**
     * true 收藏       收藏
     * false 不收藏 取消收藏
     */
    boolean isCollect = false;

    /**
     * Runs inside the async session started by shiftCollect. A missing row is created with id,
     * title, description, medium thumb, first host nickname (or ""), mBookType and is_collect "1".
     * An existing row only has its flag set, so fields such as is_history are kept.
     */
    public void insertCollection(){
        if (mAlbumDetail == null) {
            return;
        }

        TCAlbumTable storedAlbum = TCAlbumTableManager.getInstance(getActivity()).queryBeanBykey(mAlbumDetail.getId());
        if (storedAlbum == null) {
            TCAlbumTable albumTable = new TCAlbumTable();
            albumTable.setBookID(mAlbumDetail.getId());
            albumTable.setBookName(mAlbumDetail.getTitle());
            albumTable.setIntro(mAlbumDetail.getDescription());
            albumTable.setBookPhoto(mAlbumDetail.getThumbs().getMediumThumb());
            if (mAlbumDetail.getPodcasters() != null && mAlbumDetail.getPodcasters().size() != 0) {
                albumTable.setHostName(mAlbumDetail.getPodcasters().get(0).getNickname());
            } else {
                albumTable.setHostName("");
            }
            albumTable.setRemark1(mBookType);
            albumTable.setIs_collect("1");
            TCAlbumTableManager.getInstance(getActivity()).insertMusic(albumTable);
        } else {
            storedAlbum.setIs_collect("1");
            TCAlbumTableManager.getInstance(getActivity()).updateMusic(storedAlbum);
        }
    }
    /**
     * Un-favouriting never deletes the row: it sets is_collect to "0", and does nothing when no
     * row exists.
     */
    public void delCollection(){
        if (mAlbumDetail == null) {
            return;
        }
        TCAlbumTable storedAlbum = TCAlbumTableManager.getInstance(getActivity()).queryBeanBykey(mAlbumDetail.getId());
        if (storedAlbum != null) {
            storedAlbum.setIs_collect("0");
            TCAlbumTableManager.getInstance(getActivity()).updateMusic(storedAlbum);
        }

    }

    /**
     * Player callback for a new track. It stores the track, queues the seek-bar refresh and
     * retitles from the current index in mList.
     */
    @Override
    public void onChange(TCBean5 music) {
        this.music = music;
        handler.sendEmptyMessage(1);
        int curIndex = QTAudioPlayer.Companion.getInstance().getCurIndex();
        mTitle.setText(mList.get(curIndex).getZname());
    }

    @Override
    public void onPlayerStart() {
        ivPlay.setSelected(true);
        mAlbumCoverView.start();
    }

    @Override
    public void onPlayerPause() {
        ivPlay.setSelected(false);
        mAlbumCoverView.pause();
        LogUtils.showLog(TGA + "onPlayerPause");


    }

    /**
     * The position is always stored, but the thumb is moved only while the user is not dragging,
     * so it does not jump back under the finger.
     */
    @Override
    public void onPublish(int progress) {
        this.mCurrentProgress = progress;
        if (!isDraggingProgress) {
            sbProgress.setProgress(progress);
        }
    }

    @Override
    public void onBufferingUpdate(int percent) {
        // A percent of 0 is ignored, so a zero report never clears the secondary progress. The bar
        // counts milliseconds, so the share is taken of its max.
        if (percent > 0) {
            // The long cast stops max times percent from overflowing int: a max of 30,000,000 ms
            // times 100 is 3,000,000,000, which is past Integer.MAX_VALUE.
            sbProgress.setSecondaryProgress((int) ((long) sbProgress.getMax() * percent / 100));
        }
    }

    /**
     * The playlist branch copies mList and mChannel into the static fields and sets mParam4 to
     * "false", so a later initViewPager prepares a new track. The "last" text is set only for a
     * history album that has a last-listened row, and it uses the current track's name. The dialog
     * opens only when both statics are non-null and it is not already showing.
     */
    @OnClick({R.id.iv_play, R.id.iv_next, R.id.iv_prev, R.id.play_speed_value_tv, R.id.sleep_text_tv, R.id.tv_list})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.iv_play:
                switchPlayPause();
                break;
            case R.id.iv_next:
                next();
                break;
            case R.id.iv_prev:
                prev();
                break;

            case R.id.sleep_text_tv:
                LogUtils.showLog("睡眠");
                showPop();
                break;
            case R.id.play_speed_value_tv:
                showSpeedPop();
                break;
            case R.id.tv_list:    //播放列表
                UtilLog.i(this, mList + "-------iv_play_list------------>" + mChannel);
                mUrls = mList;
                mAlbumDetail = mChannel;
                mParam4 = "false";

                if (mAlbumTable != null && !StringUtils.isEmpty(mAlbumTable.getIs_history()) && mAlbumTable.getIs_history().equals("1")) {
                    //                再根据数据库查询是否在追 ，查询是否有上次听到

                    TCLastListenerTable lastListened = TCLastListenerTableManager.getInstance(getActivity()).queryBeanBykey(Long.parseLong(mBookId));
                    if (lastListened != null) {
                        int curIndex = QTAudioPlayer.Companion.getInstance().getCurIndex();
                        playListDialog.setLastText(mList.get(curIndex).getZname());
                    }
                }


                if (mUrls != null && mAlbumDetail != null) {
                    playListDialog.setPlayback(this);
                    if (!playListDialog.isShowing()) {
                        playListDialog.show();
                    }

                }
                break;

            default:
                break;
        }
    }

    /**
     * Resumes the loaded track without preparing it again.
     */
    private void play() {
        QTAudioPlayer.Companion.getInstance().play();
    }
    /**
     * Titles the screen from the player's current index, then has the player prepare and play that
     * track.
     */
    private void playNewOne() {
        int curIndex = QTAudioPlayer.Companion.getInstance().getCurIndex();
        mTitle.setText(mList.get(curIndex).getZname());
        QTAudioPlayer.Companion.getInstance().prepare2Play();
    }


    /**
     * Track list parsed from the "qt_album_track" preference and indexed with the player's current
     * index.
     */
    List<TCBean5> mList;

    private void switchPlayPause() {
        QTAudioPlayer.Companion.getInstance().switchPlayPause();
    }

    /**
     * Skips to the next track and restarts the sleep timer if mStopTime is set. It then swaps the
     * feed ad, as the existing comment says.
     */
    private void next() {
        QTAudioPlayer.Companion.getInstance().next();
        if (mStopTime) {
            QuitTimer.get().start(mDuration - mCurrentProgress);
        }
        // A new feed ad is created for the listening page on every track change; the previous one
        // is freed first.
        mFeedHelper.releaseAd();
        mFeedHelper = new FeedHelper(getActivity(), AdContainer);
        mFeedHelper.showAd(AdType.LISTENING_PAGE);
    }

    private void prev() {
        QTAudioPlayer.Companion.getInstance().previous();
        if (mStopTime) {
            QuitTimer.get().start(mDuration - mCurrentProgress);
        }
        mFeedHelper.releaseAd();
        mFeedHelper = new FeedHelper(getActivity(), AdContainer);
        mFeedHelper.showAd(AdType.LISTENING_PAGE);
    }

    /**
     * Registers the volume receiver for the VOLUME_CHANGED_ACTION broadcast on each resume;
     * onDestroy unregisters it.
     */
    @Override
    public void onResume() {
        super.onResume();
        IntentFilter mVolumeFilter = new IntentFilter("android.media.VOLUME_CHANGED_ACTION");
        getContext().registerReceiver(mVolumeReceiver, mVolumeFilter);
    }


    /**
     * Removes the timer and player listeners so they no longer call into this fragment. It also
     * posts "updata_listener_progress" so other screens can pick up the latest progress.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        getContext().unregisterReceiver(mVolumeReceiver);
        EventBus.getDefault().post("updata_listener_progress");
        QuitTimer.get().removeOnTimerListener(this);
        AudioPlayer.get().removeOnPlayEventListener(this);
    }

    /**
     * Updates the label only after a move of at least 1000 ms. After 5000, a progress of 5600 is
     * skipped and 6000 is shown. Drags pass through here too, so the label follows the thumb.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar == sbProgress && Math.abs(progress - mLastProgress) >= 1000) {
            tvCurrentTime.setText(formatTime(progress));
            mLastProgress = progress;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (seekBar == sbProgress) {
            isDraggingProgress = true;
        }
    }

    /**
     * Seeks only when the player is playing or paused; otherwise the thumb snaps back to 0. With
     * mStopTime, the timer restarts from the dragged position rather than from mCurrentProgress.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (seekBar == sbProgress) {
            isDraggingProgress = false;
            if (QTAudioPlayer.Companion.getInstance().isPlaying() || QTAudioPlayer.Companion.getInstance().isPause()) {
                int progress = seekBar.getProgress();
                UtilLog.i(this, "------------------------>" + progress);
                QTAudioPlayer.Companion.getInstance().seekTo(progress);
                if (mStopTime) {
                    QuitTimer.get().start(mDuration - progress);
                }
                Log.e("onSeekTo", "bookplayfragment");
            } else {
                seekBar.setProgress(0);
            }
        }
    }

    /**
     * On the first tick after initViews, the saved sleep row is marked in the popup. Each tick
     * then shows the plain label at 0 remaining, or the label with the remaining time as mm:ss.
     */
    @Override
    public void onTimer(long remain) {
        if (mFirstPosition) {
            int position = mTiming_sp.getInt("position", 0);
            mPopupView.setCurrentPosition(position);
            mFirstPosition = false;
            UtilLog.i(getActivity(), "------------------------>" + mFirstPosition);
        }
        LogUtils.showLog("onTimer:" + remain);
        sleep_text_tv.setText(remain == 0 ? getString(R.string.book_sleep) : SystemUtils.formatTime(getString(R.string.book_sleep) + "(mm:ss)", remain));
    }

    @Override
    public void backClick() {
        LogUtils.showLog("关闭睡眠弹窗");
    }


    @Override
    public void itemClick(PopItemBean itemBean) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private BroadcastReceiver mVolumeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

        }
    };
    /**
     * Holds the activity weakly, so messages arriving after it has been collected are dropped.
     * what 1 refreshes the seek bar and what 2 shows msg.obj, which must be a String, as a toast.
     */
    public class CustomHandler extends Handler {
        private WeakReference<Activity> activityWeakReference;

        public CustomHandler(Activity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            Activity activity = activityWeakReference.get();
            if (activity != null) {
                switch (msg.what) {

                    case 1:
                        onChangeImpl();
                        break;
                    case 2:
                        ToastUtil.showShortToast((String) msg.obj);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    protected void loadData() {

    }

    private boolean mPlay = false;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    /**
     * Returns null: this screen has no presenter.
     */
    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    /**
     * Builds 300 ms animators for 1.0 to 0.5 and 0.5 to 1.0; each frame passes its value to
     * updateBgWindowAlpha.
     */
    private void intBgAnimation() {
        mInValueAnimator = ValueAnimator.ofFloat(1.0f, 0.5f);
        mInValueAnimator.setDuration(300);
        mInValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                float value = (Float) animator.getAnimatedValue();
                updateBgWindowAlpha(value);

            }
        });


        mOutValueAnimator = ValueAnimator.ofFloat(0.5f, 1.0f);
        mOutValueAnimator.setDuration(300);
        mOutValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                float value = (Float) animator.getAnimatedValue();
                updateBgWindowAlpha(value);

            }
        });

    }

    /**
     * Sets alpha on the activity's whole window, so everything behind the popup is dimmed, not
     * just one view.
     */
    private void updateBgWindowAlpha(float value) {
        Window window = getActivity().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = value;
        window.setAttributes(params);
    }

    /**
     * Frees the current feed ad; the null check covers release running before initViews has
     * created it.
     */
    @Override
    protected void release() {
        super.release();
        if (mFeedHelper != null) {
            mFeedHelper.releaseAd();
        }
    }
}
