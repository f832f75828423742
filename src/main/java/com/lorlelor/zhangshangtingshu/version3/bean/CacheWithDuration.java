/*
 * Pairs a cached string with its expiry time; both are set once in the constructor and only read
 * afterwards.
 */
package com.lorlelor.zhangshangtingshu.version3.bean;

/**
 * A cached JSON value with the time it expires at (epoch milliseconds), or -1 for never.
 */
public class CacheWithDuration {
    private long duration;
    private String value;

    public CacheWithDuration(long duration, String value) {
        this.duration = duration;
        this.value = value;
    }

    public long getDuration() {
        return duration;
    }

    public String getValue() {
        return value;
    }
}
