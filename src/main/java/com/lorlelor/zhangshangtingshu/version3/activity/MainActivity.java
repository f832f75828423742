/*
 * Hosts ClassifyFragment above a mini-player bar with cover, title, author, play/pause and
 * playlist buttons, and fetches hot search words in the background. initViews adds the fragment,
 * registers the screen as a player listener and syncs the play button. bindEvent wires the three
 * buttons, and each is gated on a network check. loadData registers on EventBus, fills the bar
 * from saved preferences and starts the hot-word request. release undoes those registrations,
 * shuts the player down and kills the process. The selected state of iv_start means "playing" and
 * is kept current by onPlayerStart and onPlayerPause.
 */
package com.lorlelor.zhangshangtingshu.version3.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorlelor.zhangshangtingshu.R;
import com.lorlelor.zhangshangtingshu.activity.BookPlayActivity;
import com.lorlelor.zhangshangtingshu.base.BaseTitleActivity;
import com.lorlelor.zhangshangtingshu.base.presenter.BasePresenter;
import com.lorlelor.zhangshangtingshu.bean.TCBean5;
import com.lorlelor.zhangshangtingshu.common.Constants;
import com.lorlelor.zhangshangtingshu.component.AppComponent;
import com.lorlelor.zhangshangtingshu.dbdao.TCLastListenerTableManager;
import com.lorlelor.zhangshangtingshu.fragment.ClassifyFragment;
import com.lorlelor.zhangshangtingshu.receiver.MediaButtonReceiver;
import com.lorlelor.zhangshangtingshu.service.AudioPlayer;
import com.lorlelor.zhangshangtingshu.service.LockService;
import com.lorlelor.zhangshangtingshu.service.OnPlayerEventListener;
import com.lorlelor.zhangshangtingshu.service.QTAudioPlayer;
import com.lorlelor.zhangshangtingshu.util.DisplayUtil;
import com.lorlelor.zhangshangtingshu.util.NetworkUtils;
import com.lorlelor.zhangshangtingshu.util.PackageUtil;
import com.lorlelor.zhangshangtingshu.util.SharedPreferencesUtil;
import com.lorlelor.zhangshangtingshu.version3.present.imple.HotWordPresentImpl;
import com.lorlelor.zhangshangtingshu.version3.view.HotWordCallBack;
import com.lorlelor.zhangshangtingshu.widget.PlayListDialog;
import com.umeng.analytics.MobclickAgent;

