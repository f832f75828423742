/*
 * Holder for one recommendation section, built whole by its constructor. Only the book list can be
 * replaced later, through setChannels, so a section's type, category and heading stay fixed once
 * it is made.
 */
package com.lorlelor.zhangshangtingshu.bean;

import java.util.List;

import fm.qingting.qtsdk.entity.Channel;

/**
 * One section of the recommendation page: its layout type ("0" to "3"), the category it comes
 * from (id as a decimal string and name), the shortcuts or books it shows and its heading.
 */
public class IndexTuijianEntity {
    private String layout_type;
    private String c_id;
    private String c_name;
    /**
     * The constructor keeps the lists it is given as they are, without copying them, so later
     * changes to the caller's list show through here.
     */
    private List<IndexTopEntity> tops;
    private List<Channel> channels;
    private String showText;

    public IndexTuijianEntity(String layoutType, String cId, String cName, List<IndexTopEntity> tops,
                              List<Channel> channels, String showText) {
        this.layout_type = layoutType;
        this.c_id = cId;
        this.c_name = cName;
        this.tops = tops;
        this.channels = channels;
        this.showText = showText;
    }

    public String getLayout_type() {
        return layout_type;
    }

    public String getC_id() {
        return c_id;
    }

    public String getC_name() {
        return c_name;
    }

    public List<IndexTopEntity> getTops() {
        return tops;
    }

    public List<Channel> getChannels() {
        return channels;
    }

    /**
     * The only setter in this class; it swaps the whole list reference and does not change the old
     * list's contents.
     */
    public void setChannels(List<Channel> channels) {
        this.channels = channels;
    }

    public String getShowText() {
        return showText;
    }
}
