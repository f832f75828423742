/*
 * Search screen where a typed or tapped word opens SearchResultActivtity and is recorded in a
 * capped, duplicate-free search history kept through JsonCacheUtil. Hot words are shown first from
 * a SharedPreferences cache and refreshed on demand. The refresh button asks HotWordPresentImpl
 * for word ids, onLoadWordId picks one at random and requests its words, and onLoadHotWord
 * displays and caches them. History is reloaded in onResume, so entries saved before leaving for
 * the results screen appear on return. The presenter is registered in loadData and unregistered in
 * release, which also frees the ads.
 */
package com.lorlelor.zhangshangtingshu.version3.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.module_ad.advertisement.AdType;
import com.example.module_ad.advertisement.BanFeedHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorlelor.zhangshangtingshu.R;
import com.lorlelor.zhangshangtingshu.activity.SearchResultActivtity;
import com.lorlelor.zhangshangtingshu.base.BaseFragment;
import com.lorlelor.zhangshangtingshu.base.presenter.BasePresenter;
import com.lorlelor.zhangshangtingshu.component.AppComponent;
import com.lorlelor.zhangshangtingshu.util.KeyboardUtil;
import com.lorlelor.zhangshangtingshu.util.LogUtils;
import com.lorlelor.zhangshangtingshu.util.StringUtils;
import com.lorlelor.zhangshangtingshu.util.ToastUtil;
import com.lorlelor.zhangshangtingshu.util.UtilLog;
import com.lorlelor.zhangshangtingshu.version3.bean.Histories;
import com.lorlelor.zhangshangtingshu.version3.present.imple.HotWordPresentImpl;
import com.lorlelor.zhangshangtingshu.version3.ui.custom.TextFlowLayout;
import com.lorlelor.zhangshangtingshu.version3.util.JsonCacheUtil;
import com.lorlelor.zhangshangtingshu.version3.view.HotWordCallBack;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SearchFragment3 extends BaseFragment implements HotWordCallBack{
    @BindView(R.id.title_left_text)
    TextView title_left_text;
    @BindView(R.id.title_content_text)
    TextView title_content_text;

    @BindView(R.id.title_right_text)
    TextView title_right_text;

    @BindView(R.id.search_et)
    EditText search_et;

    @BindView(R.id.history_include)
    RelativeLayout history_include;

   @BindView(R.id.iv_delete)
    ImageView iv_delete;

    /**搜索历史*/
    @BindView(R.id.his_textFlowLayout)
    TextFlowLayout his_textFlowLayout;

    /**本周热搜**/
    @BindView(R.id.hot_textFlowLayout)
    TextFlowLayout hot_textFlowLayout;

    //换一换
    @BindView(R.id.hot_include)
    RelativeLayout hot_include;
    @BindView(R.id.iv_refresh)
    ImageView iv_refresh;

    //原生广告
    @BindView(R.id.top_AdContainer)
    FrameLayout top_AdContainer;

    @BindView(R.id.bottom_AdContainer)
    FrameLayout bottom_AdContainer;
    private BanFeedHelper mBanFeedHelper;


    private HotWordPresentImpl mHotWordPresent;
    private int mId;

    /**
     * Upper bound on stored history entries, enforced in saveHistory.
     */
    private int mHistoriesMaxSize = 10;
    private Histories mHistory;
    /**
     * JsonCacheUtil key under which the Histories object is stored.
     */
    public static final String KEY_HISTORIES = "key_histories";
    private JsonCacheUtil mJsonCacheUtil;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_new;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initViews() {
        title_left_text.setText("");
        title_content_text.setVisibility(View.GONE);
        title_right_text.setVisibility(View.GONE);
        search_et.setHint("请输入要搜索的书名");

        KeyboardUtil.hideKeyboard(getActivity());
        mJsonCacheUtil = JsonCacheUtil.getInstance();

        showHotWord();

        mBanFeedHelper = new BanFeedHelper( getActivity(),top_AdContainer, bottom_AdContainer);
        if (mBanFeedHelper != null) {
            mBanFeedHelper.showAd(AdType.SEARCH_PAGE);
        }

    }

    //热搜缓存处理
    private void showHotWord() {
        // Reads the list that onLoadHotWord cached under hot_word_sp/hot, so hot words can show
        // before any network reply.
        final SharedPreferences spHans = getActivity().getSharedPreferences("hot_word_sp", Context.MODE_PRIVATE);
        String hotJson = spHans.getString("hot", "");
        if(!TextUtils.isEmpty(hotJson)){
            //GSON解析
            Gson gson = new Gson();
            Type type = new TypeToken<List<String>>() {
            }.getType();
            List<String> list = gson.fromJson(hotJson, type);
            hot_include.setVisibility(View.VISIBLE);
            hot_textFlowLayout.setTextList(list);
        }else{
            hot_textFlowLayout.setVisibility(View.GONE);
        }

    }

    //加载历史记录
    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on each resume, so a search saved just before opening the results screen shows
        // up when the user comes back.
        mHistory = getHistory();
        // With no stored history the history views keep their current visibility.
        if (null != mHistory) {
            UtilLog.i(this, "getHistory------------------>" + mHistory.getHistories());
            history_include.setVisibility(View.VISIBLE);
            his_textFlowLayout.setVisibility(View.VISIBLE);
            his_textFlowLayout.setTextList(mHistory.getHistories());
        }
    }
    @Override
    protected void loadData() {
        mHotWordPresent = new HotWordPresentImpl();
        // Registering makes this fragment the HotWordCallBack that receives onLoadHotWord and
        // onLoadWordId.
        mHotWordPresent.register(this);
    }

    private Histories getHistory() {
        return mJsonCacheUtil.getValue(KEY_HISTORIES, Histories.class);
    }
    public void deleteHistories() {
        // Removes the stored history; onResume then finds nothing and leaves the views hidden.
        mJsonCacheUtil.deleteCache(KEY_HISTORIES);
        history_include.setVisibility(View.GONE);
    }

    private void saveHistory(String history){
        // Loads the stored list fresh from the cache rather than using mHistory, which only
        // onResume reads.
        final Histories histories = mJsonCacheUtil.getValue(KEY_HISTORIES, Histories.class);
        List<String> items = null;
        if(null != histories && histories.getHistories() != null){
            items = histories.getHistories();
            // Removing an existing copy moves a repeated search to the end: [a, b, c] plus b gives
            // [a, c, b].
            if(items.contains(history)){
                items.remove(history);
            }
        }

        if(items == null){
            items = new ArrayList<>();
        }

        // Drops the oldest entries so that, with the new one appended, at most mHistoriesMaxSize
        // are saved: a stored list of 10 keeps its newest 9 and gets the new entry as the 10th.
        if(items.size() >= mHistoriesMaxSize){
            items = items.subList(items.size() - mHistoriesMaxSize + 1, items.size());
        }

        items.add(history);
        // Reuses the loaded object when one exists, so only its list changes before it is written
        // back.
        Histories realHistories = histories == null ? new Histories() : histories;
        realHistories.setHistories(items);
        mJsonCacheUtil.saveCache(KEY_HISTORIES, realHistories);

    }



    @OnClick({R.id.title_left_text,R.id.iv_delete,R.id.tv_seach,R.id.iv_refresh,R.id.iv_del})
    public void onViewClicked(View view){
        switch (view.getId()){
            case R.id.title_left_text:
                getFragmentManager().popBackStack();
                break;
            case R.id.iv_delete:
                deleteHistories();
                // deleteHistories hides only the outer history view, so the flow layout is hidden
                // here too; onResume shows it again once history exists.
                his_textFlowLayout.setVisibility(View.GONE);
                break;
            case R.id.tv_seach:
                TextSubmit(search_et.getText().toString().trim());
                break;
            case R.id.iv_refresh:
                if (null != mHotWordPresent) {
                    // Starts the refresh chain that ends in onLoadWordId and then onLoadHotWord.
                    mHotWordPresent.getWordId();
                }
                break;
            case R.id.iv_del:
                search_et.setText("");
                break;
        }
    }


    @Override
    protected void bindEvent() {
        his_textFlowLayout.setOnFlowTextItemClickListener(new TextFlowLayout.OnFlowTextItemClickListener() {
            @Override
            public void onFlowItemClick(String text) {
                search_et.setText(text);
                TextSubmit(text);
            }
        });

        hot_textFlowLayout.setOnFlowTextItemClickListener(new TextFlowLayout.OnFlowTextItemClickListener() {
            @Override
            public void onFlowItemClick(String text) {
                search_et.setText(text);
                TextSubmit(text);
            }
        });


        // The keyboard's search action submits like the search button; returning true marks the
        // action as handled.
        search_et.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                TextSubmit(search_et.getText().toString().trim());
                return true;
            }
            return false;
        });

    }


    /**
     * Only non-blank text is searched, saved and followed by hiding the keyboard; blank text just
     * shows a toast asking for input.
     */
    private void TextSubmit(String searchString) {
        LogUtils.showLog("searchString TextSubmit : " + searchString);
        if (!StringUtils.isEmpty(searchString.trim())) {
            // Places the cursor after searchString.length() characters, which is the end of the
            // text when the field holds exactly the submitted word.
            search_et.setSelection(searchString.length());
            gotoResultActivity(searchString);
            // History is written after the results screen is launched, and onResume shows it on
            // return.
            saveHistory(searchString);
            KeyboardUtil.hideKeyboard(getActivity());
        } else {
            ToastUtil.showToast("请输入搜索内容");
        }
    }

    private void gotoResultActivity(String searchString) {

        LogUtils.showLog("请求网络...");
        Intent intent = new Intent(getActivity(), SearchResultActivtity.class);
        // The query is passed to the results screen under the Key extra.
        intent.putExtra("Key", searchString);
        startActivity(intent);
    }

    @Override
    protected void release() {
        // Undoes the registration made in loadData; the null check covers release running before
        // loadData.
        if(mHotWordPresent!=null){
            mHotWordPresent.unregister(this);
        }

        //原生广告
        if (mBanFeedHelper != null) {
            mBanFeedHelper.releaseAd();
        }
    }

    /**------------------------------M层回调M的数据------------------------------------------*/
    @Override
    public void onLoadHotWord(List<String> hotWord) {
        // Shows the fresh words and makes the list visible even if showHotWord hid it for lack of
        // a cache.
        hot_textFlowLayout.setTextList(hotWord);
        hot_textFlowLayout.setVisibility(View.VISIBLE);
        //保存列表
        final SharedPreferences spHans = getActivity().getSharedPreferences("hot_word_sp", Context.MODE_PRIVATE);
        // Caches the words as a JSON string array for showHotWord on the next visit.
        spHans.edit().putString("hot", new Gson().toJson(hotWord)).apply();
    }

    @Override
    public void onLoadWordId(List<Integer> idData) {
        // A null or empty id list does nothing, which also keeps nextInt from receiving 0 and
        // throwing.
        if (null != idData && !idData.isEmpty()) {
            Random random = new Random();
            // Picks one index uniformly: with three ids, n is 0, 1 or 2.
            int n = random.nextInt(idData.size());
            if (null != mHotWordPresent) {
                // Requests the words for that id; the reply arrives in onLoadHotWord.
                mHotWordPresent.getHotWord(idData.get(n));
            }

        }
    }
}