import fm.qingting.qtsdk.entity.Channel;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseTitleActivity implements OnPlayerEventListener, PlayListDialog.PlayListDialogPlayback, HotWordCallBack {

    @BindView(R.id.iv_book)
    ImageView iv_book;
    @BindView(R.id.tv_bookName)
    TextView tv_bookName;
    @BindView(R.id.tv_author)
    TextView tv_author;
    @BindView(R.id.iv_start)
    ImageView iv_start;
    @BindView(R.id.iv_list)
    ImageView iv_list;
    /**
     * Kept so that onKeyDown can hand the back key to this fragment.
     */
    private ClassifyFragment mFragment;

    /**
     * Reassigned on each playlist tap to the "ab_sp" preferences, which hold the album, the
     * chapter list, "last_heart" and the book id, all as strings.
     */
    private SharedPreferences mSharedPreferences;
    /**
     * Album parsed from the stored JSON each time the playlist opens.
     */
    private Channel mChannel;
    /**
     * Chapters parsed from the stored "urls" JSON; the player's current index is looked up in this
     * list.
     */
    private List<TCBean5> mList;
    private String mLastHeart;
    private String mBookId;
    private PlayListDialog mPlayListDialog;

    private HotWordPresentImpl mHotWordPresent;
    private boolean isReverse = false;
    /**
     * Cover URL last read by showBookPic.
     */
    private String centerImage;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_version3;
    }

    @Override
    protected void setStatusBar() {

    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected void initViews() {
        // Adds the fragment with argument "second" under tag "a" and keeps the reference in
        // mFragment.
        getSupportFragmentManager().beginTransaction().add(R.id.version3_fragment_container, mFragment = ClassifyFragment.newInstance("second"), "a").commit();

        //---播放模块---
        AudioPlayer.get().addOnPlayEventListener(this);
        // Player state is read once here; later changes reach the button through the listener
        // callbacks.
        if (QTAudioPlayer.Companion.getInstance().isPlaying()) {
            iv_start.setSelected(true);
        } else {
            iv_start.setSelected(false);
        }
    }

    @Override
    protected void bindEvent() {
        iv_book.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.isConnected(MainActivity.this)) {
                    // The play page is only opened when AudioPlayer holds a non-empty play list.
                    if (AudioPlayer.get().getMusicList() == null || AudioPlayer.get().getMusicList().size() == 0) {
                        showToast("暂无播放内容");
                        return;
                    } else {
                        Intent intent = new Intent(MainActivity.this, BookPlayActivity.class);
                        intent.putExtra("replay", "replay_0");
                        startActivity(intent);
                    }
                } else {
                    showToast("网络错误，请检查网络是否连接");
                }

            }
        });
        iv_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.isConnected(MainActivity.this)) {
                    if (AudioPlayer.get().getMusicList() == null || AudioPlayer.get().getMusicList().size() == 0) {
                        showToast("暂无播放内容");
                        return;
                    } else {
                        // An idle player is started with play(); otherwise the tap toggles between
                        // play and pause.
                        if (QTAudioPlayer.Companion.getInstance().isIdle())
                            QTAudioPlayer.Companion.getInstance().play();
                        else
                            QTAudioPlayer.Companion.getInstance().switchPlayPause();
                    }
                } else {
                    showToast("网络错误，请检查网络是否连接");
                }

            }
        });
        iv_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.isConnected(MainActivity.this)) {
                    // Reads the saved playback state. Album and urls are JSON strings, and if
                    // either is empty only a toast is shown.
                    mSharedPreferences = getSharedPreferences("ab_sp", MODE_PRIVATE);
                    String album = mSharedPreferences.getString("album", "");
                    String urls = mSharedPreferences.getString("urls", "");
                    String lastHeart = mSharedPreferences.getString("last_heart", "");
                    String bookId = mSharedPreferences.getString("bookid", "");
                    if (TextUtils.isEmpty(album) | TextUtils.isEmpty(urls)) {
                        showToast("暂无播放内容");
                        return;
                    }
                    Gson gson = new Gson();
                    // TypeToken keeps the generic List<TCBean5> type so that Gson builds TCBean5
                    // elements instead of maps.
                    Type type = new TypeToken<List<TCBean5>>() {
                    }.getType();

                    mChannel = gson.fromJson(album, Channel.class);

                    mList = gson.fromJson(urls, type);

                    mLastHeart = lastHeart;
                    mBookId = bookId;
                    mPlayListDialog = new PlayListDialog(MainActivity.this, R.style.BottomDialog, mChannel, mList, mLastHeart);
                    // A last-listened line is added only when a book id is stored and a record exists
                    // for it. It shows the chapter name at the player's current index in mList.
                    if (!TextUtils.isEmpty(bookId) && TCLastListenerTableManager.getInstance(MainActivity.this).queryBeanBykey(Long.parseLong(bookId)) != null) {
                        mPlayListDialog.setLastText(mList.get(QTAudioPlayer.Companion.getInstance().getCurIndex()).getZname());
                    }
                    // The dialog is shown only when both JSON strings parse to non-null values.
                    if (mList == null || mChannel == null) return;
                    // Sets this activity as the dialog's playback handler; see callBack below.
                    mPlayListDialog.setPlayback(MainActivity.this);
                    if (!mPlayListDialog.isShowing())
                        mPlayListDialog.show();
                } else {
                    showToast("网络错误，请检查网络是否连接");
                }

            }
        });
    }

    private void showToast(String msg) {

        Toast toast = Toast.makeText(this, msg, Toast.LENGTH_LONG);
        // Shows the long toast from the top, offset by Constants.height minus 190dp. For example,
        // a height of 1920 with dip2px returning 570 gives an offset of 1350px.
        toast.setGravity(Gravity.TOP, 0, Constants.height - DisplayUtil.dip2px(this, 190));
        toast.show();
    }

    private void showBookPic() {
        // The author falls back to the APP_NAME meta-data both when the key is absent and when it
        // is stored as an empty string.
        centerImage = SharedPreferencesUtil.getInstance().getString("imageUrl", "");
        String playPageTitle = SharedPreferencesUtil.getInstance().getString("play_page_title", "");
        String author = SharedPreferencesUtil.getInstance().getString("near_book_author", PackageUtil.getAppMetaData(this, "APP_NAME"));
        tv_bookName.setText(playPageTitle);
        tv_author.setText(TextUtils.isEmpty(author) ? PackageUtil.getAppMetaData(this, "APP_NAME") : author);
        // Glide loads the cover only for a non-empty URL; otherwise the image currently shown
        // stays.
        if (centerImage != null && centerImage.length() > 0) {
            Glide.with(mContext).load(centerImage).into(iv_book);
        }
    }


    //---播放模块---
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String str) {
        // Only the "updata_center_image" string refreshes the bar, and any other string posted on
        // the bus is ignored. It runs on the main thread because it touches views.
        if (str.equals("updata_center_image")) {
            showBookPic();
        }
    }

    @Override
    protected void loadData() {
        // Must pair with the unregister in release; registering twice without unregistering would
        // make EventBus throw.
        EventBus.getDefault().register(this);

        //---播放模块---
        showBookPic();

        //---热门搜索关键词模块---
        mHotWordPresent = new HotWordPresentImpl();
        // Registers this screen as the presenter's HotWordCallBack before getWordId is called;
        // results are handled in onLoadWordId and onLoadHotWord.
        mHotWordPresent.register(this);

        if (mHotWordPresent != null)
            mHotWordPresent.getWordId();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the fragment is not hidden, the back key goes to its exitApp and is consumed;
        // otherwise default handling runs.
        if (mFragment instanceof ClassifyFragment && !mFragment.getHidden() & keyCode == KeyEvent.KEYCODE_BACK) {
            mFragment.exitApp();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void release() {

        //---热门搜索关键词模块---

        if (mHotWordPresent != null)
            mHotWordPresent.unregister(this);

        //---播放模块---
        EventBus.getDefault().unregister(this);
        // Teardown order: hot-word callbacks, EventBus, and the player listener are dropped first.
        // Then the analytics agent is told the process ends, the player is destroyed and
        // LockService status becomes "stop".
        AudioPlayer.get().removeOnPlayEventListener(this);
        MobclickAgent.onKillProcess(this);
        QTAudioPlayer.Companion.getInstance().onDestroy();
        LockService.status = "stop";
        // The media button receiver was a pre-Lollipop mechanism, so it is unregistered only below
        // API 21.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            audioManager.unregisterMediaButtonEventReceiver(new ComponentName(this, MediaButtonReceiver.class));
        }
        // Killing this process ends the whole app whenever this activity is released.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Progress, buffering and track-change events need no view update here; only start and pause
     * change the play button.
     */
    @Override
    public void onPublish(int progress) {

    }

    @Override
    public void onBufferingUpdate(int percent) {

    }

    @Override
    public void onChange(TCBean5 music) {

    }

    @Override
    public void onPlayerStart() {
        iv_start.setSelected(true);
    }

    @Override
    public void onPlayerPause() {
        iv_start.setSelected(false);
    }

    @Override
    public void callBack() {
        // Prepares playback only when AudioPlayer has a current track; otherwise the callback does
        // nothing.
        if (AudioPlayer.get().getPlayMusic() != null) {
            QTAudioPlayer.Companion.getInstance().prepare2Play();
        }

    }

    @Override
    public void onLoadHotWord(List<String> words) {
        if (words != null) {

            // Saves the words as a JSON array string under "hot" in "hot_word_sp"; a null list
            // leaves any earlier value in place.
            getSharedPreferences("hot_word_sp", MODE_PRIVATE).edit().putString("hot", new Gson().toJson(words)).apply();
        }
    }

    @Override
    public void onLoadWordId(List<Integer> ids) {

        // An empty list is skipped because nextInt(0) throws.
        if (ids != null && !ids.isEmpty()) {
            Random r = new Random();
            // Picks one id uniformly at random; nextInt(size) returns 0 to size-1, so three ids
            // give index 0, 1 or 2.
            int position = r.nextInt(ids.size());
            if (mHotWordPresent != null)
                mHotWordPresent.getHotWord(ids.get(position));
        }
    }
}
