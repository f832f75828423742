/*
 * Shows a two-column grid of story categories for browsing and editing, with a banner ad and a
 * native ad. The category list is read as JSON from the tab_sp preferences: the saved edited list
 * tabTwo when tab_change is true, otherwise the default list tabOne. While edit mode is on, the
 * adapter reports deletions back through its listener and taps do not open categories. Leaving
 * edit mode saves the list as tabTwo, posts it on the EventBus and pops the fragment. The reset
 * button reloads tabOne, clears tab_change and posts that list instead.
 */
package com.lorlelor.zhangshangtingshu.version3.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.module_ad.advertisement.AdType;
import com.example.module_ad.advertisement.BanFeedHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorlelor.zhangshangtingshu.R;
import com.lorlelor.zhangshangtingshu.activity.StoryTellingListActivity;
import com.lorlelor.zhangshangtingshu.base.BaseFragment;
import com.lorlelor.zhangshangtingshu.base.presenter.BasePresenter;
import com.lorlelor.zhangshangtingshu.component.AppComponent;
import com.lorlelor.zhangshangtingshu.util.ToastUtil;
import com.lorlelor.zhangshangtingshu.util.UtilLog;
import com.lorlelor.zhangshangtingshu.util.statusbar.SizeUtils;
import com.lorlelor.zhangshangtingshu.version3.ui.adapter.ClassifyAdapter;

