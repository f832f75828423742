/*
 * Fetches hot search words and category ids from QTSDK and pushes each result to every registered
 * HotWordCallBack. Both requests return at once when there is no network and deliver later through
 * SDK callbacks. Results collect in two field lists that are cleared at the start of each request.
 * Those same list instances are handed to callbacks, so a later request empties what an earlier
 * callback received. Callers register before requesting, because nothing is replayed to callbacks
 * that are added after a result arrives.
 */
package com.lorlelor.zhangshangtingshu.version3.present.imple;

import com.lorlelor.zhangshangtingshu.XApplication;
import com.lorlelor.zhangshangtingshu.fragment.ClassifyFragment;
import com.lorlelor.zhangshangtingshu.util.NetworkUtils;
import com.lorlelor.zhangshangtingshu.util.UtilLog;
import com.lorlelor.zhangshangtingshu.version3.present.IHotWordPresent;
import com.lorlelor.zhangshangtingshu.version3.view.HotWordCallBack;

import fm.qingting.qtsdk.QTException;
import fm.qingting.qtsdk.QTSDK;
import fm.qingting.qtsdk.callbacks.QTCallback;
import fm.qingting.qtsdk.entity.Category;
import fm.qingting.qtsdk.entity.Channel;
import fm.qingting.qtsdk.entity.QTListEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class HotWordPresentImpl implements IHotWordPresent {
    /**
     * Listeners notified on each result; register keeps out duplicates.
     */
    private List<HotWordCallBack> mCallBacks = new ArrayList<>();

    @Override
    public void getHotWord(int categoryId) {
        // Without a connection nothing is requested and no callback fires.
        if (!NetworkUtils.isConnected(XApplication.getAppContext())) {
            return;
        }
        // Cleared before the request so that the list holds only this response's titles.
        mHotList.clear();
        // Asks for page 1 of the category's on-demand channels sorted by "bytrend". Callbacks run
        // only when the entity is non-null. A null or empty data list still notifies them, with an
        // empty list.
        QTSDK.requestChannelOnDemandList(categoryId, "bytrend", 1, new QTCallback<QTListEntity<Channel>>() {
                    @Override
                    public void done(QTListEntity<Channel> qtListEntity, QTException e) {
                        if (qtListEntity != null) {
                            UtilLog.i(HotWordPresentImpl.this, "getIDSuccess--------------------->" + (qtListEntity.getData() == null ? 0 : qtListEntity.getData().size()));

                            List<Channel> data=qtListEntity.getData();
                            if (data!=null&&data.size()!=0) {
                                // Ten or fewer channels are all used. From 11 to 29 the first ten
                                // are used. Thirty or more falls to the random branch.
                                if (data.size()<= 10){
                                    for (Channel bean :data) {
                                        mHotList.add(bean.getTitle());
                                    }
                                } else if (data.size()>10&&data.size()<30){
                                    for (Channel bean :data.subList(0,10)) {
                                        mHotList.add(bean.getTitle());
                                    }
                                } else {
                                    Random  random=new Random();

                                    // Picks a random window of ten. With 40 channels, nextInt(30)
                                    // gives 0 to 29, so subList(i, i+10) ends at most at index 39
                                    // and stays in range.
                                    int i = random.nextInt(data.size()-10);
                                    for (Channel bean :data.subList(i,i+10)) {
                                        mHotList.add(bean.getTitle());
                                    }

                                }
                            }

                            for (HotWordCallBack mCallBack : mCallBacks) {
                                mCallBack.onLoadHotWord(mHotList);
                            }

                        }
                    }

                }
        );
    }

    /**
     * Filled by getWordId and passed as-is to onLoadWordId.
     */
    private final List<Integer> mIdList = new ArrayList<>();
    private final List<String> mHotList = new ArrayList<>();

    @Override
    public void getWordId() {
        if (!NetworkUtils.isConnected(XApplication.getAppContext())) {
            return;
        }
        mIdList.clear();
        QTSDK.requestChannelOnDemandCategories(new QTCallback<List<Category>>() {
            @Override
            public void done(List<Category> categories, QTException e) {
                // Categories named 精品 and 相声小品 are dropped before ids are collected; an empty or
                // null list notifies no one.
                if (categories != null && categories.size() != 0) {//过滤掉精品和相声小品
                    List<Category> data = ClassifyFragment.iteratorRemove(categories,new  String[]{"精品","相声小品"} );

                    for (Category  category:data) {//过滤拿到ID
                        mIdList.add(category.getId());
                    }
                    for (HotWordCallBack mCallBack : mCallBacks) {
                        mCallBack.onLoadWordId(mIdList);
                    }

                }
            }
        });
    }

    @Override
    public void register(HotWordCallBack callBack) {
        // contains relies on the callback's equals, so the same callback is never added twice.
        if (!mCallBacks.contains(callBack)) {
            mCallBacks.add(callBack);
        }
    }

    @Override
    public void unregister(HotWordCallBack callBack) {
        mCallBacks.remove(callBack);
    }


}
