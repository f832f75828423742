/*
 * Read-only holder for one shortcut. It has only the default constructor and no setters, so its
 * fields stay null or 0 unless something fills them by reflection.
 */
package com.lorlelor.zhangshangtingshu.bean;

/**
 * One shortcut of the recommendation page's top row: a category id and its label, the icon as a
 * resource id written in decimal, and the entry type ("3" opens nothing).
 */
public class IndexTopEntity {
    private int mId;
    private String showText;
    private String icon_res;
    private String type;

    public int getmId() {
        return mId;
    }

    public String getShowText() {
        return showText;
    }

    public String getIcon_res() {
        return icon_res;
    }

    public String getType() {
        return type;
    }
}
