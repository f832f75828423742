/*
 * Speed option holding a title and a float value that callers can reach directly or through
 * IBaseSleepAndSpeed.
 */
package com.lorlelor.zhangshangtingshu.version3.bean;

public class SpeedBean implements IBaseSleepAndSpeed {
    private String title;
    private float values;

    public String getTitle() {
        return title;
    }

    public SpeedBean(String title, float values) {
        this.title = title;
        this.values = values;
    }

    /**
     * Returns this so that setters can be chained; setBaseTitle writes the same field but returns
     * nothing, as the interface requires.
     */
    public SpeedBean setTitle(String title) {
        this.title = title;
        return this;
    }

    public float getValues() {
        return values;
    }

    public SpeedBean setValues(float values) {
        this.values = values;
        return this;
    }

    @Override
    public String getBaseTitle() {
        return title;
    }

    @Override
    public void setBaseTitle(String title) {
        this.title=title;
    }

    /**
     * Returns the same field as getValues, under the interface's name.
     */
    @Override
    public float getValue() {
        return values;
    }


}
