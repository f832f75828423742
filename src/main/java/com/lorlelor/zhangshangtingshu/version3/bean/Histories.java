/*
 * Mutable holder for the search-history list; the getter hands back the stored list itself, not a
 * copy.
 */
package com.lorlelor.zhangshangtingshu.version3.bean;

import java.util.List;

/**
 * The saved search words, oldest first.
 */
public class Histories {
    private List<String> histories;

    public List<String> getHistories() {
        return histories;
    }

    public void setHistories(List<String> histories) {
        this.histories = histories;
    }
}
