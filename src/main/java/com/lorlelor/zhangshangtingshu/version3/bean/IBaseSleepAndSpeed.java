/*
 * Contract for an option that exposes an editable title and a float value.
 */
package com.lorlelor.zhangshangtingshu.version3.bean;

public interface IBaseSleepAndSpeed {
    public String  getBaseTitle();
    public void    setBaseTitle(String  title);
    public float   getValue();
}
