/*
 * String keys shared across the app for tab identifiers and for the saved tab layout.
 */
package com.lorlelor.zhangshangtingshu.version3.util;

/**
 * 共享数据等
 */
public class Contents {

    public static final String TAB_ONE = "tabOne";
    public static final String TAB_TWO = "tabTwo";
    public static final String TAB_Change = "tab_change";//标记转换分栏
    //标记manage_fragment 页的片栏情况
    public static final String TABLE_LIST_SP = "tab_sp";


}
