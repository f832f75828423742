package com.lorlelor.zhangshangtingshu.version3.present;

import com.lorlelor.zhangshangtingshu.version3.view.HotWordCallBack;

/**
 * 热门搜索
 */

public interface IHotWordPresent {
    //获取ID
    void getWordId();

    //获取热门
    void getHotWord(int categoryId);

    //注册回调
    void register(HotWordCallBack callBack);

    //取消注册
    void unregister(HotWordCallBack callBack);

}
