/*
 * Adapts a sleep timer entry to IBaseSleepAndSpeed, so the popup can show it through the shared
 * title and value accessors it uses for every entry.
 */
package com.lorlelor.zhangshangtingshu.bean;

import com.lorlelor.zhangshangtingshu.version3.bean.IBaseSleepAndSpeed;

/**
 * One entry of the sleep timer popup. The timer length is chosen by the entry's position, so a
 * sleep entry carries no value of its own and getValue is 0.
 */
public class PopItemBean implements IBaseSleepAndSpeed {

    /**
     * The kind of popup an entry belongs to.
     */
    public enum PopTpye {
        /**
         * SLEEP is the only kind this enum defines.
         */
        SLEEP
    }

    private PopTpye type;
    private String title;

    public void setType(PopTpye type) {
        this.type = type;
    }

    @Override
    public String getBaseTitle() {
        return title;
    }

    @Override
    public void setBaseTitle(String title) {
        this.title = title;
    }

    @Override
    public float getValue() {
        return 0;
    }
}
