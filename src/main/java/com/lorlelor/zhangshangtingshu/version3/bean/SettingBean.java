/*
 * Plain holder that pairs an int icon with a title string, both mutable through setters.
 */
package com.lorlelor.zhangshangtingshu.version3.bean;

public class SettingBean {
    /**
     * Capitalized field name; the constructor and setter assign it without this because their
     * parameter is named icon.
     */
    private int Icon;
    private String title;

    public SettingBean(int icon, String title) {
        Icon = icon;
        this.title = title;
    }

    public int getIcon() {
        return Icon;
    }

    public void setIcon(int icon) {
        Icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