import fm.qingting.qtsdk.entity.Category;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ClassifyFragment3 extends BaseFragment {

    @BindView(R.id.title_content_text)
    TextView title_content_text;

    @BindView(R.id.title_left_text)
    TextView title_left_text;

    @BindView(R.id.title_right_text)
    TextView title_right_text;

    @BindView(R.id.tab_container)
    RecyclerView tab_container;

    @BindView(R.id.tv_reSetList)
    TextView tv_reSetList;

    /**
     * Categories handed to the adapter; it starts empty, so the grid stays empty when no JSON is
     * stored. Deletes and reset replace this reference rather than only mutating it, so it holds
     * the list that is later saved or posted.
     */
    private List<Category> mMTableList = new ArrayList<>();
    private ClassifyAdapter mClassifyAdapter;
    /**
     * True while the adapter is in edit mode; only the right title button toggles it.
     */
    private boolean isEdit;
    /**
     * Set in getTabList and read later by the click handlers registered in bindEvent.
     */
    private SharedPreferences mTab_sp;

    //原生广告
    @BindView(R.id.fl_ad_native)
    FrameLayout fl_ad_native;

    //Banner
    @BindView(R.id.fl_ad_banner)
    FrameLayout fl_ad_banner;
    /**
     * Shows the ads in the two frames above; released in release().
     */
    private BanFeedHelper mBanFeedHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_classify3;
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
        title_content_text.setText("分类");
        // The edit button stays hidden unless getTabList finds a stored list to edit.
        title_right_text.setVisibility(View.GONE);
        title_right_text.setText("编辑");

        mBanFeedHelper = new BanFeedHelper( getActivity(),fl_ad_banner, fl_ad_native);
        mBanFeedHelper.showAd(AdType.CATEGORY_PAGE);


        getTabList();
    }

    /**
     * 获取  页头列表
     */
    private void getTabList() {
        mTab_sp = getActivity().getSharedPreferences("tab_sp", Context.MODE_PRIVATE);
        String tabJson = "";
        // tab_change marks that the user saved an edited list, so tabTwo takes precedence over the
        // default tabOne.
        if (mTab_sp.getBoolean("tab_change", false)) {
            tabJson = mTab_sp.getString("tabTwo", "");
        } else {
            tabJson = mTab_sp.getString("tabOne", "");
        }
        // With no stored JSON the empty initial list is kept and the edit button stays hidden.
        if (!TextUtils.isEmpty(tabJson)) {
            title_right_text.setVisibility(View.VISIBLE);
            Gson gson = new Gson();
            Type type = new TypeToken<List<Category>>() {
            }.getType();
            // The anonymous TypeToken subclass keeps the List<Category> element type that erasure
            // would lose, so Gson builds Category objects instead of generic maps.
            mMTableList = gson.fromJson(tabJson, type);

        }

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2, RecyclerView.VERTICAL, false);
        tab_container.setLayoutManager(gridLayoutManager);

        tab_container.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds a 9dp gap under every grid cell, converted to pixels for the screen
                // density.
                outRect.bottom = SizeUtils.dip2px(getActivity(), 9);
            }
        });

        mClassifyAdapter = new ClassifyAdapter();
        mClassifyAdapter.setData(mMTableList);
        tab_container.setAdapter(mClassifyAdapter);

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void bindEvent() {
        title_left_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFragmentManager().popBackStack();
            }
        });

        //恢复默认列表
        tv_reSetList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String tabJson = "";
                // Reset always reads the default list, ignoring tabTwo, and does nothing if no
                // default is stored.
                tabJson = mTab_sp.getString("tabOne", "");
                if (!TextUtils.isEmpty(tabJson)) {
                    mMTableList.clear();
                    title_right_text.setVisibility(View.VISIBLE);
                    Gson gson = new Gson();
                    Type type = new TypeToken<List<Category>>() {
                    }.getType();
                    mMTableList = gson.fromJson(tabJson, type);
                    mClassifyAdapter.setData(mMTableList);
                    // Clearing tab_change makes the next getTabList load tabOne again; tabTwo is
                    // left in storage.
                    mTab_sp.edit().putBoolean("tab_change", false).apply();
                    // The List itself is the event object, so subscribers receive it by its List
                    // type.
                    EventBus.getDefault().post(mMTableList);

                }
            }
        });

        title_right_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first tap enters edit mode and relabels the button; the second tap leaves it
                // and commits the list.
                isEdit = !isEdit;
                mClassifyAdapter.setEdit(isEdit);
                title_right_text.setText(isEdit?"完成":"编辑");
                if(!isEdit){
                    getFragmentManager().popBackStack();
                    EventBus.getDefault().post(mMTableList);
                    // Stores the current list as tabTwo and sets tab_change, so the edited list is
                    // what getTabList loads next time.
                    mTab_sp.edit().putBoolean("tab_change", true).putString("tabTwo", new Gson().toJson(mMTableList)).apply();
                    UtilLog.i(ClassifyFragment3.this,"onClick--------------------->"+mMTableList.size());
                }

            }
        });

        mClassifyAdapter.setonDeleteClickListener(new ClassifyAdapter.OnDeleteClickListener() {
            @Override
            public void onItemClick(Category model) {
                // Taps open a category only outside edit mode, passing its id, its name and order
                // 0 to the list screen.
                if(!isEdit){
                    Intent intent =new Intent(mContext, StoryTellingListActivity.class);
                    intent.putExtra("category_id",model.getId());
                    intent.putExtra("category_name",model.getName());
                    intent.putExtra("order",0);
                    startActivity(intent);
                }
            }

            @Override
            public void onDeleteClick(List<Category> listModel) {
                UtilLog.i(ClassifyFragment3.this,"setonDeleteClickListener--------------------->"+listModel.size());
                // Keeps the list the adapter reports after a delete, so the next save or post uses
                // it.
                mMTableList = listModel;
            }

            @Override
            public void onOnlyTip() {
                // Toast telling the user the first title cannot be deleted; the adapter decides
                // when this is called.
                ToastUtil.showToast("第一个标题不能删除");
            }
        });
    }


    @Override
    protected void release() {
        super.release();
        // The ad helper is created only in initViews, so it can be null if views were never set
        // up.
        if (mBanFeedHelper != null) {
            mBanFeedHelper.releaseAd();
            }
    }
}
