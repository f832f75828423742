/*
 * Callback reporting a chosen entry's title, index and BookDetailBean.UrlListBean.
 */
package com.lorlelor.zhangshangtingshu.adapter;

import com.lorlelor.zhangshangtingshu.bean.BookDetailBean;

public interface ListItemDialogMeun2 {
    void selectItem(String title, int index, BookDetailBean.UrlListBean id);
}
