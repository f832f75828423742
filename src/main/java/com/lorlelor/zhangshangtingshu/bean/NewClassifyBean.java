/*
 * Fixed holder for one category row group. The constructor sets every field and there are no
 * setters, so a group's kind, heading and books keep the values it was built with; the list is
 * kept by reference.
 */
package com.lorlelor.zhangshangtingshu.bean;

import java.util.List;

import fm.qingting.qtsdk.entity.Channel;

/**
 * One row group of a category page: its kind (0 = three-column grid, 1 = book list), heading
 * and books.
 */
public class NewClassifyBean {
    private int type;
    private String name;
    private List<Channel> channels;

    public NewClassifyBean(int type, String name, List<Channel> channels) {
        this.type = type;
        this.name = name;
        this.channels = channels;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public List<Channel> getChannels() {
        return channels;
    }
}
